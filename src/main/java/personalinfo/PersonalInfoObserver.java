/*
 * Feeds results back into the personal info fragment. As an activity result callback, it takes the
 * account chosen in the picker, reports it to the view model and displays it. As a state observer,
 * it branches on the state type. It toggles loading, and after submission navigates to the
 * activity code screen with pendingValue as userName. On a data change it fills status, company,
 * contacts and account. It shows an error dialog for server and validation errors.
 */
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

import kotlin.Pair;

import d2.CompanyInfo;
import d2.ContactLists;
import d2.PersonalInfoDetails;
import d2.StatusInfo;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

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
        // -1 is Activity.RESULT_OK; a cancelled or any other result is ignored.
        if (result.getResultCode()==-1) {
            AccountInfo accountInfo = null;
            Serializable e;
            Intent data = result.getData();
            // An unreadable extra is treated as no selection.
            try {
                // A null intent gives no extra, and an extra that is not an AccountInfo is
                // ignored, so accountInfo stays null in both cases.
                e = data!=null?data.getSerializableExtra("accountResult"):null;
                if(e instanceof AccountInfo) {
                    accountInfo = (AccountInfo) e;
                }
            } catch (Exception ignored) {
            }
            // The view model is told of the selection before the account is shown on screen.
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
        // A state of any other type changes nothing.
        if (state instanceof PersonalInfoState.Loading) {
            fragment.getBinding().loading(((PersonalInfoState.Loading) state).isLoading());
        } else if (state instanceof PersonalInfoState.Submitted) {
            NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
            Pair[] pairs = new Pair[1];
            // pendingValue is the tax number stored by the last PersonalInfoChange, or null if
            // none arrived or the company had none.
            pairs[0] = new Pair<>("userName", fragment.pendingValue);
            controller.navigate(R.id.action_personalInfoFragment_to_activityCodeFragment, androidx.core.os.BundleKt.bundleOf(pairs),
                    null);
        } else if (state instanceof PersonalInfoState.PersonalInfoChange) {
            PersonalInfoDetails accountInfo = ((PersonalInfoState.PersonalInfoChange) state).getPersonalInfo();
            // Each text below falls back to an empty string when the details, company or value is
            // null, so stale text is overwritten rather than kept.
            StatusInfo personalInfo2 = accountInfo != null ? accountInfo.getStatusInfo() : null;
            TextView textView = (MaterialTextView) fragment.getBinding().statusValue;
            String str = personalInfo2 != null ? personalInfo2.getValue() : null;
            if (str == null) {
                str = "";
            }
            textView.setText(str);

            CompanyInfo companyInfo;
            if (accountInfo != null) {
                companyInfo = accountInfo.getCompany();
            } else {
                companyInfo = null;
            }
            final MaterialTextView materialTextView = (MaterialTextView) fragment.getBinding().companyName;
            String str2 = companyInfo != null ? companyInfo.getCompanyName() : null;
            if (str2 == null) {
                str2 = "";
            }
            materialTextView.setText(str2);
            TextView textView2 = (MaterialTextView) fragment.getBinding().contactPerson;
            String str3 = companyInfo != null ? companyInfo.getContactPersonName() : null;
            if (str3 == null) {
                str3 = "";
            }
            textView2.setText(str3);

            TextView textView3 = (MaterialTextView) fragment.getBinding().taxNumber;
            String taxNumber = companyInfo != null ? companyInfo.getVoen() : null;
            textView3.setText(taxNumber != null ? taxNumber : "");
            // Updated on every data change, even to null, so a later submission navigates with the
            // latest tax number.
            fragment.pendingValue = companyInfo != null ? companyInfo.getVoen() : null;

            ContactLists contactLists = null;
            if (accountInfo != null) {
                contactLists = accountInfo.getContacts();
            }
            // Only the email models are marked editable, before they reach the email widget;
            // phones, social networks and web pages keep their own editable setting.
            if (contactLists != null) {
                Iterable editableList = contactLists.getEmails();
                if (editableList != null) {
                    Iterator iterator = editableList.iterator();
                    while (iterator.hasNext()) {
                        ((InputModel) iterator.next()).setEditable(true);
                    }
                }
            }


            ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputEmail).setInputList(contactLists != null ? contactLists.getEmails() : null);
            ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsPhone).setInputList(contactLists != null ? contactLists.getPhones() : null);
            ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsSocial).setInputList(contactLists != null ? contactLists.getSocialNetworks() : null);
            ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsWeb).setInputList(contactLists != null ? contactLists.getWebPages() : null);

            // Comes from the loaded details rather than the picker; it is null when the details
            // are absent.
            AccountInfo accountInfoDetails = null;
            if (accountInfo != null) {
                accountInfoDetails = accountInfo.getAccount();
            }
            // Called even with null, so the account view always reflects the latest details.
            fragment.showAccountInfo(accountInfoDetails);

        } else if (state instanceof PersonalInfoState.Error) {
            // The dismiss callback does nothing and just returns Unit.
            fragment.showErrorDialog(((PersonalInfoState.Error) state).getError(), () -> kotlin.Unit.INSTANCE);
        } else if (state instanceof PersonalInfoState.ValidationError) {
            // The ErrorModel carries only the message, taken from the state's string resource id;
            // all other fields are null.
            fragment.showErrorDialog(new ErrorModel(null, null, null, fragment.getString(((PersonalInfoState.ValidationError) state).getErrorMessageId()), null, null), () -> kotlin.Unit.INSTANCE);
        }
    }
}
