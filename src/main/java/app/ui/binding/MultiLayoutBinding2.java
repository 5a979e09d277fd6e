/*
 * Wraps a root ViewGroup and two child slots for several small layouts, with the variant number
 * recording which one. Four factories each look up two children by ID and set a variant.
 * bindKeyValue (10), bindImageEmpty (11) and bindTopBanner (12) expect a LinearLayout root, while
 * inflate builds variant 8 on a ConstraintLayout. The slots are typed Object, so callers cast them
 * to the widget types of the variant they hold. getRoot uses the variant to choose the cast for
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import az.unibank.mbanking.corporate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MultiLayoutBinding2 implements ViewBinding {
    // Identifies which layout this binding was created for
    public final int variant;
    public final ViewGroup rootGroup;
    public final Object firstView;
    public final Object secondView;

    /**
     * The public constructor accepts any variant number, including ones none of these factories
     * produce. getRoot relies on that number matching the real root type.
     */
    public MultiLayoutBinding2(@NonNull ViewGroup viewGroup, @NonNull Object obj, @NonNull Object obj2, int i) {
        this.variant = i;
        this.rootGroup = viewGroup;
        this.firstView = obj;
        this.secondView = obj2;
    }

    @NonNull
    public static MultiLayoutBinding2 bindKeyValue(@NonNull View view) {
        int i = R.id.txtKey;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (i = R.id.txtKey));
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (i = R.id.txtValue));
            if (textView2 != null) {
                // The view passed in must itself be the LinearLayout holding txtKey and txtValue;
                // any other type makes the cast throw.
                return new MultiLayoutBinding2((LinearLayout) view, textView, textView2, 10);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MultiLayoutBinding2 bindImageEmpty(@NonNull View view) {
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.imageView));
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, (i = R.id.txtEmpty));
            if (textView != null) {
                return new MultiLayoutBinding2((LinearLayout) view, imageView, textView, 11);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MultiLayoutBinding2 bindTopBanner(@NonNull View view) {
        int i = R.id.topImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.topImageView));
        if (imageView != null) {
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, (i = R.id.topTitleLabel));
            if (materialTextView != null) {
                return new MultiLayoutBinding2((LinearLayout) view, imageView, materialTextView, 12);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MultiLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated with attachToRoot false and no attach option, so adding getRoot to a parent is
        // left to the caller. i then tracks the ID being sought, so the exception names pdfView or
        // shareBtn, whichever is missing first.
        View inflate = layoutInflater.inflate(R.layout.fragment_payment_order_hop, parent, false);
        int i = R.id.pdfView;
        PDFView pDFView = (PDFView) ViewBindings.findChildViewById(inflate, (i = R.id.pdfView));
        if (pDFView != null) {
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, (i = R.id.shareBtn));
            if (materialButton != null) {
                return new MultiLayoutBinding2((ConstraintLayout) inflate, pDFView, materialButton, 8);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Succeeds only when rootGroup is a ConstraintLayout; the listed cases and the default cast
     * identically.
     */
    @NonNull
    public final ConstraintLayout asConstraintLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 7:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * Succeeds only for LinearLayout roots, such as the ones that bindKeyValue, bindImageEmpty and
     * bindTopBanner store.
     */
    @NonNull
    public final LinearLayout asLinearLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 4:
            case 6:
            case 9:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variants 0, 1, 2, 7 and 8 report a ConstraintLayout, 3 a CoordinatorLayout and 5 a
        // NestedScrollView. All others, including 10, 11 and 12, fall through to asLinearLayout.
        // For example, a binding from inflate has variant 8 and returns its ConstraintLayout.
        int i = this.variant;
        ViewGroup viewGroup = this.rootGroup;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
                return asConstraintLayout();
            case 3:
                return (CoordinatorLayout) viewGroup;
            case 5:
                return (NestedScrollView) viewGroup;
            default:
                return asLinearLayout();
        }
    }
}
