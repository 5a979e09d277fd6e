/*
 * One binding type shared by five item layouts. Each layout has its own constructor, which stamps
 * a variant number from 0 to 4 and stores its views in generic fields whose names fit only some
 * layouts. getRoot uses the variant to pick and cast the field that holds that layout's root, and
 * getConstraintLayout serves the variants whose root is a ConstraintLayout. bind builds only
 * variant 0, checking each required child in turn and failing with the ID of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import az.unibank.mbanking.corporate.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
    // Which of the five layouts this binding was built from; picks the root view.
    public final int variant;
    public final ViewGroup primaryRoot;
    public final View icon;
    public final View secondaryRoot;
    public final View extraView;
    public final View imageLeft;
    public final View imageRight;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View amountText;
    public final View footerText;

    /**
     * Variant 0. The root is the RelativeLayout in primaryRoot, secondaryRoot holds a CardView and
     * extraView a RelativeLayout.
     */
    public ItemBinding(@NonNull RelativeLayout primaryRoot,
                       @NonNull ImageView icon,
                       @NonNull CardView secondaryRoot,
                       @NonNull RelativeLayout extraView,
                       @NonNull ImageView imageLeft,
                       @NonNull ImageView imageRight,
                       @NonNull TextView titleText,
                       @NonNull TextView subtitleText,
                       @NonNull TextView amountText,
                       @NonNull TextView footerText) {
        super();
        this.variant = 0;
        this.primaryRoot = primaryRoot;
        this.icon = icon;
        this.secondaryRoot = secondaryRoot;
        this.extraView = extraView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.footerText = footerText;
    }

    /**
     * Variant 1. The root is the ConstraintLayout in primaryRoot, while secondaryRoot here holds
     * only a TextView.
     */
    public ItemBinding(@NonNull ConstraintLayout primaryRoot,
                       @NonNull ImageView icon,
                       @NonNull ImageView imageLeft,
                       @NonNull ImageView imageRight,
                       @NonNull LinearLayout extraView,
                       @NonNull TextView titleText,
                       @NonNull TextView subtitleText,
                       @NonNull TextView amountText,
                       @NonNull TextView footerText,
                       @NonNull TextView secondaryRoot) {
        super();
        this.variant = 1;
        this.primaryRoot = primaryRoot;
        this.icon = icon;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.extraView = extraView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.footerText = footerText;
        this.secondaryRoot = secondaryRoot;
    }

    /**
     * Variant 2. The root is the MotionLayout in primaryRoot. The field names do not describe
     * these views: imageRight and secondaryRoot hold Guidelines, amountText holds an image view,
     * and footerText holds a second MotionLayout.
     */
    public ItemBinding(@NonNull MotionLayout primaryRoot,
                       @NonNull MaterialButton extraView,
                       @NonNull TextView titleText,
                       @NonNull MaterialButton icon,
                       @NonNull LinearLayout imageLeft,
                       @NonNull Guideline imageRight,
                       @NonNull Guideline secondaryRoot,
                       @NonNull AppCompatImageView amountText,
                       @NonNull MotionLayout footerText,
                       @NonNull TextView subtitleText) {
        super();
        this.variant = 2;
        this.primaryRoot = primaryRoot;
        this.extraView = extraView;
        this.titleText = titleText;
        this.icon = icon;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.secondaryRoot = secondaryRoot;
        this.amountText = amountText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 3. The root is the CardView in secondaryRoot, while primaryRoot holds an inner
     * RelativeLayout and extraView a checkbox.
     */
    public ItemBinding(@NonNull CardView secondaryRoot,
                       @NonNull AppCompatCheckBox extraView,
                       @NonNull ImageFilterView icon,
                       @NonNull TextView titleText,
                       @NonNull MotionLayout imageLeft,
                       @NonNull RelativeLayout primaryRoot,
                       @NonNull TextView subtitleText,
                       @NonNull TextView amountText,
                       @NonNull TextView footerText,
                       @NonNull TextView imageRight) {
        super();
        this.variant = 3;
        this.secondaryRoot = secondaryRoot;
        this.extraView = extraView;
        this.icon = icon;
        this.titleText = titleText;
        this.imageLeft = imageLeft;
        this.primaryRoot = primaryRoot;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.footerText = footerText;
        this.imageRight = imageRight;
    }

    /**
     * Variant 4. The root is the ConstraintLayout in extraView, reached through
     * getConstraintLayout. Here footerText holds a progress indicator and imageRight a second
     * ConstraintLayout.
     */
    public ItemBinding(@NonNull ConstraintLayout extraView,
                       @NonNull ImageView icon,
                       @NonNull ConstraintLayout imageRight,
                       @NonNull LinearLayout secondaryRoot,
                       @NonNull ImageView imageLeft,
                       @NonNull LinearProgressIndicator footerText,
                       @NonNull RelativeLayout primaryRoot,
                       @NonNull TextView titleText,
                       @NonNull TextView subtitleText,
                       @NonNull TextView amountText) {
        super();
        this.variant = 4;
        this.extraView = extraView;
        this.icon = icon;
        this.imageRight = imageRight;
        this.secondaryRoot = secondaryRoot;
        this.imageLeft = imageLeft;
        this.footerText = footerText;
        this.primaryRoot = primaryRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Each case casts the chosen field back to the type its constructor accepted. For example,
        // variant 3 returns the CardView passed as secondaryRoot, not the RelativeLayout in
        // primaryRoot.
        switch (variant) {
            case 0: {
                return (RelativeLayout) primaryRoot;
            }
            case 1: {
                return getConstraintLayout();
            }
            case 2: {
                return (MotionLayout) primaryRoot;
            }
            case 3: {
                return (CardView) secondaryRoot;
            }
            // Only variant 4 reaches this case among the values the constructors set, and its root
            // lives in extraView.
            default: {
                return getConstraintLayout();
            }
        }
    }

    /**
     * Variant 1 keeps its ConstraintLayout root in primaryRoot. Every other variant reads
     * extraView, which is a ConstraintLayout only in variant 4. For variants 0, 2 and 3 that cast
     * throws ClassCastException, so this fits only variants 1 and 4.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (variant) {
            case 1: {
                return (ConstraintLayout) primaryRoot;
            }
            default: {
                return (ConstraintLayout) extraView;
            }
        }
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // id always holds the ID being checked, so the exception names the first missing view. For
        // example, with btnRight and cardImg present but imgLock absent, the message names
        // imgLock.
        int id = R.id.btnRight;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnRight);
        if (icon != null) {
            id = R.id.cardImg;
            CardView secondaryRoot = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardImg);
            if (secondaryRoot != null) {
                // The root must be a RelativeLayout. This cast runs only after the first two
                // children are found, and throws ClassCastException otherwise.
                RelativeLayout primaryRoot = (RelativeLayout) rootView;
                id = R.id.imgLock;
                ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgLock);
                if (imageLeft != null) {
                    id = R.id.imgView;
                    ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgView);
                    if (imageRight != null) {
                        id = R.id.txtAccountName;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAccountName);
                        if (titleText != null) {
                            id = R.id.txtAmount;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAmount);
                            if (subtitleText != null) {
                                id = R.id.txtBranchCode;
                                TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBranchCode);
                                if (amountText != null) {
                                    id = R.id.txtNumber;
                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtNumber);
                                    if (footerText != null) {
                                        // Maps the found views into the variant 0 constructor. The
                                        // root goes into both primaryRoot and extraView, btnRight
                                        // into icon, cardImg into secondaryRoot, and imgLock and
                                        // imgView into the two image fields. The texts
                                        // txtAccountName, txtAmount, txtBranchCode and txtNumber
                                        // go into title, subtitle, amount and footer, in that
                                        // order.
                                        return new ItemBinding(
                                                primaryRoot,
                                                icon,
                                                secondaryRoot,
                                                primaryRoot,
                                                imageLeft,
                                                imageRight,
                                                titleText,
                                                subtitleText,
                                                amountText,
                                                footerText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
