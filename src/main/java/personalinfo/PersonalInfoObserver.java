package personalinfo;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew;
import az.unibank.mbanking.corporate.data.model.AccountInfo;

import app.ui.binding.ScrollFormBinding;

import com.google.android.material.textview.MaterialTextView;

import app.inputfield.InputModel;

import app.telrivio.Pair;

import model.CompanyInfo;
import model.ContactLists;
import model.PersonalInfoDetails;
import model.StatusInfo;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.Intrinsics;

/**
 * Handles both the account-picker result and the fragment's state updates.
 */
public final class PersonalInfoObserver implements ActivityResultCallback, Observer {
    public final PersonalInfoFragment fragment;

    public PersonalInfoObserver(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object objResult) {
        ActivityResult result = (ActivityResult) objResult;
        int DEFAULT_INT = PersonalInfoFragment.DEFAULT_INT;
        PersonalInfoFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK. A cancelled picker changes nothing.
        if (result.mResultCode==-1) {
            AccountInfo accountInfo = null;
            Serializable e;
            Intent data = result.mData;
            // An unreadable extra is treated as no selection.
            try {
                e = data!=null?data.getSerializableExtra("accountResult"):null;
                if(e instanceof AccountInfo) {
                    accountInfo = (AccountInfo) e;
                }
            } catch (Exception ignored) {
            }
            // The view model is told first, then the card is shown. A missing or non-account extra
            // skips both.
            if(accountInfo!=null) {
                fragment.getViewModel().handleEvent(new PersonalInfoEvent.AccountSelected(accountInfo));
                fragment.showAccountInfo(accountInfo);
            }
        }
    }
    @Override
    public final void onChanged(Object value) {
        PersonalInfoState state = (PersonalInfoState) value;
        int DEFAULT_INT = PersonalInfoFragment.DEFAULT_INT;
        PersonalInfoFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "state");
        // States other than these five are ignored.
        if (state instanceof PersonalInfoState.Loading) {
            fragment.setLoading(((PersonalInfoState.Loading) state).isLoading);
        } else if (state instanceof PersonalInfoState.Submitted) {
            NavController controller = androidx.activity.j_2.h(fragment);
            Pair[] pairs = new Pair[1];
            // pendingValue is the company tax number from the latest PersonalInfoChange. It is
            // null if that state had no company.
            pairs[0] = new Pair<>("userName", fragment.pendingValue);
            controller.navigate(R.id.action_personalInfoFragment_to_activityCodeFragment, androidx.activity.j_2.d(pairs),
                    null);
        } else if (state instanceof PersonalInfoState.PersonalInfoChange) {
            // Missing details, status or company blank each field with "" rather than leaving the
            // old text.
            PersonalInfoDetails accountInfo = ((PersonalInfoState.PersonalInfoChange) state).personalInfo;
            StatusInfo personalInfo2 = accountInfo != null ? accountInfo.status : null;
            TextView textView = (MaterialTextView) ((ScrollFormBinding) fragment.getBinding()).detailsBinding.statusValue;
            String str = personalInfo2 != null ? personalInfo2.value : null;
            if (str == null) {
                str = "";
            }
            textView.setText(str);

            CompanyInfo companyInfo;
            if (accountInfo != null) {
                companyInfo = accountInfo.company;
            } else {
                companyInfo = null;
            }
            final MaterialTextView materialTextView = (MaterialTextView) ((ScrollFormBinding) fragment.getBinding()).bodyBinding.token;
            String str2 = companyInfo != null ? companyInfo.label : null;
            if (str2 == null) {
                str2 = "";
            }
            materialTextView.setText(str2);
            TextView textView2 = (MaterialTextView) ((ScrollFormBinding) fragment.getBinding()).bodyBinding.valueToken;
            String str3 = companyInfo != null ? companyInfo.value : null;
            if (str3 == null) {
                str3 = "";
            }
            textView2.setText(str3);

            TextView textView3 = (MaterialTextView) ((ScrollFormBinding) fragment.getBinding()).bodyBinding.taxNumber;
            String taxNumber = companyInfo != null ? companyInfo.taxNumber : null;
            textView3.setText(taxNumber != null ? taxNumber : "");
            // Kept for the Submitted navigation.
            fragment.pendingValue = companyInfo != null ? companyInfo.taxNumber : null;

            ContactLists contactLists = null;
            if (accountInfo != null) {
                contactLists = accountInfo.contacts;
            }
            // Editable contacts are flagged in place before the list goes to its input. Each input
            // then receives its list, or null when no contacts arrived.
            if (contactLists != null) {
                Iterable editableList = contactLists.editableList;
                if (editableList != null) {
                    Iterator iterator = editableList.iterator();
                    while (iterator.hasNext()) {
                        ((InputModel) iterator.next()).editable = true;
                    }
                }
            }


            ((InputWithAddNew) ((ScrollFormBinding) fragment.getBinding()).footerBinding.editableInput).setInputList(contactLists != null ? contactLists.editableList : null);
            ((InputWithAddNew) ((ScrollFormBinding) fragment.getBinding()).footerBinding.mainInput).setInputList(contactLists != null ? contactLists.mainList : null);
            ((InputWithAddNew) ((ScrollFormBinding) fragment.getBinding()).footerBinding.extraInput).setInputList(contactLists != null ? contactLists.extraList : null);
            ((InputWithAddNew) ((ScrollFormBinding) fragment.getBinding()).footerBinding.otherInput).setInputList(contactLists != null ? contactLists.otherList : null);

            AccountInfo accountInfoDetails = null;
            if (accountInfo != null) {
                accountInfoDetails = accountInfo.account;
            }
            // null when the details carry no account.
            fragment.showAccountInfo(accountInfoDetails);

        } else if (state instanceof PersonalInfoState.ErrorState) {
            fragment.showError(((PersonalInfoState.ErrorState) state).error, null);
        } else if (state instanceof PersonalInfoState.ValidationError) {
            // Only the message is filled, from the state's string resource. The other fields stay
            // null.
            fragment.showError(new ErrorModel(null, null, null, fragment.getString(((PersonalInfoState.ValidationError) state).errorMessageId), null, null, 55, null), null);
        }
    }
}
