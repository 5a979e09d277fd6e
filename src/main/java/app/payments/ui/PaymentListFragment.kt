package app.payments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogFragment
import app.base.PrefsProvider
import app.listener.ClickListener
import app.payment.create.BulkApprovalCoroutine
import app.payment.create.BulkApprovalWithOtpCoroutine
import app.payment.create.BulkSignAndRejectCoroutine
import app.sign.PaymentPathProvider
import app.ui.binding.FilterItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity
import kotlinx.coroutines.launch

/**
 * Shows the payment list filtered by status and runs bulk approve and reject. The selection
 * LiveData lets the host check or uncheck every visible payment.
 */
class PaymentListFragment(private val selection: MutableLiveData<Boolean>) : BaseDialogFragment() {

    val viewModel: PaymentViewModel by viewModels()
    private lateinit var mAdapter: PaymentListAdapter

    private lateinit var binding: FilterItemBinding
    var selectedItem : PaymentListItem? = null

    private var statusFilter: PaymentStatus = PaymentStatus.ALL_PAYMENTS

    private var payments: ArrayList<PaymentListItem> = arrayListOf()
    var signMethod = "ASAN"
    private var detailsPending = false
    /**
     * Filled by BulkSignHandler before signing starts. The later biometry, ASAN and OTP callbacks
     * read it, so they approve the same confirmed set.
     */
    val selectedWfIds = arrayListOf<Int>()
    val transferTypes = arrayListOf(
        PaymentListItem.TransferType.MC2MC,
        PaymentListItem.TransferType.MA2MA,
        PaymentListItem.TransferType.MC2MA,
        PaymentListItem.TransferType.MA2MC,
        PaymentListItem.TransferType.MA2BA
    )


    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The `!!` means a cancelled result that carries data must include an "error" extra.
        if (it.resultCode == Activity.RESULT_CANCELED && it.data != null) {
            viewModel.addErrorReq(it.data!!.getStringExtra("error")!!)
        }
    }

    private val approveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            updateEmptyState()
            showAlertConnectionWithAction(getString(R.string.payment_created))
        }
    }

    private val rejectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            updateEmptyState()
            showAlertConnectionWithAction(getString(R.string.rejected_success))
        }
    }

    private var allSelected = false
    private val itemClickListener = object : ClickListener {
        override fun onItemClick(position: Int) {
            // The position indexes the filtered list, so the adapter must be showing
            // getFilteredPayments() for the right item to open.
            val intent = Intent(
                requireContext(),
                PaymentHistoryDetailsActivity::class.java
            ).putExtra("paymentItem", getFilteredPayments()[position])
            detailsLauncher.launch(intent)
        }
    }

    companion object {
        const val INITIAL_FILTER_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_payments_list, container, false)
        binding = FilterItemBinding.bind(view)

        return binding.root
    }

    /**
     * Every branch does the same thing: hide the bottom bar, clear allSelected and turn selection
     * mode off. A caller that wants selection mode on has to enable it after this call.
     */
    private fun updateEmptyState() {
        when (statusFilter) {
            PaymentStatus.SUCCESS -> {

                binding.bottomLayout.visibility = View.GONE
                allSelected = false
                mAdapter.setSelectionMode(false)
            }
            PaymentStatus.CANCELED -> {
                binding.bottomLayout.visibility = View.GONE
                allSelected = false
                mAdapter.setSelectionMode(false)
            }
            else -> {
                binding.bottomLayout.visibility = View.GONE
                allSelected = false
                mAdapter.setSelectionMode(false)
            }
        }
    }

    /**
     * ALL_PAYMENTS returns the backing list itself; other filters return a new list. The items are
     * shared in both cases, so isChecked changes reach payments either way.
     */
    private fun getFilteredPayments(): List<PaymentListItem> {
        return if (statusFilter == PaymentStatus.ALL_PAYMENTS) payments else payments.filter { it.status == statusFilter }
    }

    override fun onViewCreated(view: View) {

        // Read on every view creation. BulkSignHandler compares it with "ASAN".
        signMethod = PaymentPathProvider.currentSignMethod()


        // One-shot flag. It is cleared right after it is read, so the waiting-for-sign filter
        // opens only on the first view creation after the flag was set.
        if (PrefsProvider.getPrimaryPrefs().getValueBoolean("openWaitingList")) {
            PrefsProvider.getPrimaryPrefs().save("openWaitingList", false)
            statusFilter = PaymentStatus.WAITING_FOR_SIGN
            binding.filterTitle.text = getString(R.string.waiting_for_sign)
        }

        viewModel.paymentsResponse.observe(viewLifecycleOwner, ::handleResponse)
        viewModel.allSelectResponse.observe(viewLifecycleOwner, ::handleAllSelectEvent)
        viewModel.singleSelectResponse.observe(viewLifecycleOwner, ::handleSingleSelectEvent)

        viewModel.loadPayments()

        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext()
            )
            mAdapter = PaymentListAdapter(
                payments,
                itemClickListener,
                allSelected,
                { payment ->
                    selectedItem = payment
                    // Any item that reaches these callbacks must carry a wfId. The second argument
                    // is the only difference between the two callbacks.
                    viewModel.selectPayment(payment.wfId!!, false)
                },
                { payment ->
                    selectedItem = payment
                    viewModel.selectPayment(payment.wfId!!, true)
                },
                    { payment ->
                    val intent = Intent(requireActivity(), MigrationActivity::class.java)


                        // Asks MigrationActivity to open the payment's downloadUri as a URL
                        // without returning to main.
                        intent.apply {
                            putExtra("isUrl", true)
                            putExtra("flow", 3)
                            putExtra("fileUrl", payment.downloadUri)
                            putExtra("backToMain", false)
                        }
                        startActivity(intent)
                        Log.d("TAG", "shareDocument: ${payment.downloadUri}")
                    })

            recyclerView.adapter = mAdapter

            filterView.setOnClickListener {
                showFilterMenu()
            }

            createPayment.setOnClickListener {
                // No dialog opens here. The fragment hands RESULT_OK with OPEN_CREATE_DIALOG back
                // to the screen that launched this activity, then finishes.
                val intent = Intent(requireContext(), requireActivity().javaClass).putExtra(OPEN_CREATE_DIALOG, true)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }

            approve.setOnClickListener {
                // Builds the dialog text with one receiver name per selected id, one per line. For
                // example, ids [7, 9] give "name7\nname9\n". first() finds a match because the ids
                // come from payments.
                val wfIds = getSelectedWfIds()
                var waitingPayments = ""
                wfIds.forEach {
                    val paymentName =
                        payments.filter { p -> p.wfId == it }.map { p -> p.receiverName }
                    waitingPayments += "${paymentName.first()}\n"
                }
                getCustomDialog().init(
                    waitingPayments,
                    BulkSignHandler(this@PaymentListFragment, wfIds),
                    "waitingForSign"
                )
                getCustomDialog().showDialog(requireActivity())
                // Makes showAlertConnectionWithAction skip showing its dialog until
                // handleSingleSelectEvent clears the flag.
                detailsPending = true
            }

            reject.setOnClickListener {
                // The ids are captured at click time, so selection changes made while the dialog
                // is open do not change what gets rejected.
                getCustomDialog().init(
                    reject.text.toString(),
                    ConfirmWfIdsAction(this@PaymentListFragment, getSelectedWfIds()),
                    "reject"
                )
                getCustomDialog().showDialog(requireActivity())
            }
        }

        // Only visible items are toggled. getSelectedWfIds reads all payments, so items hidden by
        // the filter that were checked earlier still count.
        selection.observe(viewLifecycleOwner) { selected ->
            allSelected = selected
            if (!allSelected) {
                getFilteredPayments().forEach { payment ->
                    payment.isChecked = false
                }
            } else {
                getFilteredPayments().forEach { payment ->
                    payment.isChecked = true
                }
            }
            updateEmptyState()
            mAdapter.setSelectionMode(allSelected)
            mAdapter.notifyDataSetChanged()
        }
        binding.selectAll.setOnClickListener {
            allSelected = !allSelected
            if (!allSelected) {
                getFilteredPayments().forEach { payment ->
                    payment.isChecked = false
                }
            } else {
                getFilteredPayments().forEach { payment ->
                    payment.isChecked = true
                }
            }
            updateEmptyState()
            mAdapter.setSelectionMode(allSelected)
            mAdapter.notifyDataSetChanged()
        }

        viewModel.signatureData.observe(viewLifecycleOwner, ::handleSignatureData)
        viewModel.signatureError.observe(viewLifecycleOwner, ::handleSignatureError)
        viewModel.toastMessage.observe(viewLifecycleOwner, ::handleShowToast)
        viewModel.otpSignature.observe(viewLifecycleOwner, ::handleOtpSignature)
        viewModel.refreshEvent.observe(viewLifecycleOwner, ::handleRefresh)
    }

    private fun handleRefresh(byte: Byte) {
        viewModel.loadPayments()
    }

    /**
     * The cast relies on map building an ArrayList. Every checked item must have a wfId.
     */
    private fun getSelectedWfIds(): ArrayList<Int> = payments.filter { it.isChecked }.map {
        it.wfId!!
    } as ArrayList<Int>

    /**
     * SUCCESS only resets the selection UI here. The list itself is replaced in
     * handleAllSelectEvent, which also hides the loader.
     */
    private fun handleResponse(response: State<List<PaymentListItem>>) {
        when (response.status) {
            Status.LOADING -> {
                showLoader()
            }
            Status.SUCCESS -> {

                updateEmptyState()
            }
            Status.ERROR -> {
            }
        }
    }

    private fun handleAllSelectEvent(it: State<AllSelectResponse>) {
        when (it.status) {
            Status.SUCCESS -> {
                hideLoader()

                // Replaces payments with a new list, and getFilteredPayments reads from it from
                // now on. downloadUri is taken from fileUrl.
                payments = it.data!!.transactionDetails.map { items ->
                    PaymentListItem(
                        items.accountNumber,
                        items.image,
                        items.maskedFin,
                        items.receiverAccountNumber,
                        items.receiverBank,
                        items.receiverCompany,
                        items.receiverMaskedFin,
                        items.receiverName,
                        items.senderBankCode,
                        items.senderBankName,
                        items.senderCompany,
                        items.senderMaskedFin,
                        items.senderName,
                        items.senderTaxId,
                        items.senderVoen,
                        items.paymentPurpose,
                        items.paymentSum,
                        items.receiverId,
                        items.senderId,
                        items.transactionTime,
                        items.transferType,
                        items.status,
                        items.transferGuid,
                        items.currency,
                        items.commission,
                        items.transactionNumber,
                        items.transactionID,
                        items.id,
                        items.templateId,
                        wfId = items.wfId,
                        wfBulkIds = items.wfBulkIds,
                        siftingResponse = items.siftingResponse,
                        id = items.id,
                        accountReqBody = items.accountReqBody,
                        downloadUri = items.fileUrl
                    )

                } as ArrayList

                updateEmptyState()

                mAdapter.notifyDataSetChanged()
            }
            Status.ERROR -> {
            }
            Status.LOADING -> {
                showLoader()
            }
        }
    }

    private fun handleSingleSelectEvent(it: State<SingleResponse>) {
        // Cleared on every status, LOADING included, so pending alerts show again once a
        // single-select response arrives.
        detailsPending = false

        when(it.status) {
            Status.SUCCESS -> {
                hideLoader()
                val intent = Intent(
                    requireContext(),
                    SignActivity::class.java
                ).putExtra(START_FLOW, SINGLE_IN_CART)
                    .putExtra("paymentItem", it.data!!.paymentDetails)
                // The template extra is added only when the response has one.
                if (it.data?.template != null) {
                    intent.putExtra("template", it.data!!.template)
                }
                viewModel.clearSingleSelect()
                approveLauncher.launch(intent)
            }
            Status.ERROR -> {
            }
            Status.LOADING -> {
                showLoader()
            }
        }
    }

    private fun handleSignatureError(throwsMessage: Int) {
        Toast.makeText(requireContext(), throwsMessage, Toast.LENGTH_SHORT).show()
    }

    private fun handleOtpSignature(otpCode: String){
        // SIGN approves every id in selectedWfIds. REJECT_BULK acts only on selectedItem's wfId,
        // falling back to 0 when nothing is selected. Any other action does nothing.
        when(creationAction) {
            SIGN -> {
                viewModel.viewModelScope.launch(block = BulkApprovalWithOtpCoroutine(viewModel, selectedWfIds, otpCode = otpCode))
            }

            REJECT_BULK -> {
                viewModel.prepareReject()
                // prepareReject runs before the reject coroutine is launched.
                viewModel.viewModelScope.launch(block = BulkSignAndRejectCoroutine(viewModel, selectedItem?.wfId ?: 0, otpCode = otpCode))
            }
        }
    }

    /**
     * Dispatches on sign method and pending action. Approvals send the ids comma-joined, so [7, 9]
     * becomes "7,9".
     */
    private fun handleSignatureData(signData: SignData) {
        when(signData) {
            SignData.Biometry -> {
                when (creationAction) {
                    SIGN -> {
                        viewModel.signWithBiometry {
                            viewModel.viewModelScope.launch(block = BulkApprovalCoroutine(viewModel, selectedWfIds.joinToString(","), signature = it))
                        }
                    }
                    REJECT_BULK -> {
                        viewModel.signWithBiometry {
                            viewModel.viewModelScope.launch(block = BulkSignAndRejectCoroutine(viewModel, selectedItem?.wfId ?: 0, signature = it))
                        }
                    }
                }
            }
            SignData.Asan -> {
                when(creationAction) {
                    SIGN -> {
                        // The ASAN path sends "-" where the other paths send a signature.
                        viewModel.viewModelScope.launch(block = BulkApprovalCoroutine(viewModel, selectedWfIds.joinToString(","), signature = "-"))
                    }

                    REJECT_BULK -> {
                        viewModel.viewModelScope.launch(block = BulkSignAndRejectCoroutine(viewModel, selectedItem?.wfId ?: 0, signature = "-"))
                    }
                }
            }
            SignData.OTP -> {
                when(creationAction) {
                    SIGN -> {
                        requireContext().showOtpDialog {
                            viewModel.viewModelScope.launch(block = BulkApprovalWithOtpCoroutine(viewModel, selectedWfIds, otpCode = it))
                        }
                    }
                    REJECT_BULK -> {
                        requireContext().showOtpDialog {
                            viewModel.viewModelScope.launch(block = BulkSignAndRejectCoroutine(viewModel, selectedItem?.wfId ?: 0,  otpCode = it))
                        }
                    }
                }
            }
        }

        // Reset after dispatch so a repeated emission does not reuse the previous action.
        creationAction = ""
    }
    private fun showLoader() {
        // The loader shows only when the host is MigrationActivity. Other hosts show nothing.
        if (requireActivity() is MigrationActivity) {
            (requireActivity() as MigrationActivity).showLoader()
        }
    }

    private fun hideLoader() {
        if (requireActivity() is MigrationActivity) {
            (requireActivity() as MigrationActivity).hideLoader()
        }
    }

    /**
     * While detailsPending is set, the dialog is initialised but not shown, and its button only
     * dismisses it. Otherwise the dialog is shown and confirming it reloads payments. The
     * payment_created message picks the "sign" style; any other message picks "reject".
     */
    private fun showAlertConnectionWithAction(message: String) {
        if (!detailsPending) {
            getCustomDialog().init(message, {
                viewModel.loadPayments()
                getCustomDialog().dismiss()
            }, if (message == getString(R.string.payment_created)) "sign" else "reject")
            getCustomDialog().showDialog(requireActivity())
        } else {
            getCustomDialog().init(message, { getCustomDialog().dismiss() },
                "reject")
        }
    }

    private fun handleShowToast(resId: Int) {
        showAlertConnection(getString(resId))
    }

    /**
     * Filters are matched by their label text. filterIndex is the label's position in filtersList.
     * The current title marks the active choice.
     */
    private fun showFilterMenu() {
        val filtersList = listOf(
            getString(R.string.all_payments),
            getString(R.string.waiting_for_sign),
            getString(R.string.waiting_for_confirm),
            getString(R.string.success),
            getString(R.string.cancelled)
        )
        getCustomDialog().initFilter(
            filtersList,
            binding.filterTitle.text.toString()
        ) { filterName ->
            when (filterName) {
                getString(R.string.all_payments) -> {
                    updateFilter(PaymentStatus.ALL_PAYMENTS, filterIndex = 0, filterName = filterName)
                }
                getString(R.string.waiting_for_sign) -> {
                    updateFilter(PaymentStatus.WAITING_FOR_SIGN, filterIndex = 1, filterName = filterName)
                }
                getString(R.string.waiting_for_confirm) -> {
                    updateFilter(PaymentStatus.WAITING_FOR_APPROVAL, filterIndex = 2, filterName = filterName)
                }
                getString(R.string.success) -> {
                    updateFilter(PaymentStatus.SUCCESS, filterIndex = 3, filterName = filterName)
                }
                getString(R.string.cancelled) -> {
                    updateFilter(PaymentStatus.CANCELED, filterIndex = 4, filterName = filterName)
                }
            }
        }
        getCustomDialog().showDialog(requireActivity())
    }

    private fun updateFilter(
        newFilter: PaymentStatus,
        filterIndex: Int,
        filterName: String
    ) {
        statusFilter = newFilter
        binding.filterTitle.text = filterName
        // The adapter gets the filtered list, or payments itself for ALL_PAYMENTS.
        mAdapter.setItems(getFilteredPayments())

        mAdapter.notifyDataSetChanged()

        when (filterIndex) {
            1 -> {
                mAdapter.setSelectionMode(true)
            }

            0 -> {
                mAdapter.setSelectionMode(false)
            }
        }

        updateEmptyState()
    }
}
