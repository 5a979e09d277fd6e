/*
 * Handles taps on a payment confirmation screen. The type given to the constructor picks the
 * action, and every branch works on the same CreateConfirmationActivity and its PaymentViewModel.
 */
package app.payment.create;

import android.view.View;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import kotlinx.coroutines.BuildersKt;

import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;

public final class ConfirmationClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 creates or confirms, 1 starts the payment request
     * coroutine, and any other value goes back.
     */
    public final int type;
    public final CreateConfirmationActivity activity;

    public ConfirmationClickListener(CreateConfirmationActivity createConfirmationActivity, int i) {
        this.type = i;
        this.activity = createConfirmationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        CreateConfirmationActivity createConfirmationActivity = this.activity;
        switch (i) {
            case 0:
                // confirmationType 0 means no workflow id yet, so the payment is created from
                // requestBody, converted to a JsonObject on each click. Once the workflow-id observer
                // sets it, the same button confirms instead.
                if (createConfirmationActivity.confirmationType == 0) {
                    PaymentViewModel paymentViewModel = createConfirmationActivity.getPaymentViewModel();
                    CreateConfirmationActivity createConfirmationActivity2 = this.activity;
                    String str = createConfirmationActivity2.paymentPath;
                    Object b = new Gson().fromJson(createConfirmationActivity2.requestBody, JsonObject.class);
                    paymentViewModel.createPayment((JsonObject) b, str);
                    return;
                }
                // Any non-zero confirmationType skips creation and calls confirmPayment directly.
                createConfirmationActivity.confirmPayment();
                return;
            case 1:
                // Unlike type 0, this branch ignores confirmationType. It always parses
                // requestBody and passes it with paymentPath and the view model to a new
                // PaymentRequestCoroutine.
                PaymentViewModel paymentViewModel2 = createConfirmationActivity.getPaymentViewModel();
                String str2 = createConfirmationActivity.paymentPath;
                Object b2 = new Gson().fromJson(createConfirmationActivity.requestBody, JsonObject.class);
                // Send the payment request in the view model's coroutine scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(paymentViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new PaymentRequestCoroutine(paymentViewModel2, str2, (JsonObject) b2, null));
                return;
            default:
                // Any type other than 0 or 1 behaves like the back button.
                createConfirmationActivity.onBackPressed();
                return;
        }
    }
}
