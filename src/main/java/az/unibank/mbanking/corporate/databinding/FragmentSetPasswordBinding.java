/*
 * Binds the set password screen: the continue button, the new and repeated password fields, and an
 * included toolbar wrapped through ToolbarBinding.bind. inflate builds the layout detached and
 * passes it to bind, whose nested checks find each view in turn and stop at the first missing one.
 * The two password fields are each exposed under two names that refer to the same objects.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;
import databinding.ToolbarBinding;

/**
 * Binding of fragment_set_password; SetPasswordClickListener names the new password field
 * arrowView2 and the repeated one titleToDateView.
 */
public final class FragmentSetPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final EditText newPasswordEditText;
    @NonNull
    public final EditText repeatPasswordEditText;
    @NonNull
    public final EditText arrowView2;
    @NonNull
    public final EditText titleToDateView;
    @NonNull
    public final ToolbarBinding toolbar;

    private FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull EditText newPasswordEditText, @NonNull EditText repeatPasswordEditText, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.newPasswordEditText = newPasswordEditText;
        this.repeatPasswordEditText = repeatPasswordEditText;
        // These are aliases, not copies: arrowView2 and newPasswordEditText are the same EditText,
        // as are titleToDateView and repeatPasswordEditText, so a change through either name shows
        // in both.
        this.arrowView2 = newPasswordEditText;
        this.titleToDateView = repeatPasswordEditText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
        // id always holds the id being checked, so when a lookup fails the throw below reports
        // that one; for example, if repeatPasswordEditText is missing, id is
        // R.id.repeatPasswordEditText when control falls through.
        int id = R.id.btnContinue;
        MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue != null) {
            id = R.id.newPasswordEditText;
            EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordEditText != null) {
                id = R.id.repeatPasswordEditText;
                EditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
                if (repeatPasswordEditText != null) {
                    id = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // Reached only once all four views are found; the toolbar view is handed
                        // to ToolbarBinding.bind before the binding is built.
                        return new FragmentSetPasswordBinding((ConstraintLayout) rootView, btnContinue, newPasswordEditText, repeatPasswordEditText, ToolbarBinding.bind(toolbar));
                    }
                }
            }
        }
        // getResourceName, read through the root's Resources, turns the failing id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
