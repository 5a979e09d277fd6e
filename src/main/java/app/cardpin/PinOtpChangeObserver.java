/*
 * Observer for the PIN change OTP screen that handles one of two LiveData streams, chosen by kind:
 * OTP verification results or OTP resend results. Both branches map ResultStatus ordinal 0 to
 * success, 1 to error and 2 to showing the progress dialog. A resend success stores the new key on
 * the fragment, hides the resend view and starts the resend timer. A verification success opens
 * the success screen only when the result equals true; otherwise it shows a generic error dialog.
 * Verification errors get a PinOtpErrorHandler, while resend errors get none.
 */
package app.cardpin;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.corporate.remote.Resource;
import databinding.FragmentChangePinOtpBinding;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.data.model.CardPinChangeResponse;
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpResponse;
import az.unibank.mbanking.corporate.ui.card.changepin.ChangePinOtpFragment;
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity;

import kotlin.jvm.internal.Intrinsics;

import status.ResultStatus;

import java.util.Objects;

public final class PinOtpChangeObserver implements Observer {

    @Override
    public final void onChanged(Object o) {
        ChangePinOtpFragment fragment = this.fragment;
        // Any non-zero kind is treated as the resend stream, so only 0 selects verification.
        if (kind != 0) {
            Resource<CardPinChangeResponse> resource = (Resource<CardPinChangeResponse>) o;
            int status = ResultStatus.ordinal(resource.status);
            if (status == 0) {
                fragment.hideProgressDialog();
                CardPinChangeResponse response = (CardPinChangeResponse) resource.data;
                // Replaces the fragment's key with the one from this response; it becomes null if
                // the body is null.
                fragment.key = Objects.isNull(response) ? null : response.getKey();
                FragmentChangePinOtpBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                View resendView = binding.resend;
                Intrinsics.checkNotNullExpressionValue(resendView, "binding.resend");
                // 8 is View.GONE, which removes the resend control from the layout.
                resendView.setVisibility(8);
                fragment.resendTimer.start();
            } else if (status == 1) {
                fragment.hideProgressDialog();
                fragment.handleErrorResponse(resource.error, null);
            } else if (status == 2) {
                fragment.showProgressDialog();
            }
        } else {
            Resource resource = (Resource<VerifyCardPinOtpResponse>) o;
            int code = ResultStatus.ordinal(resource.status);
            if (code == 0) {
                fragment.hideProgressDialog();
                Object verified;
                VerifyCardPinOtpResponse response = (VerifyCardPinOtpResponse) resource.data;
                if (Objects.isNull(response)) {
                    verified = null;
                } else {
                    verified = response.getResult();
                }

                // Comparing with a boxed true sends a null body, a null result and a false result
                // down the error-dialog path alike.
                if (!Intrinsics.areEqual(verified, true)) {
                    String string = fragment.getString(R.string.attention);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.attention)");
                    String myString = fragment.getString(R.string.general_error_message);
                    Intrinsics.checkNotNullExpressionValue(myString, "getString(R.string.general_error_message)");
                    // The dialog has only an OK button and the non-cancelable flag set false; the
                    // null slots pass no other buttons or callbacks.
                    fragment.showDialog(string, myString, null, null, fragment.getString(R.string.dialog_ok), false, null, null);
                } else {
                    Intent successIntent = new Intent(fragment.getContext(), SuccessOperationActivity.class);
                    Card card = fragment.card;
                    // The success text is filled with the card's half number, or with null when
                    // the fragment has no card. showReceipt is passed as false.
                    Intent intent = successIntent.putExtra("description", fragment.getString(R.string.card_pin_change_success, new Object[]{Objects.isNull(card) ? null : card.getHalfCardNumber()})).putExtra("showReceipt", false);
                    fragment.startActivity(intent);
                }
            } else if (code == 1) {
                fragment.hideProgressDialog();
                // Only verification errors get this fragment-bound handler; the resend branch
                // passes null.
                PinOtpErrorHandler errorHandler = new PinOtpErrorHandler(fragment);
                fragment.handleErrorResponse(resource.error, errorHandler);
            } else if (code == 2) {
                fragment.showProgressDialog();
            }
        }
    }

    // 0: OTP verification response, otherwise the OTP resend response
    public final int kind;
    /**
     * The screen whose dialogs, key, binding, resend timer and card this observer uses.
     */
    public final ChangePinOtpFragment fragment;

    public PinOtpChangeObserver(ChangePinOtpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
