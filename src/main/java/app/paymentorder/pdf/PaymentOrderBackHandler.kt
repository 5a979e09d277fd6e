/*
 * Back-press callback, enabled from construction, that leaves the payment order screen by starting
 * MainActivity as a new task with the stack above it cleared, then finishing the fragment's
 * hosting activity.
 */
package app.paymentorder.pdf

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import az.unibank.mbanking.corporate.ui.create.paymentorder.PaymentOrderFragment
import az.unibank.mbanking.corporate.ui.home.MainActivity

class PaymentOrderBackHandler(
    private val fragment: PaymentOrderFragment
) : OnBackPressedCallback(
    true
) {
    override fun handleOnBackPressed() {
        val intent = Intent(
            fragment.context,
            MainActivity::class.java
        )
        fragment.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        fragment.activity?.finish()
    }
}
