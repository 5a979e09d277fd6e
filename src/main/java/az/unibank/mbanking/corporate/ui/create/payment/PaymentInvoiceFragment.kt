/*
 * Shows a dialog with the amount owed from a payment-options object and lets the user switch
 * between a debt option and a second option. onCreate reads the options from the arguments, and
 * onCreateView inflates the layout, checks its views and wraps them in a MultiStateBinding.
 * onViewCreated then fills the texts, picks the starting selection from totalDebt, and attaches
 * the click and result listeners. The isDebtSelected and isPayable flags are shared state: they
 * must be set before updateTypeSelection runs, because that method only reads isDebtSelected.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseDialogFragment
import app.ui.binding.MultiStateBinding
import app.callbacks.PaymentInvoiceClickListener
import app.callbacks.PaymentInvoiceResultListener
import com.google.android.material.button.MaterialButton

class PaymentInvoiceFragment: BaseDialogFragment(){

    /**
     * Scoped to this fragment through viewModels(); only its paymentResult is used, observed in
     * onViewCreated.
     */
    private val viewModel: PaymentViewModel by viewModels()
    /**
     * Stays null until onCreateView runs; the safe calls on it skip their updates while it is
     * null.
     */
    var binding: MultiStateBinding? = null
    @JvmField var paymentOptions: PaymentOptionsResponse? = null
    @JvmField var unusedPrePaidService: PaymentOptionsResponse.UnUsedPrePaidService? = null
    @JvmField var prePaidService: PaymentOptionsResponse.PrePaidService? = null
    /**
     * Starts true; onViewCreated clears it when totalDebt is null or 0.0.
     */
    var isDebtSelected = true
    /**
     * Cleared together with isDebtSelected; while false, radioFirst is disabled and the title
     * shows the no-debt text.
     */
    private var isPayable = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the caller put in the bundle; a missing key leaves
        // paymentOptions null.
        paymentOptions = arguments?.getParcelable("paymentOptions")
    }

    /**
     * Every call also reveals the binding's imageView, whichever text view is passed.
     */
    private fun setDescriptionText(textView: TextView, text: String) {
        textView.visibility = View.VISIBLE
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackColor))
        binding?.imageView?.visibility = View.VISIBLE
    }
    /**
     * Does nothing while unusedPrePaidService is null; when prePaidService is null, listRef gets
     * an empty string.
     */
    fun fillServiceDescriptions() {
        unusedPrePaidService?.let { service ->
            (binding?.pagerIndicator as TextView?)?.text = service.description
            setDescriptionText(binding?.pagerIndicator as TextView, unusedPrePaidService?.description ?: "")
            setDescriptionText(binding?.listRef as TextView, prePaidService?.description ?: "")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_payment_invoice, container, false)

        // Every listed view must exist in the layout; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views kept in vals are passed to the binding; the rest are only checked for presence.
        val advance = requireChild<ConstraintLayout>(R.id.advance)
        requireChild<TextView>(R.id.advance_amount)
        requireChild<ImageView>(R.id.advance_ic)
        requireChild<TextView>(R.id.advance_txt)
        val btnContinue = requireChild<MaterialButton>(R.id.btnContinue)
        val debt = requireChild<ConstraintLayout>(R.id.debt)
        val debtAmount = requireChild<TextView>(R.id.debt_amount)
        requireChild<ImageView>(R.id.debt_ic)
        requireChild<TextView>(R.id.debt_txt)
        val description = requireChild<TextView>(R.id.description)
        val descriptionLayout = requireChild<LinearLayout>(R.id.descriptionLayout)
        val information = requireChild<TextView>(R.id.information)
        val invoiceDetailType = requireChild<TextView>(R.id.invoiceDetailType)
        val invoiceDetailTypeSmallTitle = requireChild<TextView>(R.id.invoiceDetailTypeSmallTitle)
        val invoiceType = requireChild<TextView>(R.id.invoiceType)
        val invoiceTypeSmallTitle = requireChild<TextView>(R.id.invoiceTypeSmallTitle)
        val invoiceTypeTitle = requireChild<TextView>(R.id.invoiceTypeTitle)
        val paymentType = requireChild<TextView>(R.id.paymentType)
        val selectionLayout = requireChild<LinearLayout>(R.id.selectionLayout)
        val subscriberLayout = requireChild<LinearLayout>(R.id.subscriberLayout)
        val subscriberName = requireChild<TextView>(R.id.subscriberName)
        val title = requireChild<TextView>(R.id.title)

        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = MultiStateBinding(
            view as ConstraintLayout,
            advance,
            btnContinue,
            debt,
            debtAmount,
            description,
            descriptionLayout,
            information,
            invoiceDetailType,
            invoiceDetailTypeSmallTitle,
            invoiceType,
            invoiceTypeSmallTitle,
            invoiceTypeTitle,
            paymentType,
            selectionLayout,
            subscriberLayout,
            subscriberName,
            title
        )
        return view
    }

    /**
     * Exactly one of radioFirst and middleLayout gets the selected shape. contentLayout is shown
     * only when the debt option is not selected.
     */
    fun updateTypeSelection() {
        // With isDebtSelected true, radioFirst gets the selected shape and contentLayout is
        // removed from layout with GONE.
        if (isDebtSelected) {
            binding?.contentLayout?.visibility = View.GONE
            binding?.radioFirst?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_payment_type_selected
            )
            binding?.middleLayout?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_payment_type_unselected
            )
        } else {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.radioFirst?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_payment_type_unselected
            )
            binding?.middleLayout?.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_payment_type_selected
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding?.stateRef as TextView?)?.text = arguments?.getString("title")
        (activity as? PaymentActivity)?.setToolbarTitle("")
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.paymentResult.observe(viewLifecycleOwner, PaymentInvoiceResultListener(this@PaymentInvoiceFragment))
        fillServiceDescriptions()
        // For example, totalDebt 12.5 gives "12.5 AZN"; the no-payable branch below may overwrite
        // this text.
        binding?.titleView?.text = paymentOptions?.totalDebt.toString() + " AZN"

        // A null debt and an exact zero debt both switch the selection away from debt. Any
        // other value, including a negative one, keeps the defaults.
        if (paymentOptions?.totalDebt == null) {
            isDebtSelected = false
            isPayable = false
            updateTypeSelection()
        } else {
            if (paymentOptions?.totalDebt == 0.0) {
                isDebtSelected = false
                isPayable = false
                updateTypeSelection()
            }
        }

        // Disabling radioFirst keeps the debt option from being picked when there is nothing to
        // pay.
        if (!isPayable) {
            binding?.radioFirst?.isEnabled = false
            binding?.titleView?.text = getString(R.string.there_is_non)
            binding?.titleView?.background?.setTint(ContextCompat.getColor(requireContext(), R.color.textColor2))
        }

        (binding?.secondList as TextView?)?.text = paymentOptions?.serviceAccount?.abonCode
        binding?.radioSecond?.text = paymentOptions?.serviceAccount?.description
        // Each clickable view gets a listener holding this fragment and its own code from 0 to 4.
        binding?.radioFirst?.setOnClickListener(PaymentInvoiceClickListener(this, 3))
        binding?.middleLayout?.setOnClickListener(PaymentInvoiceClickListener(this, 4))
        binding?.cardView?.setOnClickListener(PaymentInvoiceClickListener(this, 0))
        binding?.pagerIndicator?.setOnClickListener(PaymentInvoiceClickListener(this, 1))
        (binding?.listRef as View?)?.setOnClickListener(PaymentInvoiceClickListener(this, 2))

        // Results sent under the "INVOICE" key reach this listener only while the view lifecycle
        // is active.
        parentFragmentManager.setFragmentResultListener(
            "INVOICE",
            viewLifecycleOwner,
            PaymentInvoiceResultListener(this)
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
