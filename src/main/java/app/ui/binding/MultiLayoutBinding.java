/*
 * Holds views for six different layouts in one binding type. The constructor that runs fixes
 * layoutKind at a value from 0 to 5 and decides what each generic slot holds. getRoot returns
 * container for kinds 0 and 1 and goes through resolveConstraintLayout for the rest. That method
 * uses container for kinds 2 and 3, actionView for kind 4 and primaryView for kind 5, since those
 * two kinds store a LinearLayout in container and keep the ConstraintLayout root in another slot.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.ui.custom.InputOtp;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MultiLayoutBinding implements ViewBinding {
    public final ViewGroup container;
    public final View primaryView;
    public final View actionView;
    public final View secondaryView;
    public final TextView labelView;
    public final View headerView;
    public final View footerView;
    /**
     * extraView is typed Object because the kind-0 and kind-3 constructors store a nested
     * CommonLayoutBinding there, while the other kinds store views.
     */
    public final Object extraView;
    // Tells which of the layouts this binding was created for
    public final int layoutKind;

    /**
     * Kind 1 has a RelativeLayout root held in container, which getRoot returns directly.
     */
    public MultiLayoutBinding(RelativeLayout container, ImageView headerView, RelativeLayout actionView, RelativeLayout footerView, ImageView extraView, TextView primaryView, TextView secondaryView, TextView labelView) {
        this.layoutKind = 1;
        this.container = container;
        this.headerView = headerView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
    }

    /**
     * Kind 0 has a LinearLayout root in container. Here actionView and footerView are
     * RecyclerViews, and extraView holds a nested binding.
     */
    public MultiLayoutBinding(LinearLayout container, TextView primaryView, TextView secondaryView, RecyclerView actionView, RecyclerView footerView, CommonLayoutBinding extraView, TextView labelView, TextView headerView) {
        this.layoutKind = 0;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.labelView = labelView;
        this.headerView = headerView;
    }

    /**
     * Kind 2 keeps its ConstraintLayout root in container; actionView holds an InputOtp.
     */
    public MultiLayoutBinding(ConstraintLayout container, TextView primaryView, InputOtp actionView, TextView secondaryView, TextView labelView, TextView headerView, TextView footerView, TextView extraView) {
        this.layoutKind = 2;
        this.container = container;
        this.primaryView = primaryView;
        this.actionView = actionView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    /**
     * Kind 3 keeps its ConstraintLayout root in container, an EditText in footerView and a nested
     * CommonLayoutBinding in extraView.
     */
    public MultiLayoutBinding(ConstraintLayout container, MaterialButton actionView, TextView primaryView, EditText footerView, TextView secondaryView, TextView labelView, TextView headerView, CommonLayoutBinding extraView) {
        this.layoutKind = 3;
        this.container = container;
        this.actionView = actionView;
        this.primaryView = primaryView;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
        this.headerView = headerView;
        this.extraView = extraView;
    }

    /**
     * Kind 4 passes a LinearLayout as container, but the root getRoot returns is the
     * ConstraintLayout passed as actionView.
     */
    public MultiLayoutBinding(ConstraintLayout actionView, LinearLayout container, ImageView footerView, RelativeLayout extraView, TextView primaryView, TextView secondaryView, TextView labelView, TextView headerView) {
        this.layoutKind = 4;
        this.actionView = actionView;
        this.container = container;
        this.footerView = footerView;
        this.extraView = extraView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
        this.headerView = headerView;
    }

    /**
     * Kind 5 passes a LinearLayout as container. The ConstraintLayout in primaryView is the root,
     * reached through the default branch of resolveConstraintLayout.
     */
    public MultiLayoutBinding(ConstraintLayout primaryView, ImageView secondaryView, MaterialTextView labelView, LinearLayout container, ImageView headerView, ConstraintLayout actionView, MaterialTextView footerView, MaterialTextView extraView) {
        this.layoutKind = 5;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
        this.container = container;
        this.headerView = headerView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    /**
     * Returns the ConstraintLayout root for kinds 2 to 5. For example, kind 4 returns actionView,
     * and kind 5 falls to default and returns primaryView.
     */
    public final ConstraintLayout resolveConstraintLayout() {
        switch (layoutKind) {
            case 2:
                return (ConstraintLayout) container;
            case 3:
                return (ConstraintLayout) container;
            case 4:
                return (ConstraintLayout) actionView;
            default:
                return (ConstraintLayout) primaryView;
        }
    }

    @Override
    public final View getRoot() {
        // Kinds 0 and 1 return container with their own casts, and every other kind is resolved by
        // resolveConstraintLayout. Kind 5 arrives there through the default branch.
        switch (layoutKind) {
            case 0:
                return (LinearLayout) container;
            case 1:
                return (RelativeLayout) container;
            case 2:
                return resolveConstraintLayout();
            case 3:
                return resolveConstraintLayout();
            case 4:
                return resolveConstraintLayout();
            default:
                return resolveConstraintLayout();
        }
    }
}
