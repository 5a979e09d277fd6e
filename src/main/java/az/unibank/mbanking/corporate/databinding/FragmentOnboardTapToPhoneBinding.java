/*
 * Gives typed access to the onboarding list and the activate-service button of the tap-to-phone
 * onboarding layout. Both inflate overloads end in bind, which finds onboardRv and then
 * activateServiceBtn beneath the root and throws NullPointerException naming the first absent id.
 * bind also casts the root to LinearLayout, so a layout with another root type fails with
 * ClassCastException.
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

public final class FragmentOnboardTapToPhoneBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView onboardRv;

    @NonNull
    public final com.google.android.material.button.MaterialButton activateServiceBtn;

    private FragmentOnboardTapToPhoneBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView onboardRv, @NonNull com.google.android.material.button.MaterialButton activateServiceBtn) {
        this.rootView = rootView;
        this.onboardRv = onboardRv;
        this.activateServiceBtn = activateServiceBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardTapToPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardTapToPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when a parent is given, so the inflater returns the layout root
        // rather than the parent; the parent only shapes layout params.
        View root = inflater.inflate(R.layout.fragment_onboard_tap_to_phone, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardTapToPhoneBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView onboardRv = ViewBindings.findChildViewById(rootView, R.id.onboardRv);
        if (onboardRv == null) {
            throw new NullPointerException("Missing required view with ID: onboardRv");
        }
        com.google.android.material.button.MaterialButton activateServiceBtn = ViewBindings.findChildViewById(rootView, R.id.activateServiceBtn);
        if (activateServiceBtn == null) {
            throw new NullPointerException("Missing required view with ID: activateServiceBtn");
        }
        return new FragmentOnboardTapToPhoneBinding((android.widget.LinearLayout) rootView, onboardRv, activateServiceBtn);
    }
}
