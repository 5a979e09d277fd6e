/*
 * Binds the phone login layout. inflate inflates the layout and hands its root to bind, which
 * looks up eleven child views by id in a fixed order and either builds the binding or throws. The
 * constructor fills fifteen public view fields from those eleven views, so several fields point at
 * the same instance. Every field is final and is set only once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import az.unibank.mbanking.corporate.R;
import br.com.sapereaude.maskedEditText.MaskedEditText;

/**
 * Binding of fragment_phone (PhoneFragment). Its callers name some views twice: phoneInput and
 * phoneView are the phone field, inputEditText, idInput and tinView the user id / TIN field,
 * radioButton and firstRadioButton the user id choice.
 */
public final class ActivityRequisitesBinding implements ViewBinding {
    /**
     * The root is the inflated view itself, cast to ConstraintLayout in bind; getRoot returns it
     * typed, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView cancelView;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final TextView howToGetAsanView;
    @NonNull
    public final TextView whatIsAsanView;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * Holds the same RadioButton instance as firstRadioButton; no separate view is looked up for
     * it.
     */
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final TextView userIdLabel;
    @NonNull
    public final EditText inputEditText;
    /**
     * idInput and tinView below are both the inputEditText instance, so text set or read through
     * any of the three names belongs to one field.
     */
    @NonNull
    public final EditText idInput;
    @NonNull
    public final EditText tinView;
    @NonNull
    public final MaskedEditText phoneInput;
    /**
     * The same MaskedEditText instance as phoneInput.
     */
    @NonNull
    public final MaskedEditText phoneView;

    /**
     * Takes eleven views plus the root and copies some of them into more than one field; no
     * lookups happen here, and bind is its only caller.
     */
    private ActivityRequisitesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelView, @NonNull MaterialButton loginButton, @NonNull TextView howToGetAsanView, @NonNull TextView whatIsAsanView, @NonNull TextView agreementText, @NonNull RadioGroup radioGroup, @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton, @NonNull TextView userIdLabel, @NonNull EditText inputEditText, @NonNull MaskedEditText phoneInput) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.loginButton = loginButton;
        this.howToGetAsanView = howToGetAsanView;
        this.whatIsAsanView = whatIsAsanView;
        this.agreementText = agreementText;
        this.radioGroup = radioGroup;
        // The aliases are set from the same argument, so radioButton == firstRadioButton holds for
        // every binding.
        this.radioButton = firstRadioButton;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.userIdLabel = userIdLabel;
        this.inputEditText = inputEditText;
        this.idInput = inputEditText;
        this.tinView = inputEditText;
        this.phoneInput = phoneInput;
        this.phoneView = phoneInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRequisitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root's layout attributes be resolved
        // against the parent's layout params without adding the root yet.
        View root = inflater.inflate(R.layout.fragment_phone, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRequisitesBinding bind(@NonNull View rootView) {
        // id always holds the id of the last view looked up, so when a lookup fails the nested
        // checks fall through with id naming the missing view. For example, if cancelView and
        // loginButton are found but howToGetAsanView is not, id is R.id.howToGetAsanView when the
        // throw below runs.
        int id = R.id.cancelView;
        ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
        if (cancelView != null) {
            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton != null) {
                id = R.id.howToGetAsanView;
                TextView howToGetAsanView = ViewBindings.findChildViewById(rootView, id);
                if (howToGetAsanView != null) {
                    id = R.id.whatIsAsanView;
                    TextView whatIsAsanView = ViewBindings.findChildViewById(rootView, id);
                    if (whatIsAsanView != null) {
                        id = R.id.agreementText;
                        TextView agreementText = ViewBindings.findChildViewById(rootView, id);
                        if (agreementText != null) {
                            id = R.id.radioGroup;
                            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                            if (radioGroup != null) {
                                id = R.id.firstRadioButton;
                                RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
                                if (firstRadioButton != null) {
                                    id = R.id.secondRadioButton;
                                    RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
                                    if (secondRadioButton != null) {
                                        id = R.id.userIdLabel;
                                        TextView userIdLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (userIdLabel != null) {
                                            id = R.id.inputEditText;
                                            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                                            if (inputEditText != null) {
                                                id = R.id.phoneInput;
                                                MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                                                if (phoneInput != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root cast throws ClassCastException if the
                                                    // layout's root is not a ConstraintLayout.
                                                    return new ActivityRequisitesBinding((ConstraintLayout) rootView, cancelView, loginButton, howToGetAsanView, whatIsAsanView, agreementText, radioGroup, firstRadioButton, secondRadioButton, userIdLabel, inputEditText, phoneInput);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message. The
        // lookups stop at the first missing view, so only that one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
