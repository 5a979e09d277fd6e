/*
 * Reacts to results for the template detail fragment. It is both an activity-result callback and a
 * LiveData observer, and the mode fixed at construction decides how observed values are read. Each
 * observed value is cast to a Resource, whose status drives the fragment's progress dialog and
 * error handling. In detail mode, a loaded template becomes an Intent for the matching transfer
 * screen and is launched. In info mode, the template's sections are rendered into the fragment's
 * container. In rename and delete modes, the host activity's result is updated.
 */
package app.payments.ui

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.corporate.remote.Resource
import app.corporate.remote.Status as ResultStatus
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentHistoryDetailItem
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.data.model.TemplateInfoResponse
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment
import java.io.Serializable

class TemplateDetailResultHandler(
    private val fragment: TemplateDetailFragment,
    private val mode: Int
) : ActivityResultCallback<ActivityResult>, Observer<Any?> {

    /**
     * A launched screen that returns RESULT_OK passes that result up: the host activity sets
     * RESULT_OK and finishes. Any other result code is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        result.also {
            if (it.resultCode == Activity.RESULT_OK) {
                with(fragment) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Every branch uses the same pattern. LOADING shows the progress dialog, ERROR hides it and
     * passes the error to handleErrorResponse, and any other status does nothing. A value that is
     * not a Resource fails the cast with an exception.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            DETAIL -> {
                val state = value as Resource<*>
                with(fragment) {
                    when (state.status) {
                        ResultStatus.SUCCESS -> {
                            hideProgressDialog()
                            // A null response gives a null transfer type, so it falls to the else
                            // branch. The Serializable casts below therefore only run on a
                            // non-null detail.
                            val templateDetail = state.data as TemplateDetailResponse?
                            val type = when (templateDetail?.transferDto?.transferType) {
                                "MA2MA", "MC2MA", "MA2MADC", "MC2MADC" -> {
                                    // The MA2MA, MC2MA, MA2MADC and MC2MADC types open the account
                                    // transfer screen with selectedTransferType 1 and the whole
                                    // template detail attached.
                                    Intent(
                                        requireContext(),
                                        TransferToAccountActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        1
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2OA" -> {
                                    Intent(
                                        requireContext(),
                                        TransferToAccountActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        2
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2MC", "MC2MC", "MA2MCDC", "MC2MCDC" -> {
                                    // Four card types share the card transfer screen with
                                    // selectedTransferType 3.
                                    Intent(
                                        requireContext(),
                                        TransferToCardActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        3
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2BA" -> {
                                    // MigrationActivity cases also pass a flow extra. MA2BA and
                                    // MA2VAT use flow 0 with types 4 and 5. MA2LA and MA2PLA use
                                    // flow 1 with types 6 and 7.
                                    Intent(
                                        requireContext(),
                                        MigrationActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        4
                                    ).putExtra(
                                        "flow",
                                        0
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2VAT" -> {
                                    Intent(
                                        requireContext(),
                                        MigrationActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        5
                                    ).putExtra(
                                        "flow",
                                        0
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2LA" -> {
                                    Intent(
                                        requireContext(),
                                        MigrationActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        6
                                    ).putExtra(
                                        "flow",
                                        1
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                "MA2PLA" -> {
                                    Intent(
                                        requireContext(),
                                        MigrationActivity::class.java
                                    ).putExtra(
                                        "selectedTransferType",
                                        7
                                    ).putExtra(
                                        "flow",
                                        1
                                    ).putExtra(
                                        "templateDetail", templateDetail as Serializable
                                    )
                                }
                                else -> {
                                    // An unrecognised transfer type yields no Intent, so nothing
                                    // is launched and the screen stays as it is.
                                    null
                                }
                            }
                            // The variable named type holds the Intent. It is launched through the
                            // fragment's resultLauncher.
                            type?.also { resultLauncher.launch(it) }
                        }
                        ResultStatus.ERROR -> {
                            hideProgressDialog()
                            handleErrorResponse(state.error, null)
                        }
                        ResultStatus.LOADING -> showProgressDialog()
                        else -> {}
                    }
                }
            }
            INFO -> {
                val state = value as Resource<*>
                with(fragment) {
                    when (state.status) {
                        ResultStatus.SUCCESS -> {
                            hideProgressDialog()
                            val response = state.data as TemplateInfoResponse?
                            response?.details?.forEachIndexed { index, detail ->
                                val itemsInDetail: List<PaymentHistoryDetailItem.Item> =
                                    detail.items
                                // Section titles are looked up by the prefix "payment_key_" plus
                                // the section title. For example, a title of "amount" is looked up
                                // under "payment_key_amount".
                                val first =
                                    AppUtils.getLocalizedString(context as ContextWrapper?, "payment_key_" + detail.title)

                                // The layout is inflated with the container as parent only to get
                                // matching layout params. It is not attached here.
                                val view1 = layoutInflater.inflate(
                                    R.layout.item_title,
                                    binding!!.container,
                                    false
                                )

                                val txtTitle = view1.findViewById<TextView>(R.id.txtTitle)!!

                                txtTitle.text = first

                                // These params belong to the TextView and are changed in place
                                // before it is added, so the margins apply when it joins the
                                // container.
                                val params: LinearLayout.LayoutParams =
                                    txtTitle.layoutParams as LinearLayout.LayoutParams

                                // The first section's title takes densityScaledValue as its top
                                // margin. Later titles take 20 dp converted with the system
                                // density, so a density of 2.0 gives 40 px of spacing above each
                                // later section.
                                val margin = if (index == 0) {
                                    densityScaledValue
                                } else {
                                    (20 * Resources.getSystem().displayMetrics.density).toInt()
                                }

                                params.marginStart = densityScaledValue
                                params.topMargin = margin
                                params.marginEnd = densityScaledValue
                                params.bottomMargin = densityScaledValue
                                // Only the title TextView is added to the container, not the
                                // inflated root view1.
                                binding!!.container.addView(txtTitle)

                                // Each item in a section becomes a label and value row, appended
                                // after its title, so sections and their items keep the response
                                // order.
                                itemsInDetail.forEach { item ->
                                    val view = layoutInflater.inflate(
                                        R.layout.item_confirmation,
                                        binding!!.container,
                                        false
                                    )
                                    // Labels are localized through the same "payment_key_" prefix
                                    // as titles. The values are shown raw. No step clears the
                                    // container, so each SUCCESS emission appends another full set
                                    // of views, and a null binding throws at these !! accesses.
                                    val txtContent = view.findViewById<View>(R.id.txtContent) as TextView
                                    val txtLabel = view.findViewById<View>(R.id.txtLabel) as TextView

                                    txtLabel.text =
                                        AppUtils.getLocalizedString(context as ContextWrapper?, "payment_key_" + item.key)
                                    txtContent.text = item.value
                                    binding!!.container.addView(view)
                                }
                            }
                        }
                        ResultStatus.ERROR -> {
                            hideProgressDialog()
                            handleErrorResponse(state.error, null)
                        }
                        ResultStatus.LOADING -> showProgressDialog()
                        else -> {}
                    }
                }
            }
            RENAME -> {
                val state = value as Resource<*>
                with(fragment) {
                    when (state.status) {
                        ResultStatus.SUCCESS -> {
                            // A rename marks the host activity's result as OK so the caller can
                            // see that a change happened, but the screen stays open and shows the
                            // new name.
                            activity?.setResult(Activity.RESULT_OK)
                            val name = state.data as String?
                            templateName = name
                            // A null name from the response is shown as an empty string, while
                            // templateName itself is set to null.
                            showMigrationMessage(name ?: "", "")
                            hideProgressDialog()
                        }
                        ResultStatus.ERROR -> {
                            hideProgressDialog()
                            handleErrorResponse(state.error, null)
                        }
                        ResultStatus.LOADING -> showProgressDialog()
                        else -> {}
                    }
                }
            }
            else -> {
                // Any mode other than the three constants takes this branch. On success it hides
                // progress, reports RESULT_OK and closes the host activity.
                val state = value as Resource<*>
                with(fragment) {
                    when (state.status) {
                        ResultStatus.SUCCESS -> {
                            hideProgressDialog()
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                        ResultStatus.ERROR -> {
                            hideProgressDialog()
                            handleErrorResponse(state.error, null)
                        }
                        ResultStatus.LOADING -> showProgressDialog()
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        // Which observed result is handled; any other mode handles template deletion.
        private const val DETAIL = 1
        private const val INFO = 2
        private const val RENAME = 3
    }
}
