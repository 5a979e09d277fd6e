/*
 * Inflates the item_user_list row and verifies that five children exist. It keeps four of them,
 * plus the ConstraintLayout root, in final fields for the caller to fill.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.uikit.components.StatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class UserListItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView descriptionView;
    public final MaterialTextView requestTitleView;
    public final MaterialTextView subtitleView;
    public final StatusView statusView;

    public UserListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2, @NonNull MaterialTextView materialTextView3, @NonNull StatusView statusView) {
        this.rootLayout = constraintLayout;
        this.descriptionView = materialTextView;
        this.requestTitleView = materialTextView2;
        this.subtitleView = materialTextView3;
        this.statusView = statusView;
    }

    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean z) {
        // Inflated without attaching, using parent only for layout parameters. When z is true the
        // view is added with addView, so parent must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_user_list, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        // The arrow image must exist or inflate throws, but it is not passed to the constructor,
        // so no field exposes it.
        int i = R.id.arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, (i = R.id.arrow));
        if (imageView != null) {
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.labelDescription));
            if (materialTextView != null) {
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.labelRequestTitle));
                if (materialTextView2 != null) {
                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, (i = R.id.labelSubtitle));
                    if (materialTextView3 != null) {
                        // statusOfUser is the last check. Because i tracks each ID, a missing
                        // labelSubtitle produces a message naming labelSubtitle, and the
                        // StatusView lookup never runs.
                        StatusView statusView = (StatusView) ViewBindings.findChildViewById(inflate, (i = R.id.statusOfUser));
                        if (statusView != null) {
                            // The root is cast to ConstraintLayout, so the top of item_user_list
                            // must be that type.
                            return new UserListItemBinding((ConstraintLayout) inflate, materialTextView, materialTextView2, materialTextView3, statusView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
