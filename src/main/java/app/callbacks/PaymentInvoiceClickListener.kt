/*
 * Handles taps on the payment-invoice screen by reading and changing state held on
 * PaymentInvoiceFragment and navigating from it. The continue action narrows the invoices by the
 * chosen payment type. It then passes them on with the screen's aggregatorType and title
 * arguments. The two picker actions forward service lists to their screens. The type actions set
 * isDebtSelected, which the continue action later reads to choose its path. Actions that navigate
 * or call requireContext need the fragment attached.
 */
package app.callbacks

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceFragment

/**
 * One class serves several views, and id picks the action. 0 continues to the invoice options, 1
 * opens the service groups, 2 opens the sub-services, 3 picks debt and any other value picks
 * advance.
 */
class PaymentInvoiceClickListener(
    private val fragment: PaymentInvoiceFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (id) {
            0 -> {
                // options is the object sent onward; its invoiceList is replaced below by a subset
                // computed from fragment.paymentOptions.
                val options = fragment.paymentOptions?.copy(null)
                // Debt path: the first option is drawn as selected and the middle one as
                // unselected, then only debt invoices are kept.
                if (fragment.isDebtSelected) {
                    fragment.binding?.radioFirst?.background = androidx.core.content.ContextCompat.getDrawable(
                        fragment.requireContext(), R.drawable.shape_payment_type_selected
                    )
                    fragment.binding?.middleLayout?.background = androidx.core.content.ContextCompat.getDrawable(
                        fragment.requireContext(), R.drawable.shape_payment_type_unselected
                    )
                    options?.invoiceList = fragment.paymentOptions?.invoiceListOnlyDebt()
                    // When paymentOptions is null, options is null too, so this branch also shows
                    // the no-debt toast instead of navigating.
                    if (options?.invoiceList.isNullOrEmpty()) {
                        val message = fragment.getString(R.string.no_debt)
                        fragment.showToast(message)
                    } else {
                        // advance=false tells the options screen that this is a debt payment.
                        fragment.findNavController().navigate(
                            R.id.action_paymentInvoiceFragment_to_paymentInvoiceOptionsFragment,
                            bundleOf(
                                "paymentOptions" to options,
                                "aggregatorType" to fragment.arguments?.getString("aggregatorType"),
                                "title" to fragment.arguments?.getString("title"),
                                "advance" to false
                            ),
                            null
                        )
                    }
                } else {
                    fragment.binding?.radioFirst?.background = androidx.core.content.ContextCompat.getDrawable(
                        fragment.requireContext(), R.drawable.shape_payment_type_unselected
                    )
                    fragment.binding?.middleLayout?.background = androidx.core.content.ContextCompat.getDrawable(
                        fragment.requireContext(), R.drawable.shape_payment_type_selected
                    )
                    // Advance path: keeps only invoices matching the chosen prepaid service's
                    // code, with an empty code when no service is chosen.
                    options?.invoiceList = fragment.paymentOptions?.invoiceListOnlySelected(
                        fragment.prePaidService?.code.orEmpty())
                    // Unlike the debt path, an empty or null result here does nothing: no
                    // navigation and no message.
                    if (!options?.invoiceList.isNullOrEmpty()) {
                        fragment.findNavController().navigate(
                            R.id.action_paymentInvoiceFragment_to_paymentInvoiceOptionsFragment,
                            bundleOf(
                                "paymentOptions" to options,
                                "aggregatorType" to fragment.arguments?.getString("aggregatorType"),
                                "title" to fragment.arguments?.getString("title"),
                                "advance" to true
                            ),
                            null
                        )
                    }
                }
            }
            1 -> {
                // Nothing happens when the group list is null; otherwise it is copied into an
                // ArrayList, which bundleOf stores as Serializable.
                fragment.paymentOptions?.unUsedPrePaidServiceGroupList?.let {
                    fragment.findNavController().navigate(
                        R.id.action_paymentInvoiceFragment_to_invoiceServiceListFragment,
                        bundleOf("paymentInvoiceServices" to ArrayList(it)),
                        null
                    )
                }
            }
            2 -> {
                // Opens only when a service group is set; the current prePaidService, possibly
                // null, goes along as well.
                fragment.unusedPrePaidService?.let {
                    fragment.findNavController().navigate(
                        R.id.action_paymentInvoiceFragment_to_invoiceServiceSubListFragment,
                        bundleOf(
                            "paymentInvoiceServices" to it,
                            "paymentInvoiceSubServices" to fragment.prePaidService
                        ),
                        null
                    )
                }
            }
            // Debt type chosen; updateTypeSelection is called after the flag changes.
            3 -> {
                fragment.isDebtSelected = true
                fragment.updateTypeSelection()
            }
            else -> {
                // Any id other than 0 to 3 selects advance.
                fragment.isDebtSelected = false
                fragment.updateTypeSelection()
            }
        }
    }
}
