/*
 * Gives the device registration screen typed access to the user name label, the phone input and
 * its layout, and the continue button. Both inflate overloads route through bind, which looks up
 * the four views under the root in fixed order and throws NullPointerException naming the first
 * one missing; the root is cast to LinearLayout. phoneInputLayout and phoneInput are found
 * separately from the root, so each needs its own id in the layout.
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

public final class FragmentRegisterDeviceBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView labelUserName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneInputLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueBtn;

    private FragmentRegisterDeviceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView labelUserName, @NonNull com.google.android.material.textfield.TextInputLayout phoneInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText phoneInput, @NonNull com.google.android.material.button.MaterialButton continueBtn) {
        this.rootView = rootView;
        this.labelUserName = labelUserName;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneInput = phoneInput;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so root is always the inflated layout that bind casts,
        // not the parent.
        View root = inflater.inflate(R.layout.fragment_register_device, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterDeviceBinding bind(@NonNull View rootView) {
        android.widget.TextView labelUserName = ViewBindings.findChildViewById(rootView, R.id.labelUserName);
        if (labelUserName == null) {
            throw new NullPointerException("Missing required view with ID: labelUserName");
        }
        // The order of these checks decides which id the error reports: if both phone views are
        // absent, the message names phoneInputLayout.
        com.google.android.material.textfield.TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, R.id.phoneInputLayout);
        if (phoneInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: phoneInputLayout");
        }
        com.google.android.material.textfield.TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
        if (phoneInput == null) {
            throw new NullPointerException("Missing required view with ID: phoneInput");
        }
        com.google.android.material.button.MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, R.id.continueBtn);
        if (continueBtn == null) {
            throw new NullPointerException("Missing required view with ID: continueBtn");
        }
        // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentRegisterDeviceBinding((android.widget.LinearLayout) rootView, labelUserName, phoneInputLayout, phoneInput, continueBtn);
    }
}
