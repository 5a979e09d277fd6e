/*
 * Shows the details of one payment-history entry, passed in as a serialized extra, and offers the
 * actions that suit its status. onCreate reads the item, then sets the title and status icon and
 * chooses which buttons to show from the status and transfer type. It also starts a view-model
 * fetch of the full payment info by its wfId. Results from the view model and from the approval
 * screen all go to PaymentHistoryStepCallback, one step number per source. On back, the two update
 * flags go to the caller as the activity result.
 */
package az.unibank.mbanking.corporate.ui.payments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.payment.create.getPaymentInfo
import androidx.core.content.ContextCompat
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseActivity
import session.PaymentPathProvider
import databinding.ActivityPaymentHistoryDetailsBinding
import app.payments.ui.DetailsActionListener
import app.payments.ui.PaymentHistoryStepCallback
import app.payments.ui.PaymentItemClickListener
import app.payments.ui.PaymentListFragment
import app.dialog2.AppUtils
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the price text, which is built by string concatenation rather than
 * from a resource.
 */
@SuppressLint("SetTextI18n")
class PaymentHistoryDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityPaymentHistoryDetailsBinding
    /**
     * Assigned in onCreate from the "paymentItem" extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentItem: PaymentListItem
    var asan: Asan? = null
    /**
     * Both flags start false and are only read by onBackPressed, which returns them to the caller
     * as UPDATE_HISTORY and UPDATE_TEMPLATE.
     */
    var updateHistory = false
    var updateTemplate = false
    val viewModel: PaymentViewModel by viewModels()
    /**
     * The "ASAN" default only holds until onCreate replaces it with PaymentPathProvider.path().
     */
    var source = "ASAN"
    /**
     * The approval screen launched from here reports to the step callback, which opens the success
     * screen on RESULT_OK.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentHistoryStepCallback(this, -1))

    /**
     * The result must be set before super.onBackPressed() finishes the activity, or the caller
     * would not receive the flags.
     */
    override fun onBackPressed() {
        val result = Intent(this, PaymentListFragment::class.java).apply {
            putExtra("UPDATE_HISTORY", updateHistory)
            putExtra("UPDATE_TEMPLATE", updateTemplate)
        }
        setResult(RESULT_OK, result)
        super.onBackPressed()
    }


    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any binding field below is
        // touched.
        binding = ActivityPaymentHistoryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)



        source = PaymentPathProvider.path()
        // The safe call skips the listener if the layout has no imgBack. Tapping it marks the
        // template list for update, then leaves the same way as the system back.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            updateTemplate = true
            onBackPressed()
        }

        // Each result goes to its step of PaymentHistoryStepCallback: 0 template created, 1 details
        // rows, 2 cancelled, 3 ASAN approval, 4 OTP approval, 5 payment body for repeat or
        // template, 6 repeated payment created.
        viewModel.createTemplateLiveData.observe(this, PaymentHistoryStepCallback(this, 0))
        viewModel._paymentInfo.observe(this, PaymentHistoryStepCallback(this, 1))
        viewModel.cancelPaymentLiveData.observe(this, PaymentHistoryStepCallback(this, 2))
        viewModel.paymentApprovalResultLive.observe(this, PaymentHistoryStepCallback(this, 3))
        viewModel.paymentWithOtpResultLive.observe(this, PaymentHistoryStepCallback(this, 4))
        viewModel.paymentTransferResultLive.observe(this, PaymentHistoryStepCallback(this, 5))
        viewModel.createPaymentWithApprovalLiveData.observe(this, PaymentHistoryStepCallback(this, 6))
        // With no "paymentItem" extra, the cast of null to the non-null type throws, so callers
        // must always supply it.
        val item = intent.getSerializableExtra("paymentItem") as PaymentListItem
        paymentItem = item


        // Only the first character is uppercased: "abc def" becomes "Abc def". A null receiver
        // leaves the text empty.
        binding.paymentName.text = item.receiver?.replaceFirstChar { it.uppercase() }
        // The formatted amount is followed by a space and the currency code as stored on the item.
        binding.price.text =
            "${AppUtils.formatAmount(item.amount)} ${item.currency}"

        // Without a transfer type, the status image keeps whatever the layout sets.
        val transferType = item.transferType
        if (transferType != null) {
            binding.status.setImageResource(transferType.resource)
        }

        // Only SUCCESS, IN_PROGRESS and SCHEDULED make the share-document button visible; the
        // other branches leave it as the layout has it. Any unlisted status, including null, shows
        // the in-progress title and pending icon.
        when (item.status) {
            PaymentStatus.SUCCESS -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.success_payment_title)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_success
                    )
                )
            }
            PaymentStatus.WAITING_FOR_SIGN -> {
                binding.title.text = getString(R.string.waiting_for_sign)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.IN_PROGRESS -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.in_progress)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.SCHEDULED -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.payment_status_scheduled_title)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.CANCELED -> {
                binding.title.text = getString(R.string.payment_status_canceled_title)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_error
                    )
                )
            }
            PaymentStatus.ERROR -> {
                binding.title.text = getString(R.string.error)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_error
                    )
                )
            }
            else -> {
                binding.title.text = getString(R.string.in_progress)
                binding.statusView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
        }

        // wfId!! throws if the item has no wfId. The fetched info reaches the _paymentInfo
        // observer, which is step 1.
        viewModel.viewModelScope.launch { viewModel.getPaymentInfo(item.wfId!!) }

        // Confirm and cancel appear only for payments still waiting for a signature.
        if (item.status == PaymentStatus.WAITING_FOR_SIGN) {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnConfirm.visibility = View.VISIBLE
        }
        if (item.status == PaymentStatus.SUCCESS) {
            binding.repeatPayment.visibility = View.VISIBLE
        }
        // This runs after the SUCCESS check, so for these two transfer types it overrides that
        // check and keeps repeat hidden even for a successful payment.
        if (item.transferType == PaymentListItem.TransferType.MA2GPPA || item.transferType == PaymentListItem.TransferType.MC2GPPA) {
            binding.repeatPayment.visibility = View.GONE
            binding.createTemplate.visibility = View.GONE

        }
        // Confirm signs (ASAN or OTP by source), cancel asks first, repeat and template fetch the
        // payment body, the document opens the payment order.
        binding.btnConfirm.setOnClickListener(PaymentItemClickListener(this, item, 3))
        binding.btnCancel.setOnClickListener(DetailsActionListener(this, 1))
        binding.repeatPayment.setOnClickListener(PaymentItemClickListener(this, item, 0))
        binding.createTemplate.setOnClickListener(PaymentItemClickListener(this, item, 1))
        binding.shareDocument.setOnClickListener(PaymentItemClickListener(this, item, 2))

        // The internal id fills the placeholder in the payment_no format string.
        binding.description.text = getString(R.string.payment_no, item.internalId)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
