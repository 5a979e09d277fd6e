/*
 * Binds fragment_complete: a ConstraintLayout root with a card, a finish button and a description
 * label. inflate builds the layout detached and passes it to bind. bind resolves the three views
 * in order, throws on the first one missing and casts the root last.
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

public final class FragmentCompleteBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView carPlayMarket;

    @NonNull
    public final com.google.android.material.button.MaterialButton finishBtn;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView labelDescription;

    /**
     * The constructor is public, so a binding can also be built from views obtained elsewhere. It
     * stores the arguments without any null check or lookup.
     */
    public FragmentCompleteBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.card.MaterialCardView carPlayMarket, @NonNull com.google.android.material.button.MaterialButton finishBtn, @NonNull com.google.android.material.textview.MaterialTextView labelDescription) {
        this.rootView = rootView;
        this.carPlayMarket = carPlayMarket;
        this.finishBtn = finishBtn;
        this.labelDescription = labelDescription;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root itself, which bind casts. Passing
        // parent still lets the root's layout params be built from it.
        View root = inflater.inflate(R.layout.fragment_complete, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompleteBinding bind(@NonNull View rootView) {
        // The message names the field. For example, a layout without finishBtn passes this check
        // and then fails with "Missing required view with ID: finishBtn".
        com.google.android.material.card.MaterialCardView carPlayMarket = ViewBindings.findChildViewById(rootView, R.id.carPlayMarket);
        if (carPlayMarket == null) {
            throw new NullPointerException("Missing required view with ID: carPlayMarket");
        }
        com.google.android.material.button.MaterialButton finishBtn = ViewBindings.findChildViewById(rootView, R.id.finishBtn);
        if (finishBtn == null) {
            throw new NullPointerException("Missing required view with ID: finishBtn");
        }
        com.google.android.material.textview.MaterialTextView labelDescription = ViewBindings.findChildViewById(rootView, R.id.labelDescription);
        if (labelDescription == null) {
            throw new NullPointerException("Missing required view with ID: labelDescription");
        }
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new FragmentCompleteBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, carPlayMarket, finishBtn, labelDescription);
    }
}
