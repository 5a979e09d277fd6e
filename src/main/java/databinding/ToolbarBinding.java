/*
 * Wraps an already inflated toolbar include and offers only bind, with no inflate. bind looks up
 * the back ImageView by id among the root's descendants. It either builds the binding or throws
 * NullPointerException naming the missing id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

/**
 * Binding of the included auth_toolbar layout: its back arrow is named imageView by some callers
 * and backImageView by others.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView backImageView;

    /**
     * Both fields are set to the one ImageView, so imageView == backImageView and a change made
     * through either shows on the same view.
     */
    private ToolbarBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backImageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            return new ToolbarBinding(rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
