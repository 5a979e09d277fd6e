/*
 * Binds fragment_confetti_result: a LinearLayout root with a title label and a finish button.
 * inflate creates the layout detached and hands it to bind, which requires both views and then
 * casts the root.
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

public final class FragmentConfettiResultBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView labelTitle;

    @NonNull
    public final com.google.android.material.button.MaterialButton finishBtn;

    private FragmentConfettiResultBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView labelTitle, @NonNull com.google.android.material.button.MaterialButton finishBtn) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.finishBtn = finishBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfettiResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfettiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the layout params be built from parent while the
        // layout root itself is returned for bind.
        View root = inflater.inflate(R.layout.fragment_confetti_result, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfettiResultBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when both views are missing only labelTitle is reported.
        android.widget.TextView labelTitle = ViewBindings.findChildViewById(rootView, R.id.labelTitle);
        if (labelTitle == null) {
            throw new NullPointerException("Missing required view with ID: labelTitle");
        }
        com.google.android.material.button.MaterialButton finishBtn = ViewBindings.findChildViewById(rootView, R.id.finishBtn);
        if (finishBtn == null) {
            throw new NullPointerException("Missing required view with ID: finishBtn");
        }
        // Reached only when both views were found; a root that is not a LinearLayout throws
        // ClassCastException.
        return new FragmentConfettiResultBinding((android.widget.LinearLayout) rootView, labelTitle, finishBtn);
    }
}
