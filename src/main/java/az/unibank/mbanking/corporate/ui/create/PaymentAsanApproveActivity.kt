/*
 * Shows the ASAN verification code for a pending payment and polls the approval status through
 * PaymentViewModel until an answer arrives or the attempt limit is reached. onCreate reads isBulk
 * first, because it decides whether the reqBody extra is cast to the single or the bulk request
 * type, and only that one body field is then set. The status observer is attached before the first
 * check is posted. The attempts counter is kept across every scheduleExpiryCheck call, whoever
 * makes it.
 */
package az.unibank.mbanking.corporate.ui.create

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody
import az.unibank.mbanking.corporate.ui.home.MainActivity
import app.base.BaseActivity
import app.ui.binding.CardBinding
import app.dispatch.CallbackDispatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class PaymentAsanApproveActivity : BaseActivity() {

    private lateinit var binding: CardBinding
    private val viewModel: PaymentViewModel by viewModels()

    private var isBulk = false
    private var statusReqBody: PaymentStatusReqBody? = null
    private var bulkStatusReqBody: PaymentBulkStatusReqBody? = null
    private var attempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_payment_asan_approve, null, false) as ConstraintLayout
        // Each findViewById result is forced non-null, so the layout must contain imageView,
        // btnConfirm, txtCode and txtTitle or this throws; root fills both of the first two slots.
        binding = CardBinding(root, root, root.findViewById<View>(R.id.imageView)!!, root.findViewById<TextView>(R.id.btnConfirm)!!,
            root.findViewById<TextView>(R.id.txtCode)!!, root.findViewById<TextView>(R.id.txtTitle)!!, 0)
        setContentView(binding.root)

        // Tapping the title returns to MainActivity; CLEAR_TOP removes the activities above an
        // existing MainActivity instance, including this one.
        binding.titleView.setOnClickListener {
            val instaInstallAppIntent = Intent(this, MainActivity::class.java)
            startActivity(
                instaInstallAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        // A missing extra defaults to false, so a bulk request sent without isBulk makes the
        // reqBody cast below fail.
        isBulk = intent.getBooleanExtra("isBulk", false)

        if (isBulk) {
            // The non-null cast throws if reqBody is absent or is of the other request type.
            bulkStatusReqBody =
                intent.getSerializableExtra("reqBody") as PaymentBulkStatusReqBody
        } else {
            statusReqBody = intent.getSerializableExtra("reqBody") as PaymentStatusReqBody
        }

        // CallbackDispatcher's default branch handles each status: OUTSTANDING_TRANSACTION polls
        // again 2 s later, SIGNATURE_CREATED returns RESULT_OK, the others show a dialog.
        viewModel.asanStatusLd.observe(this, CallbackDispatcher(0, this))

        // If asan is null on the body, no code is shown and no check is ever scheduled.
        if (statusReqBody?.asan != null) {
            (binding.subtitleView as TextView).text = statusReqBody?.asan?.verificationCode
            // The first check runs 6 s from now and uses attempt 1 of 30.
            scheduleExpiryCheck(6000)
        }

        if (bulkStatusReqBody?.asan != null) {
            (binding.subtitleView as TextView).text = bulkStatusReqBody?.asan?.verificationCode
            scheduleExpiryCheck(6000)
        }

    }

    // Polls the approval status at most 30 times, then reports that the request expired.
    fun scheduleExpiryCheck(milliseconds: Long) {
        // Calls 1 to 30 each post one check; the 31st call finds attempts at 30 and shows the
        // expiry dialog instead.
        if (attempts < 30) {
            attempts++
            Handler(Looper.getMainLooper()).postDelayed({
                if (isBulk) {
                    // The let skips the request when the matching body was never set.
                    bulkStatusReqBody?.let { viewModel.checkBulkAsanStatus(it) }
                } else {
                    statusReqBody?.let { viewModel.checkAsanStatus(it) }
                }
            }, milliseconds)
        } else {
            showDialogWithCallback(
                this,
                getString(R.string.attention),
                getString(R.string.asan_expire_message)
            ) {
                // Closing the dialog leaves the screen through the normal back handling.
                onBackPressed()
            }
        }
    }
}
