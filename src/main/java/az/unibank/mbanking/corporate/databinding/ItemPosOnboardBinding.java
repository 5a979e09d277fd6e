/*
 * Connects the item_pos_onboard layout to typed fields. inflate builds the view tree, bind looks
 * up the header image and the extra, label and footer texts by id, and the private constructor
 * stores them, so getRoot and the fields return those same views. bind checks the ids in a fixed
 * order and throws a NullPointerException naming the first one missing, so a layout lacking any of
 * them fails when the binding is made rather than on first use.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

public final class ItemPosOnboardBinding implements ViewBinding {
    /**
     * The same LinearLayout that bind received; getRoot returns it.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView headerView;

    @NonNull
    public final android.widget.TextView extraView;

    @NonNull
    public final android.widget.TextView labelView;

    @NonNull
    public final android.widget.TextView footerView;

    private ItemPosOnboardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView headerView, @NonNull android.widget.TextView extraView, @NonNull android.widget.TextView labelView, @NonNull android.widget.TextView footerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.extraView = extraView;
        this.labelView = labelView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's layout_ attributes produce no LayoutParams, so whoever
     * adds the view must supply them.
     */
    @NonNull
    public static ItemPosOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPosOnboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so that inflate returns the row rather
        // than parent; the parent still supplies LayoutParams, and bind receives the row.
        View root = inflater.inflate(R.layout.item_pos_onboard, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPosOnboardBinding bind(@NonNull View rootView) {
        android.widget.ImageView headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: headerView");
        }
        android.widget.TextView extraView = ViewBindings.findChildViewById(rootView, R.id.extraView);
        if (extraView == null) {
            throw new NullPointerException("Missing required view with ID: extraView");
        }
        android.widget.TextView labelView = ViewBindings.findChildViewById(rootView, R.id.labelView);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: labelView");
        }
        android.widget.TextView footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: footerView");
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
        // only after all four ids are found.
        return new ItemPosOnboardBinding((android.widget.LinearLayout) rootView, headerView, extraView, labelView, footerView);
    }
}
