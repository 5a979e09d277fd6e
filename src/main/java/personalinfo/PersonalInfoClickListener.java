/*
 * One click listener class serving two actions on the personal info screen, chosen by the index
 * given at construction. Index 0 collects the phone, email, social and web contact lists from the
 * input widgets and sends them to the view model as a save event. Any other index opens the
 * account picker for the sender account through the fragment's activity result launcher, passing
 * the currently selected account if there is one.
 */
package personalinfo;

import android.content.Intent;
import android.view.View;

import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoFragment;
import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew;
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity;

import app.ui.binding.ScrollFormBinding;

import app.inputfield.InputModel;

import d2.PersonalInfoDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalInfoClickListener implements View.OnClickListener {
    /**
     * 0 selects saving contacts; every other value opens the account picker.
     */
    public final int index;
    public final PersonalInfoFragment fragment;

    public PersonalInfoClickListener(final PersonalInfoFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View it) {
        final int clickIndex = this.index;
        final PersonalInfoFragment fragment = this.fragment;
        final List<InputModel> mainContacts;
        final List<InputModel> editableContacts;
        final List<InputModel> extraContacts;
        final List<InputModel> otherContacts;
        switch (clickIndex) {
            case 0 : {
                int DEFAULT_INT = PersonalInfoFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                mainContacts = ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsPhone).getContactList();
                editableContacts = ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputEmail).getContactList();
                extraContacts = ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsSocial).getContactList();
                otherContacts = ((InputWithAddNew) fragment.getBinding().contactInfoViews.inputsWeb).getContactList();
                // The lists are passed in the order phones, emails, social networks, web pages,
                // which must match the event's parameter order.
                fragment.getViewModel().handleEvent(new PersonalInfoEvent.SaveContacts(mainContacts, editableContacts, extraContacts, otherContacts));
                break;
            }
            default : {
                int DEFAULT_INT = PersonalInfoFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Intent intent = new Intent(fragment.getContext(), AccountCardPickerActivity.class).putExtra("getAccounts", true);
                PersonalInfoDetails accountInfo = fragment.getViewModel().getSelectedAccount();
                // The selected account is passed when the view model has one, otherwise a null
                // extra; isSender is true and selectedTransferType is 2.
                final Intent transferType = intent.putExtra("selectedSenderAccount", accountInfo != null ? accountInfo.getAccount() : null).putExtra("isSender", true).putExtra("selectedTransferType", 2);
                // putExtra returns the same intent, so this non-null check guards the chained
                // result before it is launched.
                Intrinsics.checkNotNullExpressionValue(transferType, "Intent(context, AccountC\u2026ANSFER_TO_DIFFERENT_BANK)");
                fragment.activityLauncher.launch(transferType);
            }
        }
    }
}
