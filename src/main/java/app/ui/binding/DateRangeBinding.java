/*
 * Binds one of five different layouts into a single class and tags each instance with a variant
 * number that records which constructor built it. The layouts put different widget types in the
 * same roles, so six slots are typed Object and callers must cast them according to the variant.
 * Only variant 1 has a factory here: bind looks up eight children of a LinearLayout by ID and
 * fails fast if any is absent. getRoot uses the variant to pick which stored view is the real top
 * of the hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.ui.custom.InputOtp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DateRangeBinding implements ViewBinding {
    // Identifies which layout this binding was created for
    public final int variant;
    /**
     * Holds the top ViewGroup for variants 0 through 3. For variant 4 it holds a LinearLayout,
     * while getRoot returns the CardView stored in fromDateBox instead.
     */
    public final ViewGroup rootGroup;
    public final TextView fromDateView;
    public final View arrowView;
    /**
     * Typed Object because it holds an InputOtp, a MultiLayoutBinding2, a CardView or a
     * MaterialButton, depending on the variant.
     */
    public final Object fromDateBox;
    public final Object arrowView2;
    public final Object titleFromDateView;
    public final Object titleToDateView;
    public final Object toDateView;
    public final Object toDateBoxView;

    /**
     * Variant 2 has a ConstraintLayout root. Here arrowView gets the sixth TextView and
     * toDateBoxView an AsanAuth2Component.
     */
    public DateRangeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull InputOtp inputOtp, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull AsanAuth2Component asanAuth2Component) {
        this.variant = 2;
        this.rootGroup = constraintLayout;
        this.fromDateView = textView;
        this.fromDateBox = inputOtp;
        this.arrowView2 = textView2;
        this.titleFromDateView = textView3;
        this.titleToDateView = textView4;
        this.toDateView = textView5;
        this.arrowView = textView6;
        this.toDateBoxView = asanAuth2Component;
    }

    /**
     * Variant 0: five of the Object slots hold nested MultiLayoutBinding2 instances rather than
     * views, so their widgets are reached through those bindings.
     */
    public DateRangeBinding(@NonNull LinearLayout linearLayout, @NonNull MultiLayoutBinding2 multiLayoutBinding2, @NonNull ImageView imageView, @NonNull MultiLayoutBinding2 multiLayoutBinding22, @NonNull MultiLayoutBinding2 multiLayoutBinding23, @NonNull MultiLayoutBinding2 multiLayoutBinding24, @NonNull TextView textView, @NonNull AsanAuth2Component asanAuth2Component, @NonNull MultiLayoutBinding2 multiLayoutBinding25) {
        this.variant = 0;
        this.rootGroup = linearLayout;
        this.fromDateBox = multiLayoutBinding2;
        this.arrowView = imageView;
        this.arrowView2 = multiLayoutBinding22;
        this.titleFromDateView = multiLayoutBinding23;
        this.titleToDateView = multiLayoutBinding24;
        this.fromDateView = textView;
        this.toDateBoxView = asanAuth2Component;
        this.toDateView = multiLayoutBinding25;
    }

    /**
     * Variant 1 is the layout that bind builds: a LinearLayout root with two date cards, two arrow
     * images and four labels.
     */
    public DateRangeBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull CardView cardView2) {
        this.variant = 1;
        this.rootGroup = linearLayout;
        this.fromDateView = textView;
        this.fromDateBox = cardView;
        this.arrowView = imageView;
        this.arrowView2 = imageView2;
        this.titleFromDateView = textView2;
        this.titleToDateView = textView3;
        this.toDateView = textView4;
        this.toDateBoxView = cardView2;
    }

    /**
     * Variant 4: the CardView comes first and is stored in fromDateBox, because getRoot returns it
     * as the root for this variant.
     */
    public DateRangeBinding(@NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.variant = 4;
        this.fromDateBox = cardView;
        this.rootGroup = linearLayout;
        this.arrowView2 = relativeLayout;
        this.arrowView = imageView;
        this.titleFromDateView = relativeLayout2;
        this.fromDateView = textView;
        this.titleToDateView = textView2;
        this.toDateView = textView3;
        this.toDateBoxView = textView4;
    }

    public DateRangeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull EditText editText, @NonNull TextView textView2, @NonNull EditText editText2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull AsanAuth2Component asanAuth2Component) {
        this.variant = 3;
        this.rootGroup = constraintLayout;
        this.fromDateBox = materialButton;
        this.fromDateView = textView;
        this.arrowView2 = editText;
        this.titleFromDateView = textView2;
        this.titleToDateView = editText2;
        this.toDateView = textView3;
        this.arrowView = textView4;
        this.toDateBoxView = asanAuth2Component;
    }

    @NonNull
    public static DateRangeBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in i, so the exception below names the first absent
        // view. For example, if fromDateBox is not found, the search stops there and the message
        // reports fromDateBox rather than any later ID.
        int i = R.id.fromDate;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (i = R.id.fromDate));
        if (textView != null) {
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, (i = R.id.fromDateBox));
            if (cardView != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.icArrowRight));
                if (imageView != null) {
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.icArrowRight2));
                    if (imageView2 != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (i = R.id.titleFromDate));
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, (i = R.id.titleToDate));
                            if (textView3 != null) {
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, (i = R.id.toDate));
                                if (textView4 != null) {
                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, (i = R.id.toDateBox));
                                    if (cardView2 != null) {
                                        // The view passed in is cast to LinearLayout, so it must
                                        // be the top of the variant 1 layout; any other type
                                        // throws ClassCastException.
                                        return new DateRangeBinding((LinearLayout) view, textView, cardView, imageView, imageView2, textView2, textView3, textView4, cardView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Succeeds only when rootGroup is a ConstraintLayout, which the constructors set for variants
     * 2 and 3; for other variants the cast throws.
     */
    @NonNull
    public final ConstraintLayout asConstraintLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 2:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * Succeeds for the LinearLayout roots of variants 0, 1 and 4. For variant 4 this is not the
     * CardView that getRoot reports.
     */
    @NonNull
    public final LinearLayout asLinearLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 0:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        int i = this.variant;
        switch (i) {
            case 0:
                return asLinearLayout();
            case 1:
                return asLinearLayout();
            case 2:
                return asConstraintLayout();
            case 3:
                return asConstraintLayout();
            // Variant 4 reaches this default branch and reports the CardView in fromDateBox
            // instead of rootGroup. Any number outside 0 to 3 also lands here, so it needs
            // fromDateBox to be a CardView.
            default:
                return (CardView) this.fromDateBox;
        }
    }
}
