/*
 * Turns observed Resource results into UI on AggregatorListFragment, and observerId chooses the
 * branch: 0 handles the aggregator's billing parameters, and any other id handles its payment
 * options. For the parameter list, the response is stored on the fragment and sorted by
 * BillingParameterComparator. Each unconditional parameter then becomes an input view appended to
 * the fragment's layout. Select and radio views get OpenValueListAction and
 * ConditionalFieldUpdater, so later picks update the form. For payment options, the result decides
 * between a toast and one of two navigation targets. Both branches show the progress dialog on
 * LOADING and hide it on SUCCESS or ERROR.
 */
package app.callbacks

import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.billing.DateInputView
import app.billing.NumberInputView
import app.billing.SelectInputView
import app.corporate.remote.Resource
import app.corporate.remote.ResultStatus
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AggregatorResponse
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import az.unibank.mbanking.corporate.ui.create.payment.AggregatorListFragment
import az.unibank.mbanking.corporate.ui.custom.RadioGroupView
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * Keeps a reference to the fragment, so both branches read and write its binding,
 * aggregatorResponse, category and title directly.
 */
class AggregatorResultObserver(
    private val fragment: AggregatorListFragment,
    private val observerId: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        // The observer is typed Any, so every value must be a Resource; any other type fails this
        // cast with ClassCastException.
        val response = it as Resource<*>

        when (observerId) {
            // AGGREGATOR LIST
            0 -> {
                when (response.status) {

                    ResultStatus.SUCCESS -> {
                        fragment.hideProgressDialog()
                        // Stored on the fragment because ConditionalFieldUpdater later searches
                        // its billingParameters, and the payment-options branch reads its
                        // aggregatorType. The sort then orders by displayOrder with nulls first,
                        // so orders 3, null, 1 are appended as null, 1, 3.
                        fragment.aggregatorResponse = response.data as AggregatorResponse?
                        fragment.aggregatorResponse?.billingParameters?.sortedWith(
                            BillingParameterComparator()
                        )?.forEach { billingParameter ->

                                //some of billing parameters have condition fields and we must show parameters after select particular value of
                                //condition parameter, because of that we filtered parameter which has condition fields
                            if (billingParameter?.conditionValue == null && billingParameter?.conditionName == null) {
                                // Parameters carrying a condition are left for
                                // ConditionalFieldUpdater, which adds the one whose conditionName
                                // and conditionValue match a radio pick. Any componentType other
                                // than the four handled here gives an empty LinearLayout instead
                                // of an input.
                                val inputView = when (billingParameter?.componentType) {
                                    "text" -> {
                                        // Both cases build a NumberInputView; the category only
                                        // decides the input type, and every category other than
                                        // MOBILE keeps the view's own default.
                                        when (fragment.category) {
                                            "MOBILE" -> {
                                                // mobile numbers are typed with the phone keyboard
                                                fragment.context?.let { context ->
                                                    NumberInputView(context).apply {
                                                        setView(billingParameter)
                                                        setInputType(InputType.TYPE_CLASS_PHONE)
                                                    }
                                                }
                                            }
                                            else -> fragment.context?.let { context ->
                                                NumberInputView(context).apply {
                                                    setView(billingParameter)
                                                }
                                            }
                                        }

                                    }
                                    "select" -> fragment.context?.let { context ->
                                        SelectInputView(context as FragmentContextWrapper).apply {
                                            setView(billingParameter)
                                            // Tapping the view opens the value picker, and
                                            // SelectedValueHandler writes the pick back into this
                                            // same view.
                                            setOnSelect(OpenValueListAction(billingParameter,
                                                fragment, this))
                                        }
                                    }.also { selectView ->
                                        // if number of select Parameter Values is 1, we automatically select this and hide SelectView
                                        billingParameter.billingParameterValues?.takeIf {
                                            // With no values, or with two or more, the view stays
                                            // visible and unselected until the picker sets it.
                                            it.size == 1
                                        }?.apply {
                                            if (selectView != null) {
                                                // Sets the same three fields SelectedValueHandler
                                                // sets after a manual pick, so a hidden view carries
                                                // its value just like a picked one.
                                                selectView.paramName = billingParameter.paramName
                                                selectView.selectedValue = this[0]
                                                selectView.valueView?.text = this[0].label
                                            }

                                            selectView?.visibility = View.GONE
                                        }
                                    }
                                    "date" -> fragment.context?.let { context ->
                                        DateInputView(context as FragmentContextWrapper).apply {
                                            setView(billingParameter)
                                        }
                                    }
                                    "radio_button" -> {
                                        fragment.context?.let { context ->
                                            RadioGroupView(context, null).apply {
                                                setView(billingParameter)

                                                // Each radio change rebuilds the conditional area
                                                // from aggregatorResponse, which relies on the
                                                // response having been stored before this loop runs.
                                                setOnSelect(ConditionalFieldUpdater(
                                                    fragment, this))

                                            }
                                        }
                                    }
                                    else -> LinearLayout(fragment.context)
                                }

                                (fragment.binding?.layoutView as LinearLayout?)?.addView(inputView)
                            }
                        }
                    }

                    // ERROR and SUCCESS both hide the dialog shown on LOADING, so the progress
                    // closes whichever way the request ends.
                    ResultStatus.ERROR -> {
                        fragment.hideProgressDialog()
                        fragment.handleErrorResponse(response.error, null)
                    }

                    ResultStatus.LOADING -> {
                        fragment.showProgressDialog()
                    }
                }
            }

            // PAYMENT OPTIONS OF THE AGGREGATOR
            else -> {
                when (response.status) {
                    ResultStatus.SUCCESS -> {
                        fragment.hideProgressDialog()
                        (response.data as PaymentOptionsResponse?)?.let {
                            // A null onlyInvoices leaves the screen as it is: the dialog is
                            // hidden, but there is no navigation and no message.
                            if (it.onlyInvoices != null) {
                                if (it.onlyInvoices) {
                                    // A null or empty invoiceList means nothing is owed, and this
                                    // shows the no_debt toast instead of opening an empty invoice
                                    // screen.
                                    if (it.invoiceList.isNullOrEmpty()) {
                                        fragment.showToast(fragment.getString(R.string.no_debt))
                                    } else {
                                        // Both destinations get the same bundle: this response,
                                        // the aggregatorType from the earlier list response (null
                                        // if that response never arrived), and the fragment's
                                        // title.
                                        fragment.findNavController().navigate(R.id.action_aggregatorListFragment_to_paymentInvoiceOptionsFragment,
                                            bundleOf(
                                                "paymentOptions" to it,
                                                "aggregatorType" to fragment.aggregatorResponse?.aggregatorType,
                                                "title" to fragment.title
                                            )
                                        )
                                    }
                                } else {
                                    // When onlyInvoices is false, the code goes to the payment
                                    // invoice screen without checking invoiceList.
                                    fragment.findNavController().navigate(R.id.action_aggregatorListFragment_to_paymentInvoiceFragment,
                                        bundleOf(
                                            "paymentOptions" to it,
                                            "aggregatorType" to fragment.aggregatorResponse?.aggregatorType,
                                            "title" to fragment.title
                                        )
                                    )
                                }
                            }

                        }

                    }
                    ResultStatus.ERROR -> {
                        fragment.hideProgressDialog()
                        fragment.handleErrorResponse(response.error, null)
                    }
                    ResultStatus.LOADING -> {
                        fragment.showProgressDialog()
                    }
                }
            }
        }
    }
}
