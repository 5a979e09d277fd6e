/*
 * Binds the request-list screen's two buttons, progress bar and list into one holder. Both inflate
 * methods route through bind, which checks the four children in order and stops with a
 * NullPointerException naming the first missing one. Only when all four are present does it cast
 * the root and call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

/**
 * Built only through bind, since the constructor is private. Callers read the public final fields
 * directly.
 */
public final class FragmentRequestListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton activateServiceBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private FragmentRequestListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton activateServiceBtn, @NonNull com.google.android.material.button.MaterialButton addButton, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.activateServiceBtn = activateServiceBtn;
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Typed as LinearLayout, narrower than the View that ViewBinding declares, so callers get
        // layout-specific methods without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as calling the three-argument form with a null parent and false, so nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The optional attach below keeps a single path
        // into bind for both cases.
        View root = inflater.inflate(R.layout.fragment_request_list, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestListBinding bind(@NonNull View rootView) {
        // Each missing view is reported with a fixed string naming it, not with a name looked up
        // from the resources as the payment-list and code-screen bindings do.
        com.google.android.material.button.MaterialButton activateServiceBtn = ViewBindings.findChildViewById(rootView, R.id.activateServiceBtn);
        if (activateServiceBtn == null) {
            throw new NullPointerException("Missing required view with ID: activateServiceBtn");
        }
        com.google.android.material.button.MaterialButton addButton = ViewBindings.findChildViewById(rootView, R.id.addButton);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: addButton");
        }
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        return new FragmentRequestListBinding((android.widget.LinearLayout) rootView, activateServiceBtn, addButton, progressBar, recyclerView);
    }
}
