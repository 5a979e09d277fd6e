/*
 * Binds fragment_card_delivery through plain findViewById calls in the constructor, so a view
 * whose id is absent leaves its field null instead of failing. inflate is the only entry point: it
 * inflates detached, optionally adds the root to parent, casts it to LinearLayout and builds the
 * binding. The commission account row is wrapped in AccountRow, which resolves its four text views
 * inside the lytAccount view.
 */
package az.unibank.mbanking.corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

import br.com.sapereaude.maskedEditText.MaskedEditText;

/**
 * Binding for R.layout.fragment_card_delivery. firstInput is the delivery address, secondInput
 * the recipient's name and thirdInput the recipient's PIN; addressLayout holds them and the phone.
 */
public final class FragmentCardDeliveryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView commissionText;
    public final TextView urgentText;
    public final TextView totalAmountText;
    public final RadioGroup radioGroup;
    public final LinearLayout addressLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final MaskedEditText phoneInput;
    public final Button continueButton;
    public final AccountRow lytAccount;

    /** The commission account row. */
    public static final class AccountRow {
        public final View root;
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView txtNumber;
        public final TextView txtBranchCode;

        /**
         * Ids are searched only inside root, the lytAccount view. titleText comes from txtTitle,
         * subtitleText from txtType and txtBranchCode from txtAmount.
         */
        AccountRow(View root) {
            this.root = root;
            this.titleText = root.findViewById(R.id.txtTitle);
            this.subtitleText = root.findViewById(R.id.txtType);
            this.txtNumber = root.findViewById(R.id.txtNumber);
            this.txtBranchCode = root.findViewById(R.id.txtAmount);
        }
    }

    private FragmentCardDeliveryBinding(LinearLayout root) {
        this.root = root;
        this.commissionText = root.findViewById(R.id.commissionText);
        this.urgentText = root.findViewById(R.id.urgentText);
        this.totalAmountText = root.findViewById(R.id.totalAmountText);
        this.radioGroup = root.findViewById(R.id.radioGroup);
        this.addressLayout = root.findViewById(R.id.addressLayout);
        this.firstInput = root.findViewById(R.id.deliveryAddressEditText);
        this.secondInput = root.findViewById(R.id.deliveryNameEditText);
        this.thirdInput = root.findViewById(R.id.deliveryPinEditText);
        this.phoneInput = root.findViewById(R.id.phoneInput);
        this.continueButton = root.findViewById(R.id.continueButton);
        // If lytAccount is missing, AccountRow receives null and its findViewById calls throw a
        // NullPointerException.
        this.lytAccount = new AccountRow(root.findViewById(R.id.lytAccount));
    }

    public static FragmentCardDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_card_delivery, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        // A root other than a LinearLayout throws ClassCastException here.
        return new FragmentCardDeliveryBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout typed as View; callers that need the LinearLayout type read the
        // root field.
        return root;
    }
}
