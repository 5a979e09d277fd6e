/*
 * Binds fragment_contract: a ConstraintLayout root with a WebView for the contract and two
 * buttons. inflate builds the layout detached and passes it to bind. bind resolves the WebView,
 * then the download button, then the sign button. It throws on the first one missing and casts the
 * root only after all three are found.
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

public final class FragmentContractBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.webkit.WebView contractWebView;

    @NonNull
    public final com.google.android.material.button.MaterialButton downloadContractBtn;

    @NonNull
    public final com.google.android.material.button.MaterialButton signAndContinueBtn;

    /**
     * The constructor is public and stores the given views as they are, with no lookup or null
     * check, unlike bind.
     */
    public FragmentContractBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.webkit.WebView contractWebView, @NonNull com.google.android.material.button.MaterialButton downloadContractBtn, @NonNull com.google.android.material.button.MaterialButton signAndContinueBtn) {
        this.rootView = rootView;
        this.contractWebView = contractWebView;
        this.downloadContractBtn = downloadContractBtn;
        this.signAndContinueBtn = signAndContinueBtn;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the returned view is the layout root itself; parent only supplies
        // layout params unless the root is added to it below.
        View root = inflater.inflate(R.layout.fragment_contract, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContractBinding bind(@NonNull View rootView) {
        // Each failed lookup throws a NullPointerException with the field's id name. For example,
        // a layout that has the WebView but no downloadContractBtn fails at the second check.
        android.webkit.WebView contractWebView = ViewBindings.findChildViewById(rootView, R.id.contractWebView);
        if (contractWebView == null) {
            throw new NullPointerException("Missing required view with ID: contractWebView");
        }
        com.google.android.material.button.MaterialButton downloadContractBtn = ViewBindings.findChildViewById(rootView, R.id.downloadContractBtn);
        if (downloadContractBtn == null) {
            throw new NullPointerException("Missing required view with ID: downloadContractBtn");
        }
        com.google.android.material.button.MaterialButton signAndContinueBtn = ViewBindings.findChildViewById(rootView, R.id.signAndContinueBtn);
        if (signAndContinueBtn == null) {
            throw new NullPointerException("Missing required view with ID: signAndContinueBtn");
        }
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new FragmentContractBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contractWebView, downloadContractBtn, signAndContinueBtn);
    }
}
