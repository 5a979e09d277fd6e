/*
 * Binds the item_user_list row. inflate creates the view tree, bind resolves the title, subtitle,
 * description and StatusView children by id, and the constructor keeps them together with the
 * root. rootLayout is not looked up: it is the root itself, so rootLayout and getRoot() return one
 * object. A missing id ends bind with a NullPointerException naming it, and the ids are checked in
 * field order.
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

public final class ItemUserListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Same LinearLayout as rootView, exposed as a public field; changes made through one show
     * through the other.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView requestTitleView;

    @NonNull
    public final android.widget.TextView subtitleView;

    @NonNull
    public final android.widget.TextView descriptionView;

    /**
     * The lookup is typed to the uikit StatusView, so if the statusView id names a different view
     * type, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final az.unibank.mbanking.corporate.clean.uikit.components.StatusView statusView;

    private ItemUserListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout rootLayout, @NonNull android.widget.TextView requestTitleView, @NonNull android.widget.TextView subtitleView, @NonNull android.widget.TextView descriptionView, @NonNull az.unibank.mbanking.corporate.clean.uikit.components.StatusView statusView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.requestTitleView = requestTitleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the row detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes inflate return the row itself for bind, while parent still
        // provides LayoutParams; attaching is left to addView.
        View root = inflater.inflate(R.layout.item_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserListBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
        // before any id is checked.
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;
        android.widget.TextView requestTitleView = ViewBindings.findChildViewById(rootView, R.id.requestTitleView);
        if (requestTitleView == null) {
            throw new NullPointerException("Missing required view with ID: requestTitleView");
        }
        android.widget.TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: subtitleView");
        }
        android.widget.TextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: descriptionView");
        }
        az.unibank.mbanking.corporate.clean.uikit.components.StatusView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: statusView");
        }
        // rootView is cast a second time for the private root field; both casts yield the same
        // object as rootLayout.
        return new ItemUserListBinding((android.widget.LinearLayout) rootView, rootLayout, requestTitleView, subtitleView, descriptionView, statusView);
    }
}
