/*
 * Inflates a list row for a request and binds its title, subtitle and a StatusView, with the row's
 * ConstraintLayout as root. Children are checked in a fixed order (icon, title, subtitle, status),
 * and the first one missing aborts inflate with a NullPointerException carrying its resource name.
 * The view is inflated detached and added to parent only when requested.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.uikit.components.StatusView;

import com.google.android.material.textview.MaterialTextView;

public final class ItemRequestListBinding implements ViewBinding {
    public final ConstraintLayout root;
    
    public final MaterialTextView titleView;
    
    public final MaterialTextView subtitleView;
    
    public final StatusView statusView;

    public ItemRequestListBinding(ConstraintLayout root, MaterialTextView titleView, MaterialTextView subtitleView, StatusView statusView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

    public static ItemRequestListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the row as the returned view; when attachToParent is true,
        // parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.item_request_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.iconRequestItem;
        // The icon is required to exist but is not stored, so this binding gives no access to it.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iconRequestItem) != null) {
            id = R.id.labelRequestTitle;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelRequestTitle);
            if (titleView != null) {
                id = R.id.labelSubtitle;
                MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelSubtitle);
                if (subtitleView != null) {
                    id = R.id.statusOfRequest;
                    // StatusView is a custom component; the cast throws ClassCastException if the
                    // view with this ID has another type.
                    StatusView statusView = (StatusView) ViewBindings.findChildViewById(view, R.id.statusOfRequest);
                    if (statusView != null) {
                        return new ItemRequestListBinding((ConstraintLayout) view, titleView, subtitleView, statusView);
                    }
                }
            }
        }
        // The message reports the last ID assigned. For example, a layout lacking statusOfRequest
        // yields its resource name here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
