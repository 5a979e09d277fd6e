/*
 * Turns the results that the payment details screen observes into UI updates, choosing one branch
 * by the step fixed at construction. In every branch, LOADING shows progress and ERROR hides it
 * and shows the error. The branches differ only on SUCCESS, where they show a toast, rebuild the
 * detail rows, go back, launch the ASAN approval screen, open the success screen, start template
 * creation or repeat a payment, or request approval. Branches pass data on through the activity's
 * fields: step 3 stores asan, which onActivityResult later reads, and the default branch writes
 * wfId into paymentItem before asking for approval.
 */
package app.payments.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.payment.create.CreateTemplateCoroutine
import kotlinx.coroutines.launch

import app.corporate.remote.Resource
import app.corporate.remote.Status
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountReqBody
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.PaymentHistoryDetailItem
import az.unibank.mbanking.corporate.data.model.PaymentResponse
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody
import az.unibank.mbanking.corporate.data.model.PaymentWithOTPResponse
import az.unibank.mbanking.corporate.data.model.TemplateReqBody
import az.unibank.mbanking.corporate.ui.create.PaymentAsanApproveActivity
import az.unibank.mbanking.corporate.ui.create.SuccessOperationActivity
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Handles the results observed by [PaymentHistoryDetailsActivity]; [step] selects which one.
 */
class PaymentHistoryStepCallback(
    private val activity: PaymentHistoryDetailsActivity,
    private val step: Int
) : Observer<Any>, ActivityResultCallback<ActivityResult> {
    /**
     * The runtime type of value depends on step: step 5 expects a Pair whose second element is a
     * Resource, and every other step expects a Resource. A value of the wrong type fails the cast
     * with ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (step) {
            0 -> {
                // The cast smart-casts value to Resource for the rest of this branch, so status,
                // data and error can be read directly.
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        val toast = Toast(activity)
                        val message = activity.getString(R.string.template_created_successfully)
                        val view = activity.layoutInflater.inflate(
                            R.layout.custom_toast,
                            activity.findViewById(R.id.custom_toast_layout)
                        )
                        val text = view.findViewById<TextView>(R.id.text)!!
                        text.text = message
                        // The yOffset is in pixels, so the toast sits 100 px above the bottom edge
                        // whatever the screen density.
                        toast.setGravity(Gravity.BOTTOM, 0, 100)
                        toast.duration = Toast.LENGTH_LONG
                        toast.view = view
                        toast.show()
                        // Records on the activity that a template was created.
                        activity.updateTemplate = true
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
            1 -> {
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        // If SUCCESS carries null data, only the progress is hidden and the rows
                        // already shown stay as they are.
                        val data = value.data as PaymentHistoryDetailItem?
                        if (data != null) {
                            (activity.binding.rootGroup as LinearLayout).removeAllViews()
                            // Null items still produce the title with no rows under it.
                            val response = data.items ?: listOf()
                            val title = data.title
                            val titleView =
                                activity.layoutInflater.inflate(
                                    R.layout.item_title,
                                    activity.binding.rootGroup as LinearLayout,
                                    false
                                )
                            val txtTitle =
                                titleView.findViewById<TextView>(R.id.txtTitle)!!.apply {
                                    // The resource key is built from the title, e.g. title "abc"
                                    // looks up "payment_key_abc".
                                    text = AppUtils.getLocalizedString(activity, "payment_key_$title")
                                }

                            // Converts 20 dp to pixels with the system density, truncating: at
                            // density 2.75 this gives 55 px, and at 1.5 it gives 30 px.
                            val topMarginPx = (20 * Resources.getSystem().displayMetrics.density).toInt()

                            (txtTitle.layoutParams as LinearLayout.LayoutParams).apply {
                                marginStart = activity.getScaledZero()
                                topMargin = topMarginPx
                                marginEnd = activity.getScaledZero()
                                bottomMargin = activity.getScaledZero()
                            }
                            (activity.binding.rootGroup as LinearLayout).addView(txtTitle)
                            // Adds one label and value row per item, in list order.
                            for (item in response) {
                                val txtView =
                                    activity.layoutInflater.inflate(
                                        R.layout.item_payment_information,
                                        activity.binding.rootGroup as LinearLayout,
                                        false
                                    )
                                val txtContent = txtView.findViewById<TextView>(R.id.txtContent)!!
                                txtView.findViewById<TextView>(R.id.txtLabel)!!.apply {
                                    // The label uses the same key scheme as the title: key "xyz"
                                    // looks up "payment_key_xyz". The value text is shown as
                                    // received.
                                    text = AppUtils.getLocalizedString(activity, "payment_key_${item.key}")
                                }
                                txtContent.text = item.value
                                (activity.binding.rootGroup as LinearLayout).addView(txtView)
                            }
                        }
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
            2 -> {
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        // The flag is set before onBackPressed so that it is already on the
                        // activity when the screen closes.
                        activity.updateHistory = true
                        activity.onBackPressed()
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
            3 -> {
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        // With null data nothing is launched, so the user stays on this screen.
                        value.data?.let {
                            val reqBody = PaymentStatusReqBody()
                            // Stores the Asan on the activity so that onActivityResult can read
                            // its fileUri after the approval screen returns.
                            activity.asan = it as Asan
                            reqBody.asan = activity.asan
                            // workflowId is null when there is no paymentItem or it has no wfId.
                            reqBody.workflowId = activity.paymentItem?.wfId
                            val intent =
                                Intent(activity, PaymentAsanApproveActivity::class.java).putExtra(
                                    "reqBody",
                                    reqBody
                                )
                            activity.resultLauncher.launch(intent)
                        }
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
            4 -> {
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        val intent = Intent(activity, SuccessOperationActivity::class.java)
                        // These are the same extras onActivityResult sends, but fileUrl comes from
                        // this response, and it is null when the data is null.
                        intent.putExtra("flow", 3)
                        intent.putExtra("isUrl", true)
                        intent.putExtra(
                            "fileUrl",
                            (value.data as PaymentWithOTPResponse?)?.fileUri
                        )
                        activity.startActivity(intent)
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
            5 -> {
                value as Pair<*, *>
                // The Pair's first element decides between template creation and repeat, and its
                // second element holds the fetched payment.
                val resource = value.second as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        if (resource.data != null) {
                            // The mapper turns the PaymentResponse into a request path and a body.
                            // A body that is not an AccountReqBody makes the cast below throw.
                            val paymentMapper = PaymentRequestMapper()
                            paymentMapper.map(resource.data!! as PaymentResponse)
                            val paymentType = paymentMapper.path
                            val accountReqBody = paymentMapper.body as AccountReqBody
                            // True asks for a name and creates a new template. False creates the
                            // payment again (repeat) from the mapped body under paymentType.
                            val firstTime = value.first as Boolean
                            if (firstTime) {
                                // The dialog calls this with the entered name. An empty name does
                                // nothing and leaves the dialog open. A non-empty name is set on
                                // the body, template creation is launched, and the dialog is
                                // closed.
                                val isValidTemplateName = { it: String ->
                                    if ((it as CharSequence).isNotEmpty()) {
                                        accountReqBody.templateName = it
                                        val templateReqBody = TemplateReqBody(
                                            accountReqBody,
                                            activity.paymentItem?.transferType.toString()
                                        )
                                        activity.viewModel.viewModelScope.launch { activity.viewModel.CreateTemplateCoroutine(templateReqBody) }
                                        activity.dialog.dismiss()
                                    }
                                }
                                val title = activity.getString(R.string.create_new_template)
                                val subtitle = activity.getString(R.string.template_dialog_detail)
                                val hint = activity.getString(R.string.name)
                                val positiveButtonTitle = activity.getString(R.string.save)
                                val errorMessage = activity.getString(R.string.required_field)
                                // The save label goes to leftButtonText and the required-field
                                // message to negativeText, and the validation lambda is passed
                                // last.
                                activity.showCancelableDialog(
                                    title = title,
                                    description = subtitle,
                                    inputHint = hint,
                                    iconRes = R.drawable.ic_template_name,
                                    leftButtonText = positiveButtonTitle,
                                    cancelBool = true,
                                    negativeText = errorMessage,
                                    isValidTemplateName
                                )
                            } else {
                                // Serialising the typed body to a Gson tree and reading it back as
                                // a JsonObject produces the generic JSON form that
                                // createPaymentWithApproval takes.
                                val gson = Gson()
                                val reqBody = gson.fromJson(
                                    gson.toJsonTree(accountReqBody),
                                    JsonObject::class.java
                                )
                                activity.viewModel
                                    .createPaymentWithApproval(reqBody, paymentType!!)
                            }
                        }
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(resource.error)
                    }
                }
            }
            else -> {
                // Handles any step other than 0 to 5.
                value as Resource<*>
                when (value.status) {
                    Status.SUCCESS -> {
                        activity.hideProgress()
                        value.data?.let {
                            // The branch acts only when the response has a wfId that is not JSON
                            // null. Otherwise the progress is hidden and nothing else happens.
                            if ((it as JsonObject).has("wfId")
                                && it["wfId"] !is JsonNull
                            ) {
                                // asInt throws if wfId is not a number. If paymentItem is null,
                                // the id is dropped and the let below does not run.
                                activity.paymentItem?.wfId = it["wfId"].asInt
                                // A source equal to "ASAN" requests ASAN approval. Any other
                                // value, including null, requests approval with OTP.
                                activity.paymentItem?.wfId?.let { wfId ->
                                    if (activity.source == "ASAN") activity.viewModel.paymentApproval(wfId)
                                    else activity.viewModel.paymentApprovalWithOTP(wfId)
                                }
                            }
                        }
                    }
                    Status.LOADING -> activity.showProgress()
                    Status.ERROR -> {
                        activity.hideProgress()
                        activity.showErrorResponse(value.error)
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        result as ActivityResult
        // Any other result code, such as RESULT_CANCELED, leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = Intent(activity, SuccessOperationActivity::class.java)
            intent.putExtra("flow", 3)
            intent.putExtra("isUrl", true)
            // Reads the Asan stored by step 3. fileUrl is null if that branch never stored one.
            intent.putExtra("fileUrl", activity.asan?.fileUri)
            activity.startActivity(intent)
        }
    }
}
