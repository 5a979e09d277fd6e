/*
 * Wraps views of the initial password screen that the caller has already found, exposing them
 * through role-named fields rather than their layout ids. The class does no lookup or inflation of
 * its own. The public constructor stores each argument once in a final field, and getRoot returns
 * the ConstraintLayout passed first.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import databinding.ToolbarBinding;

/**
 * Binding of fragment_initial_password. InitialPasswordFragment names the continue button
 * actionView, the recovery link primaryView, the subtitle secondaryView, the password field
 * footerView and the toolbar extraView.
 */
public final class FragmentInitialPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton actionView;
    @NonNull
    public final TextView primaryView;
    @NonNull
    public final EditText footerView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView secondaryView;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final ToolbarBinding extraView;

    /**
     * Besides the mapping in the class comment, initialPasswordTextView goes to labelView and
     * title to headerView; each argument is stored as given, with no null check beyond the
     * annotations.
     */
    public FragmentInitialPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull TextView forgotPassword, @NonNull EditText initialPasswordEditText, @NonNull TextView initialPasswordTextView, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.actionView = btnContinue;
        this.primaryView = forgotPassword;
        this.footerView = initialPasswordEditText;
        this.labelView = initialPasswordTextView;
        this.secondaryView = subtitle;
        this.headerView = title;
        this.extraView = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
