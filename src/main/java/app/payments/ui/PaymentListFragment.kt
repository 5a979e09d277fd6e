package app.payments.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogFragment
import app.base.PrefsProvider
import session.PaymentPathProvider
import app.ui.binding.FilterItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.payments.PaymentHistoryDetailsActivity

/**
 * Shows the payment list filtered by status and runs bulk approve and reject. The selection
 * LiveData lets the host check or uncheck every visible payment.
 */
class PaymentListFragment(@JvmField val selection: MutableLiveData<Boolean>) : BaseDialogFragment() {
    // The system recreates the page with no arguments (a turned or restored main screen, which then
    // opens its dashboard in place of the payments tab), so it needs one.
    constructor() : this(MutableLiveData())

    val viewModel: PaymentViewModel by viewModels()
    lateinit var mAdapter: PaymentListAdapter

    lateinit var binding: FilterItemBinding
    @JvmField var selectedItem : PaymentListItem? = null

    @JvmField var statusFilter: PaymentStatus = PaymentStatus.ALL_PAYMENTS

    @JvmField var payments: ArrayList<PaymentListItem> = arrayListOf()
    @JvmField var signMethod = "ASAN"
    // The select-all toggle: set while every visible payment is checked.
    var detailsPending = false
    /**
     * Filled by BulkSignHandler before signing starts. The later ASAN and OTP callbacks read it, so
     * they approve the same confirmed set.
     */
    @JvmField val selectedWfIds = arrayListOf<Int>()
    @JvmField val transferTypes = arrayListOf(
        PaymentListItem.TransferType.MC2MC,
        PaymentListItem.TransferType.MA2MA,
        PaymentListItem.TransferType.MC2MA,
        PaymentListItem.TransferType.MA2MC,
        PaymentListItem.TransferType.MA2BA
    )


    // The details screen reports back whether history or templates changed.
    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PaymentCallback(this, 9)
    )

    @JvmField val approveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PaymentCallback(this, 10)
    )

    @JvmField val rejectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentCallback(this, 11))

    @JvmField var allSelected = false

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
     * A status filter that leaves no rows shows the empty layout in place of the list.
     */
    fun updateEmptyState() {
        val empty = getFilteredPayments().isEmpty()
        binding.paymentsList.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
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
    fun getFilteredPayments(): List<PaymentListItem> {
        return if (statusFilter == PaymentStatus.ALL_PAYMENTS) payments else payments.filter { it.status == statusFilter }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Read on every view creation. BulkSignHandler compares it with "ASAN".
        signMethod = PaymentPathProvider.currentSignMethod()


        // One-shot flag. It is cleared right after it is read, so the waiting-for-sign filter
        // opens only on the first view creation after the flag was set.
        if (PrefsProvider.getPrimaryPrefs().getValueBoolean("openWaitingList")) {
            PrefsProvider.getPrimaryPrefs().save("openWaitingList", false)
            statusFilter = PaymentStatus.WAITING_FOR_SIGN
            binding.selectedStatusText.text = getString(R.string.waiting_for_sign)
        }

        binding.apply {
            paymentsList.layoutManager = LinearLayoutManager(
                requireContext()
            )
            mAdapter = PaymentListAdapter(
                getFilteredPayments(),
                { payment, _, _ ->
                    val intent = Intent(
                        requireContext(),
                        PaymentHistoryDetailsActivity::class.java
                    ).putExtra("paymentItem", payment)
                    detailsLauncher.launch(intent)
                },
                allSelected,
                { payment ->
                    selectedItem = payment
                    // Any item that reaches these callbacks must carry a wfId. The flag asks for
                    // a template (true) or a repeat (false) of the fetched payment.
                    viewModel.getPaymentTransfer(payment.wfId!!, true)
                },
                { payment ->
                    selectedItem = payment
                    viewModel.getPaymentTransfer(payment.wfId!!, false)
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

            paymentsList.adapter = mAdapter

            filterView.setOnClickListener(PaymentActionClickListener(this@PaymentListFragment, PaymentActionClickListener.SHOW_FILTER_MENU))
            createPayment.setOnClickListener(PaymentActionClickListener(this@PaymentListFragment, PaymentActionClickListener.CREATE_PAYMENT))
            approve.setOnClickListener(PaymentActionClickListener(this@PaymentListFragment, PaymentActionClickListener.ACCEPT_SELECTED))
            reject.setOnClickListener(PaymentActionClickListener(this@PaymentListFragment, PaymentActionClickListener.REJECT_SELECTED))
            selectAllText.setOnClickListener(PaymentActionClickListener(this@PaymentListFragment, PaymentActionClickListener.SELECT_ALL))
        }

        // Each result goes to its case of PaymentCallback: 0 history, 1 OTP approval, 2 payment
        // body for template or repeat, 3 payment created again, 4 bulk status change, 5 bulk ASAN
        // approval, 6 template created, 7 select mode toggled by the host, 8 ASAN approval.
        viewModel.paymentListResultLive.observe(viewLifecycleOwner, PaymentCallback(this, 0))
        viewModel.paymentWithOtpResultLive.observe(viewLifecycleOwner, PaymentCallback(this, 1))
        viewModel.paymentTransferResultLive.observe(viewLifecycleOwner, PaymentCallback(this, 2))
        viewModel.createPaymentWithApprovalLiveData.observe(viewLifecycleOwner, PaymentCallback(this, 3))
        viewModel.bulkCancelLiveData.observe(viewLifecycleOwner, PaymentCallback(this, 4))
        viewModel.bulkApprovalWithOtpLiveData.observe(viewLifecycleOwner, PaymentCallback(this, 4))
        viewModel.bulkApprovalLiveData.observe(viewLifecycleOwner, PaymentCallback(this, 5))
        viewModel.createTemplateLiveData.observe(viewLifecycleOwner, PaymentCallback(this, 6))
        selection.observe(viewLifecycleOwner, PaymentCallback(this, 7))
        viewModel.paymentApprovalResultLive.observe(viewLifecycleOwner, PaymentCallback(this, 8))

        viewModel.getPaymentHistory()
    }

    /**
     * The cast relies on map building an ArrayList. Every checked item must have a wfId.
     */
    fun getSelectedWfIds(): ArrayList<Int> = payments.filter { it.isChecked }.map {
        it.wfId!!
    } as ArrayList<Int>
}
