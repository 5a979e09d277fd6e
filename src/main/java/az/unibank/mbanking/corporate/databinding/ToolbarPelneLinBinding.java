/*
 * Binds toolbar_pelne_lin, whose root is a MaterialToolbar. bind casts that root and uses it three
 * times, as rootView, toolbar and toolbarView, then finds the title text and the back image among
 * its children. inflate builds the tree detached, optionally adds it to parent, and passes the
 * inflated toolbar to bind. A missing title or imgBack id throws a NullPointerException that names
 * it.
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

public final class ToolbarPelneLinBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.appbar.MaterialToolbar rootView;

    /**
     * The root toolbar itself, not a nested view.
     */
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Also the root toolbar: toolbar, toolbarView and getRoot() all return one object.
     */
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbarView;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.ImageView imgBack;

    private ToolbarPelneLinBinding(@NonNull com.google.android.material.appbar.MaterialToolbar rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.appbar.MaterialToolbar toolbarView, @NonNull android.widget.TextView title, @NonNull android.widget.ImageView imgBack) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
        this.title = title;
        this.imgBack = imgBack;
    }

    @Override
    @NonNull
    public com.google.android.material.appbar.MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPelneLinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPelneLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the toolbar rather than parent, which the
        // casts in bind rely on.
        View root = inflater.inflate(R.layout.toolbar_pelne_lin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPelneLinBinding bind(@NonNull View rootView) {
        // A root of any other type fails here with ClassCastException, before title and imgBack
        // are looked up.
        com.google.android.material.appbar.MaterialToolbar toolbar = (com.google.android.material.appbar.MaterialToolbar) rootView;
        com.google.android.material.appbar.MaterialToolbar toolbarView = (com.google.android.material.appbar.MaterialToolbar) rootView;
        // title and imgBack are searched for among the toolbar's children.
        android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        android.widget.ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.imgBack);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: imgBack");
        }
        // The same root is passed in three positions.
        return new ToolbarPelneLinBinding((com.google.android.material.appbar.MaterialToolbar) rootView, toolbar, toolbarView, title, imgBack);
    }
}
