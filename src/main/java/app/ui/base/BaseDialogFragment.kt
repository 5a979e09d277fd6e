/*
 * Gives binding-based fragments shared dialog handling: a progress dialog, a reusable one-button
 * message dialog, a back handler tied to the view's lifecycle, and mapping of server error models
 * to localized messages. Errors flow from handleErrorResponse through showErrorDialog, which picks
 * a string resource by error key and hands it to showOkDialog. The message dialog is first built
 * in onCreate and replaced by prepareDialog for each message. The progress dialog is rebuilt in
 * onViewCreated after onDestroyView clears it.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.base.ClickCallback
import app.dialog2.MessageDialog
import app.dialog2.ProgressDialog
import app.ui.binding2.BindingFragment
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity

abstract class BaseDialogFragment<VB : ViewBinding> : BindingFragment<VB>() {
    companion object {
        const val DEFAULT_STATUS = 0
    }


    /**
     * Null between onDestroyView and the next onViewCreated, so every use goes through a safe
     * call.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreate, so showOkDialog or any read of this field before onCreate throws.
     */
    lateinit var dialog: MessageDialog
    @JvmField
    var errorDialog: MessageDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(requireContext())
        dialog = MessageDialog(requireContext())

        Log.i("AppDebug", "Create !-> fragment ${javaClass.name}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed when the view is recreated on the same fragment instance, for example on return
        // from the back stack, because onCreate does not run again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
        }
    }

    /**
     * Cancels any open progress dialog and clears the reference, so setProgressVisible does
     * nothing afterwards until the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.cancel()
        progressDialog = null

    }


    fun prepareDialog(title: String, description: String): MessageDialog {
        // Each message gets a new instance; the previous one is only dropped, not dismissed.
        dialog = MessageDialog(requireContext())
        dialog.apply {
            ////set text for whole message
            dialog.title = title
            dialog.description = description
        }
        return dialog
    }

    fun registerBackHandler(callback: () -> Unit) {

        // Scoped to viewLifecycleOwner, so it must be called while a view exists, and the callback
        // is removed when that view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(callback))
    }
    fun showOkDialog(title: String, message: String, callback: () -> Unit) {
        // Only one message is shown at a time: while the current dialog is showing, the new
        // message is dropped and its callback never runs.
        if (dialog.isShowing) {
            return
        }
        dialog = prepareDialog(title, message)
        dialog.setLeftButton(getString(R.string.dialog_ok), ClickCallback {
                // Dismissing first lets the callback open another dialog without being stopped by
                // the isShowing guard.
                dialog.dismiss()
                callback()
            }
        )
        dialog.show()
    }


    /** Shows a failed call's message (showErrorDialog); onInput runs, with null, once it is closed. */
    open fun handleErrorResponse(error: ErrorModel?, onInput: ((String?) -> Unit)?) {
        showErrorDialog(error) { onInput?.invoke(null) }
    }

    fun showErrorDialog(model: ErrorModel?, callback: () -> Unit) {
        // A 401 opens PinCodeActivity instead of a dialog and never calls callback; a null model
        // shows nothing and never calls it either.
        if (model?.status == 401){
            startActivity(Intent(context, PinCodeActivity::class.java))
        } else if (model != null) {
            // The key selects a string resource, and several keys share one. For example, key
            // AMS3861 gives not_enough_funds, and an unlisted key gives general_error_message.
            val message = when (model.key) {
                "GPMS4001" -> getString(R.string.payment_aggregator_not_found)
                "GPMS4002" -> getString(R.string.billing_parameters_name_not_found)
                "GPMS4003" -> getString(R.string.customer_not_found)
                "GPMS4004" -> getString(R.string.payment_with_this_id_not_found)
                "GPMS4005" -> getString(R.string.fee_calculation_method_not_found)
                "GPMS4006" -> getString(R.string.payment_receipt_not_found)
                "GPMS5002" -> getString(R.string.system_error)
                "GPMS6001" -> getString(R.string.this_payment_has_already_been_made)
                "GPMS6002" -> getString(R.string.this_payment_could_not_be_created)
                "GPMS6003" -> getString(R.string.this_payment_not_found_in_the_internal_system)
                "GPMS6004" -> getString(R.string.system_error)
                "GPMS6005" -> getString(R.string.gpp_account_information_could_not_retrieve)
                "GPMS6006" -> getString(R.string.transaction_is_expired)
                "GPMS6007" -> getString(R.string.payment_amount_cannot_be_different_from_required)
                "GPMS6008" -> getString(R.string.payment_amount_cant_be_min_max)
                "FORB01" -> getString(R.string.error_forbidden_authority)
                "UMS3836" -> getString(R.string.error_wrong_otp)
                "UMS3837" -> getString(R.string.error_user_not_found)
                "UMS3838" -> getString(R.string.error_company_not_registered)
                "UMS4001" -> getString(R.string.error_4002)
                "UMS4002" -> getString(R.string.error_4003)
                "UMS4003" -> getString(R.string.error_4004)
                "UMS4004" -> getString(R.string.error_4005)
                "UMS4005" -> getString(R.string.error_4006)
                "UMS4006" -> getString(R.string.error_4007)
                "UMS4007" -> getString(R.string.error_4008)
                "BYPOS4801" -> getString(R.string.phone_number_already_registered)
                "BYPOS4802" -> getString(R.string.email_already_registered)
                "BYPOS4803" -> getString(R.string.does_not_have_email)
                "BYPOSTAXES3801" -> getString(R.string.server_error)
                "BYPOSTAXES3802" -> getString(R.string.server_error)
                // Only a missing key falls back to the server's own message text.
                null -> model.message
                "AMS3861" -> getString(R.string.not_enough_funds)
                "BCMS3861" -> getString(R.string.not_enough_funds)
                "BYPOS6010" -> getString(R.string.license_not_found)
                "AMS3844" -> getString(R.string.AMS3844)
                else -> {
                    getString(R.string.general_error_message)
                }
            }
            // A null server message becomes an empty string, so the dialog still opens under the
            // attention title.
            showOkDialog(getString(R.string.attention), message ?: "", callback)
        }
    }
}
