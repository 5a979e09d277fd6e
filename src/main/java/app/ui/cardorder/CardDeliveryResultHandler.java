/*
 * Handles two kinds of callback for the card delivery fragment. The account picker's activity
 * result stores the chosen AccountInfo and refreshes the account display. LiveData updates of a
 * Resource drive the progress dialog and error handling, and lead to navigation to the
 * confirmation screen with the response data.
 */
package app.ui.cardorder;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.ui.products.cardorder.CardDeliveryFragment;

import java.io.Serializable;


import app.corporate.remote.Resource;


public final class CardDeliveryResultHandler implements Observer<Object>, ActivityResultCallback<ActivityResult> {
    public final CardDeliveryFragment fragment;

    public CardDeliveryResultHandler(CardDeliveryFragment cardDeliveryFragment) {
        this.fragment = cardDeliveryFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int requestCode = CardDeliveryFragment.REQUEST_CODE;
        CardDeliveryFragment fragment = this.fragment;
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Serializable serializableExtra = intent.getSerializableExtra("accountResult");
                // The extra is kept only if it is an AccountInfo; a cancelled result, missing data
                // or another type leaves the current selection unchanged.
                AccountInfo accountInfo = serializableExtra instanceof AccountInfo ? (AccountInfo) serializableExtra : null;
                if (accountInfo != null) {
                    fragment.selectedAccount = accountInfo;
                    fragment.updateAccountInfo();
                }
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int requestCode = CardDeliveryFragment.REQUEST_CODE;
        CardDeliveryFragment fragment = this.fragment;
        // Status is shifted down by one: raw 1 becomes 0 and navigates with the data as viewItems,
        // 2 becomes 1 and reports the error, and 3 becomes 2 and shows progress; any other value
        // is ignored.
        int status = resource.getStatus() - 1;
        if (status == 0) {
            fragment.hideProgressDialog();
            androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(R.id.action_cardDeliveryFragment_to_cardOrderConfirmationFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("viewItems", resource.getData())), null);
        } else if (status == 1) {
            fragment.hideProgressDialog();
            fragment.handleErrorResponse(resource.getError(), null);
        } else if (status == 2) {
            fragment.showProgressDialog();
        }
    }
}
