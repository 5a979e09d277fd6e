package az.unibank.mbanking.corporate.ui.payments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseActivity
import app.fragment.ContextHelper
import config.PaymentPathProvider
import contract.StartActivityForResultContract
import databinding.ActivityPaymentHistoryDetailsBinding
import app.payments.ui.PaymentListFragment
import app.dialog2.AppUtils

@SuppressLint("SetTextI18n")
class PaymentHistoryDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityPaymentHistoryDetailsBinding
    lateinit var paymentItem: PaymentListItem
    var asan: Asan? = null
    var updateHistory = false
    var updateTemplate = false
    val viewModel: PaymentViewModel by viewModels()
    var source = "ASAN"
    /**
     * When the launched screen finishes with RESULT_OK, this screen also returns RESULT_OK with
     * FINISH set to true and closes, so the caller can close too.
     */
    val resultLauncher =
        registerForActivityResult(StartActivityForResultContract()) {
            if (it.resultCode == RESULT_OK) {
                val intent = Intent()
                intent.putExtra("FINISH", true)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    /**
     * Detaches every actionResult observer owned by this activity, even when called from the sign
     * or removal handlers, so actionResult emissions after that show no dialog here.
     */
    private fun cancelLoading() {
        hideLoading()
        viewModel.actionResult.removeObservers(this)
    }

    /**
     * Hands both refresh flags back to the caller, so it can reload history or templates only when
     * something here changed them.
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

        binding = ActivityPaymentHistoryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Replaces the "ASAN" default before anything else reads source.
        source = PaymentPathProvider.path()
        // The on-screen back arrow always asks the caller to refresh templates; the system back
        // button passes updateTemplate unchanged.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            updateTemplate = true
            onBackPressed()
        }

        viewModel.actionResult.observe(this) {
            when (it) {
                is Success -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.SUCCESS,
                        title = getString(R.string.success),
                        description = getString(R.string.template_action_success_message)
                    )
                    // Makes back navigation ask the caller to reload history after a successful
                    // action.
                    updateHistory = true
                }
                is Failure -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.ERROR,
                        description = it.message ?: getString(R.string.something_went_wrong)
                    )
                }
                Loading -> showLoading()
                else -> Unit
            }
        }

        viewModel.signResult.observe(this) {
            when (it) {
                is Success -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.SUCCESS,
                        description = getString(R.string.sign_success_message)
                    )
                    updateHistory = true
                }

                is Failure -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.ERROR, title = getString(R.string.error),
                        description = it.message
                    )
                }

                Loading -> showLoading()
                else -> Unit
            }
        }
        viewModel.repeatResult.observe(this) {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    // Repeating reuses resultLauncher, so finishing the repeated payment also
                    // closes this screen.
                    AppUtils.navigateTo(
                        context = this,
                        paymentInfo = it.payload,
                        action = DescriptionFragment.REPEAT,
                        resultLauncher = resultLauncher,
                        hasLastScreen = true
                    )
                }
                is Failure -> {
                    hideLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.ERROR,
                        description = it.message
                    )
                }
                else -> hideLoading()
            }
        }
        // Throws if the "paymentItem" extra is missing or of another type; the caller must always
        // supply it.
        val item = intent.getSerializableExtra("paymentItem") as PaymentListItem
        paymentItem = item


        // Capitalises only the first character, e.g. "payee" becomes "Payee". A null receiver
        // leaves the text empty.
        binding.paymentName.text = item.receiver?.replaceFirstChar { it.uppercase() }
        binding.price.text =
            "${AppUtils.formatAmount(item.amount)} ${item.currency}"

        val transferType = item.transferType
        // With no transfer type, the status image keeps whatever the layout sets.
        if (transferType != null) {
            binding.status.setImageResource(transferType.resource)
        }

        // Only SUCCESS, IN_PROGRESS and SCHEDULED show the share button. Any status not listed
        // shows the in-progress title and pending icon.
        when (item.status) {
            PaymentStatus.SUCCESS -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.success_payment_title)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_success
                    )
                )
            }
            PaymentStatus.WAITING_FOR_SIGN -> {
                binding.title.text = getString(R.string.waiting_for_sign)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.IN_PROGRESS -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.in_progress)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.SCHEDULED -> {
                binding.shareDocument.visibility = View.VISIBLE
                binding.title.text = getString(R.string.payment_status_scheduled_title)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
            PaymentStatus.CANCELED -> {
                binding.title.text = getString(R.string.payment_status_canceled_title)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_error
                    )
                )
            }
            PaymentStatus.ERROR -> {
                binding.title.text = getString(R.string.error)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_error
                    )
                )
            }
            else -> {
                binding.title.text = getString(R.string.in_progress)
                binding.statusView.setImageDrawable(
                    ContextHelper.DrawableHelper.getDrawable(
                        this,
                        R.drawable.ic_payment_pending
                    )
                )
            }
        }

        // Throws if the item has no wfId, so every item opened here must carry one.
        viewModel.paymentHistoryInfo(item.wfId!!)

        // Cancel and Confirm appear only while the payment waits for a signature; Repeat appears
        // only for SUCCESS.
        if (item.status == PaymentStatus.WAITING_FOR_SIGN) {
            binding.btnCancel.visible()
            binding.btnConfirm.visible()
        }
        if (item.status == PaymentStatus.SUCCESS) {
            binding.repeatPayment.visibility = View.VISIBLE
        }
        // Runs after the SUCCESS check, so for these two transfer types Repeat stays hidden even
        // for a successful payment.
        if (item.transferType == PaymentListItem.TransferType.MA2GPPA || item.transferType == PaymentListItem.TransferType.MC2GPPA) {
            binding.repeatPayment.visibility = View.GONE
            binding.createTemplate.visibility = View.GONE

        }
        viewModel.removeSignatureResult.observe(this) {
            when (it) {
                is Success -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.SUCCESS,
                        title = getString(R.string.success),
                        description = getString(R.string.remove_sign_message)
                    )
                    updateHistory = true
                }
                is Failure -> {
                    cancelLoading()
                    showCustomDialog(
                        type = BaseDialogFragment.Type.ERROR,
                        description = it.message ?: getString(R.string.something_went_wrong)
                    )
                }
                Loading -> showLoading()
                else -> Unit
            }
        }
        // true asks for the password, false for a one-time code
        viewModel.passwordRequired.observe(this) {
            if (it) {
                // Cancelling the password dialog closes the whole screen, not only the dialog.
                getPasswordDialog().let { dialog ->
                    dialog.setCancelListener {
                        finish()
                    }
                    dialog.inputLayoutAndValidators = null
                    dialog.setConfirmListener {
                        // The entered password goes in as the fourth argument of sign, with the
                        // two middle arguments null.
                        viewModel.sign(paymentItem.wfId, null, null, it as String)
                    }
                    dialog.show(supportFragmentManager, null)
                }
            } else {
                getOtpDialog().setConfirmListener {
                    viewModel.verifyOtp(it as String, "acpResLogin")
                }.show(supportFragmentManager, null)
            }

        }
        viewModel.signInfo.observe(this) {
            when (it) {
                is Success -> {
                    hideLoading()
                    // A successful response with no payload is treated as an error, and dismissing
                    // that dialog closes the screen.
                    if (it.payload != null) {
                        getSignFragment(it.payload, true) {
                            updateHistory = true
                            showCustomDialog(
                                type = BaseDialogFragment.Type.SUCCESS,
                                title = getString(R.string.info_message_diff_fin_inst)
                            )
                        }.show(supportFragmentManager, null)
                    } else {
                        showCustomDialog(
                            type = BaseDialogFragment.Type.ERROR,
                            title = getString(R.string.something_went_wrong),
                            onDismiss = {
                                finish()
                            })
                    }
                }
                Loading -> showLoading()
                else -> Unit
            }
        }
        viewModel.paymentInfo.observe(this) {
            when (it) {
                is Success -> {
                    hideKeyboard()
                    hideLoading()
                    AppUtils.navigateTo(
                        context = this,
                        paymentInfo = it.payload,
                        action = DescriptionFragment.REPEAT,
                        resultLauncher = resultLauncher,
                        hasLastScreen = true
                    )
                }
                is Failure -> {
                    // A failed load drops any stored Asan value as well.
                    AppUtils.handleResponseError(this, it)
                    hideLoading()
                    asan = null
                }
                Loading -> showLoading()
                else -> hideLoading()
            }
        }
        // Confirm goes through two question dialogs before cancelOrRemoveSignature(wfId, true).
        // The second button skips them and opens the sign flow, passing wfId as a string.
        binding.btnConfirm.setOnClickListener {
            showCustomDialog(
                title = getString(R.string.hint),
                description = getString(R.string.waiting_for_sign_info),
                confirmTitle = getString(R.string.continue_),
                cancelTitle = getString(R.string.cancel),
                type = BaseDialogFragment.Type.QUESTION,
                onConfirmListener = {
                    showCustomDialog(
                        title = getString(R.string.cancellation_warning),
                        description = getString(R.string.cancellation_description),
                        type = BaseDialogFragment.Type.QUESTION,
                        confirmTitle = getString(R.string.yes),
                        cancelTitle = getString(R.string.no),
                        onConfirmListener = {
                            viewModel.cancelOrRemoveSignature(
                                item.wfId,
                                true
                            )
                        })

                },
                showSecondConfirm = true,
                onSecondConfirmClick = {
                    AppUtils.navigateTo(
                        context = this,
                        paymentInfo = item.wfId.toString(),
                        action = DescriptionFragment.SIGN,
                        resultLauncher = resultLauncher,
                    )
                }
            )
        }

        // The main action calls cancelOrRemoveSignature with its default flag. The second button
        // removes the payment by wfId together with internalId.
        binding.btnCancel.setOnClickListener {
            showCustomDialog(
                title = getString(R.string.intro_sign_confirmation_warning),
                description = getString(R.string.intro_sign_confirmation_message), type = BaseDialogFragment.Type.QUESTION,
                confirmTitle = getString(R.string.remove_sign),
                cancelTitle = getString(R.string.cancel),
                onConfirmListener = {
                    viewModel.cancelOrRemoveSignature(paymentItem.wfId)
                },
                showSecondConfirm = true,
                secondConfirmTitle = getString(R.string.cancel_single_payment),
                onSecondConfirmClick = {
                    viewModel.remove(paymentItem.wfId, paymentItem.internalId)
                }
            )
        }
        binding.repeatPayment.setOnClickListener {
            // Each button opens the more dialog preset to one item. The template button uses the
            // SHARE item.
            showMoreDialog(dialog_item.REPEAT, item)
        }
        binding.createTemplate.setOnClickListener {
            showMoreDialog(dialog_item.SHARE, item)
        }
        binding.shareDocument.setOnClickListener {
            showMoreDialog(dialog_item.DOCUMENT, item)
        }

        binding.description.text = getString(R.string.payment_no, item.internalId)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
