/*
 * Builds a payment screen for the invoices of one service account and fills the amount field from
 * the invoice or invoices the user picks. onCreate copies the arguments into fields, and
 * onViewCreated reads them to pick a path: one invoice is prefilled directly, several become
 * checkboxes, and insurance-type merchants get a read-only invoice list. updateAmounts recomputes
 * the amount and its editability from a list of checked invoices and can replace selectedInvoice,
 * which onViewCreated also reads. Payment results, LiveData updates, clicks and amount edits are
 * handed to helper objects that each receive this fragment, and binding is only non-null between
 * onCreateView and onDestroyView.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import adapter.InvoiceAdapter
import adapter.InvoiceItem
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.Invoice
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.custom.CheckboxView
import app.callbacks.AmountTextWatcher
import callbacks.CheckedForAllListener
import app.callbacks.PaymentClickListener
import app.callbacks.PaymentOptionsHiltFragment
import app.callbacks.PaymentResultHandler
import app.billing.CheckBoxWithData
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.PaymentOptionsBinding
import kotlin.math.roundToLong

class PaymentInvoiceOptionsFragment : PaymentOptionsHiltFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?. and
     * does nothing when no view exists.
     */
    var binding: PaymentOptionsBinding? = null
    var paymentOptions: PaymentOptionsResponse? = null
    var aggregatorType: String? = null
    var title: String? = null
    /**
     * The view model is created on first access to .value and is scoped to this fragment.
     */
    val viewModel: Lazy<PaymentViewModel> = viewModels()
    var accountInfo: AccountInfo? = null
    var card: Card? = null
    var selectedInvoice: Invoice? = null
    /**
     * True only when the list has more than one invoice; a missing list counts as false.
     */
    var hasMultipleInvoices = false
    var isSelectionLocked = false
    private var isAdvance: Boolean? = false

    // Merchants whose invoices are paid as mortgage/insurance payments
    private val merchantIds = arrayListOf(58)

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentResultHandler(this, 0)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every argument is copied into a field here. The bundle is kept, so the values are read
        // again when the fragment is recreated.
        paymentOptions = arguments?.getParcelable("paymentOptions")
        hasMultipleInvoices =
            paymentOptions?.invoiceList?.size?.let { it > 1 } ?: false
        aggregatorType = arguments?.getString("aggregatorType")
        // Bundle.getBoolean returns false for a missing key, so isAdvance is null only when there
        // is no arguments bundle at all.
        isAdvance = arguments?.getBoolean("advance")
        title = arguments?.getString("title")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment_invoice_options, container, false)
        binding = PaymentOptionsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? PaymentActivity)?.setToolbarTitle(getString(R.string.payment))
        binding?.title?.text = title
        viewModel.value.run {
            // Both observers use viewLifecycleOwner, so LiveData stops delivering to them once the
            // view is destroyed.
            preInputLiveData.observe(
                viewLifecycleOwner,
                PaymentResultHandler(this@PaymentInvoiceOptionsFragment, 2)
            )
            transactionResults.observe(
                viewLifecycleOwner,
                PaymentResultHandler(this@PaymentInvoiceOptionsFragment, 1)
            )
        }
        binding?.subscriberName?.text = paymentOptions?.serviceAccount?.abonCode
        binding?.description?.text = paymentOptions?.serviceAccount?.description
        // This runs before the single-invoice branch assigns selectedInvoice, so the sole invoice
        // in the list is read when no invoice is selected yet.
        val shownInvoice = selectedInvoice ?: paymentOptions?.invoiceList?.singleOrNull()
        // The invoice name and detail stay visible only when the invoice has both a code and a
        // description and the advance flag is true; a null flag does not hide them by itself.
        if (shownInvoice?.serviceCode.isNullOrEmpty() || shownInvoice?.serviceDescription.isNullOrEmpty() || isAdvance == false) {
            binding?.invoiceName?.visibility = View.GONE
            binding?.invoiceDetail?.visibility = View.GONE
        }

        val merchantId = paymentOptions?.serviceAccount?.merchantId
        // A null merchant id is not in the list, so the screen then takes the non-insurance path.
        val isInsurance = merchantIds.contains(merchantId)
        val items = arrayListOf<InvoiceItem>()
        val size = paymentOptions?.invoiceList?.size
        // A null or empty invoice list matches neither branch, so no invoice is selected and no
        // checkboxes are built.
        if (size == 1) {
            binding?.deptCheckBox?.visibility = View.GONE
            selectedInvoice = paymentOptions?.invoiceList?.get(0)
            // The detail line has the form "code - description".
            binding?.invoiceDetail?.text =
                "${selectedInvoice?.serviceCode} - ${selectedInvoice?.serviceDescription}"
            updateAmountHints(selectedInvoice, isInsurance)
            // The field is prefilled with the debt, or left empty when there is none.
            binding?.paymentAmountEditText?.setText(selectedInvoice?.currentDebt?.toString() ?: "")
            if (isInsurance) {
                paymentOptions?.serviceAccount?.merchantId?.let {
                    if (it == 58) {
                        // Only these two service codes show the insurance info block; any other
                        // code gets the monthly payment title instead.
                        if (selectedInvoice?.serviceCode.equals("81600600") || selectedInvoice?.serviceCode.equals(
                                "81600500"
                            )
                        ) {
                            binding?.run {
                                showInsuranceInfo()
                            }
                        } else {
                            binding?.additionalTitle?.text = getText(R.string.monthly_payment)
                        }
                    }
                }


                // In the insurance path the editable amount is hidden, and the debt is shown as a
                // row in the invoice list instead.
                binding?.paymentAmountEditText?.visibility = View.GONE
                val item = InvoiceItem(
                    selectedInvoice?.serviceDescription ?: "",
                    selectedInvoice?.currentDebt?.toString() ?: ""
                )
                items.add(item)
            }
        } else if (hasMultipleInvoices) {
            binding?.deptCheckBox?.visibility = View.VISIBLE
            // Each invoice gets one checkbox, and the checkbox id is its zero-based position in
            // the list.
            paymentOptions?.invoiceList?.forEachIndexed { index, invoice ->
                val formatText = "${invoice.serviceDescription} (${invoice.currentDebt})"
                // Because this runs once per invoice, additionalTitle ends up with the text chosen
                // for the last invoice. The info block stays visible if any invoice matched one of
                // the two codes.
                if (isInsurance) {
                    paymentOptions?.serviceAccount?.merchantId?.let {
                        if (it == 58) {
                            if (invoice.serviceCode.equals("81600600") || invoice.serviceCode.equals(
                                    "81600500"
                                )
                            ) {
                                binding?.run {
                                    showInsuranceInfo()
                                }
                            } else {
                                binding?.additionalTitle?.text = getText(R.string.monthly_payment)
                            }
                        }
                    }


                    binding?.paymentAmountEditText?.visibility = View.GONE
                    val item = InvoiceItem(
                        invoice.serviceDescription ?: "", invoice.currentDebt?.toString() ?: ""
                    )
                    items.add(item)
                }
                binding?.deptCheckBox?.run {
                    val checkBox = CheckBox(context).apply {
                        // In the insurance path every checkbox starts checked; otherwise all start
                        // unchecked.
                        isChecked = isInsurance
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = this@run.paddingSmall
                        }
                        this@run.paddingLarge.let {
                            setPadding(it, it, it, it)
                        }
                        id = index
                        text = formatText
                        // Long descriptions are cut after six lines and end with an ellipsis.
                        maxLines = 6
                        ellipsize = TextUtils.TruncateAt.END
                        setBackgroundResource(R.drawable.shape_background_input)
                        TextViewCompat.setTextAppearance(
                            this,
                            R.style.textStyle2
                        )
                    }
                    // Each checkbox is paired with its invoice and added to checkBoxItems, then
                    // shown inside the checkBoxRoot container of deptCheckBox.
                    val checkBoxWithData = CheckBoxWithData(invoice, checkBox)
                    checkBoxItems.add(checkBoxWithData)
                    findViewById<LinearLayout>(R.id.checkBoxRoot).addView(checkBox)
                }
            }

            // The listener is attached only after all the checkboxes have been added.
            binding?.deptCheckBox?.setOnCheckedForAllListener(
                CheckedForAllListener(
                    this,
                    isInsurance
                )
            )
        }

        if (isInsurance) {
            // Items are only collected in the insurance path, so the list is filled whenever an
            // insurance merchant has at least one invoice.
            if (items.isNotEmpty()) {
                binding?.run {
                    additionalLayout.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(requireContext())
                    additionalInfo.let {
                        it.layoutManager = layoutManager
                        val invoiceAdapter = InvoiceAdapter()
                        invoiceAdapter.dataList.clear()
                        invoiceAdapter.dataList.addAll(items)
                        invoiceAdapter.notifyDataSetChanged()
                        it.adapter = invoiceAdapter
                    }
                }
            }
            binding?.run {
                subscriberText.text = getString(R.string.credit_code)
                descriptionText.text =
                    getString(R.string.payment_mortgage)
                information.text =
                    getString(R.string.payment_key_information)
                // This runs after the multi-invoice branch, so for insurance merchants it
                // overrides the VISIBLE state set there.
                deptCheckBox.visibility = View.GONE
            }
            binding?.deptCheckBox?.checkedItems?.run {
                if (!this.isNullOrEmpty()) {
                    // In the insurance path, if the checkbox view reports checked items, they fill
                    // the amount through updateAmounts at once.
                    updateAmounts(true, this)
                }
            }
        }
        // A null partialPaymentAllowed, or no selected invoice as in the multi-invoice case,
        // leaves the field editable; only an explicit false locks it.
        if (selectedInvoice?.partialPaymentAllowed == false) {
            binding?.paymentAmountEditText?.isClickable = false
            binding?.paymentAmountEditText?.isFocusable = false
        } else {
            binding?.paymentAmountEditText?.isClickable = true
            binding?.paymentAmountEditText?.isFocusable = true
        }
        // The watcher is added after every setText above, so the prefilled amounts do not reach
        // it, while later updateAmounts calls do.
        binding?.paymentAmountEditText?.addTextChangedListener(AmountTextWatcher(this))
        binding?.btnContinue?.setOnClickListener(PaymentClickListener(this, 0))
        binding?.container?.setOnClickListener(
            PaymentClickListener(
                this,
                1
            )
        )
    }

    /**
     * A null list changes nothing. With two or more entries, the Invoice debts are summed, rounded
     * to two decimals and locked. With one entry, that invoice becomes selectedInvoice, and its
     * debt and editability are used. An empty list sets a locked "0.0".
     */
    fun updateAmounts(isInsurance: Boolean, list: List<Any>?) {
        if (list != null) {
            if (list.size > 1) {
                // Example: debts 12.34 and 7.106 sum to 19.446, times 100 gives 1944.6, which
                // rounds to 1945 and shows as 19.45. Entries that are not Invoice, or that have no
                // debt, add nothing.
                var double = 0.0
                list.forEach {
                    if (it is Invoice) {
                        it.currentDebt?.let { amount ->
                            double += amount
                        }
                    }
                }
                binding?.paymentAmountEditText?.isClickable = false
                binding?.paymentAmountEditText?.isFocusable = false
                binding?.paymentAmountEditText?.setText(
                    ((double * 100).roundToLong() / 100.0).toString()
                )
                // For a combined total, the min/max hint line is hidden.
                binding?.amountPayable?.visibility = View.GONE
            } else if (list.size == 1) {
                selectedInvoice = list[0] as? Invoice
                selectedInvoice?.let { invoice ->
                    binding?.paymentAmountEditText?.isClickable =
                        invoice.partialPaymentAllowed == true
                    binding?.paymentAmountEditText?.isFocusable =
                        invoice.partialPaymentAllowed == true
                    binding?.paymentAmountEditText?.setText(invoice.currentDebt?.toString() ?: "")
                    // The hint is recomputed for the newly selected invoice.
                    updateAmountHints(invoice, isInsurance)
                }
            } else {
                binding?.paymentAmountEditText?.isClickable = false
                binding?.paymentAmountEditText?.isFocusable = false
                binding?.paymentAmountEditText?.setText("0.0")
                binding?.amountPayable?.visibility = View.GONE
            }
        }
    }

    /**
     * The min/max hint is hidden for insurance merchants but still filled in. A missing minimum
     * falls back to 0.01, and a missing maximum becomes an empty string inside
     * amount_payable_format.
     */
    private fun updateAmountHints(selectedInvoice: Invoice?, isInsurance: Boolean) {
        if (isInsurance) {
            binding?.amountPayable?.visibility = View.GONE
        } else {
            binding?.amountPayable?.visibility = View.VISIBLE
        }
        val min = String.format(
            getString(R.string.min_format), selectedInvoice?.minAllowedAmount ?: 0.01
        )
        val max = selectedInvoice?.maxAllowedAmount?.let {
            String.format(
                getString(R.string.max_format), it
            )
        } ?: ""
        if (min.isNotEmpty() || max.isNotEmpty()) {
            binding?.amountPayable?.text =
                String.format(getString(R.string.amount_payable_format), min, max)
        }
    }

    private fun showInsuranceInfo() {
        // Shows the important-info block with the insurance title and description texts; it is
        // only called from the two service-code checks in onViewCreated.
        binding?.run {
            additionalTitle?.text = getText(R.string.insurance_payment)
            (importantInfo.container as ConstraintLayout).visibility = View.VISIBLE
            (importantInfo.infoTitle as MaterialTextView).text =
                getText(R.string.payment_key_information)
            (importantInfo.infoDescription as MaterialTextView).text =
                getText(R.string.mortgage_insurange_description)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
