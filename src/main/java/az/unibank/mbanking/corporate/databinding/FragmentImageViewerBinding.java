/*
 * Holds typed references to the close, download, loading and image views of the
 * fragment_image_viewer layout, so callers skip repeated id lookups. Either inflate overload
 * builds the layout and hands its root to bind. bind looks up each of the four child views by id,
 * throws NullPointerException naming the first one absent, and casts the root to LinearLayout. The
 * binding keeps no state beyond these final references, so it reflects whatever view tree it was
 * bound to.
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

public final class FragmentImageViewerBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final android.widget.ImageView download;

    @NonNull
    public final android.widget.ProgressBar loading;

    @NonNull
    public final android.widget.ImageView imageContent;

    private FragmentImageViewerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView close, @NonNull android.widget.ImageView download, @NonNull android.widget.ProgressBar loading, @NonNull android.widget.ImageView imageContent) {
        this.rootView = rootView;
        this.close = close;
        this.download = download;
        this.loading = loading;
        this.imageContent = imageContent;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build fitting layout params, and never attaches
        // here: attaching inside inflate would make it return the parent, while bind needs the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageViewerBinding bind(@NonNull View rootView) {
        android.widget.ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: close");
        }
        android.widget.ImageView download = ViewBindings.findChildViewById(rootView, R.id.download);
        if (download == null) {
            throw new NullPointerException("Missing required view with ID: download");
        }
        android.widget.ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: loading");
        }
        android.widget.ImageView imageContent = ViewBindings.findChildViewById(rootView, R.id.imageContent);
        if (imageContent == null) {
            throw new NullPointerException("Missing required view with ID: imageContent");
        }
        return new FragmentImageViewerBinding((android.widget.LinearLayout) rootView, close, download, loading, imageContent);
    }
}
