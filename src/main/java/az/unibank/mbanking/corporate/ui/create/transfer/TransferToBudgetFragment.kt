/*
 * Drives the screen for a corporate transfer into the state budget. onCreate reads the transfer
 * type, sender account and optional template from the fragment arguments, and it listens for
 * picker results. onViewCreated draws every row, wires click listeners and LiveData observers to
 * indexed helper objects, and copies template values into the form. Last, it asks AccountViewModel
 * to load accounts. Four selection fields hold the shared state: pickers and template code write
 * them, and the update methods redraw their rows from them.
 */
package az.unibank.mbanking.corporate.ui.create.transfer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.data.model.TransferDto
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import transfer.listeners.BudgetTransferClickListener
import transfer.listeners.BudgetTransferResultHandler
import transfer.listeners.HiltTransferToBudgetBase
import transfer.listeners.TransferInputFilter
import databinding.ScreenBinding
import app.dialog2.AppUtils
import java.util.Calendar

class TransferToBudgetFragment: HiltTransferToBudgetBase() {

    /**
     * Kept as a Lazy delegate object rather than a `by` property, so callers read it through
     * .value, as onViewCreated does.
     */
    @JvmField val paymentViewModel: Lazy<PaymentViewModel> = viewModels()
    private val accountViewModel by viewModels<AccountViewModel>()
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * The default 4 is replaced in onCreate. With no arguments it becomes null, and with arguments
     * lacking the key Bundle.getInt gives 0, so in both cases neither branch of the type switch in
     * onViewCreated runs.
     */
    @JvmField var transferType: Int? = 4
    @JvmField var budgetLevelItem: BudgetLevelItem? = null
    @JvmField var classificationItem: BudgetLevelItem? = null
    @JvmField var secondaryLevelItem: BudgetLevelItem? = null
    @JvmField var accountInfo: AccountInfo? = null

    /**
     * Character class matching any single character from the listed set, including both quote
     * forms and an escaped hyphen.
     */
    @JvmField val invalidCharsRegex = Regex("[,'_()÷@#$%&*;!«№~/|”\"\\-]")

    // InputFilter shared by the holder name and purpose fields
    private val symbolFilter = TransferInputFilter(this, 1)

    lateinit var binding: ScreenBinding

    @JvmField var templateDetail: TemplateDetailResponse? = null

    // Register an ActivityResultLauncher to start the activity "for result"
    @JvmField val budgetLevelPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BudgetTransferResultHandler(this, 1))

    // Register an ActivityResultLauncher to start the activity "for result"
    @JvmField val classificationPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BudgetTransferResultHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transferType = arguments?.getInt("selectedTransferType")
        accountInfo = arguments?.getSerializable("selectedSenderAccount") as? AccountInfo
        templateDetail =
            arguments?.getSerializable("templateDetail") as? TemplateDetailResponse

        // Picker screens report back under one key, and "source" picks which selection field
        // receives the item. Any other source value leaves all selections unchanged. A null item
        // clears that field, so its row shows the placeholder again.
        setFragmentResultListener("requestKey") { _, bundle ->
            val data: Int = bundle.getInt("source")
            val item: BudgetLevelItem? = bundle.getParcelable("item")
            when (data) {
                0 -> {
                    classificationItem = item
                    updateClassificationView()
                }
                1 -> {
                    secondaryLevelItem = item
                    updateSecondaryLevelView()
                }
                2 -> {
                    budgetLevelItem = item
                    updateBudgetLevelView()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transfer_to_budget, container, false)
        // The layout is inflated by resource id and then bound, so the binding's root is the same
        // inflated view.
        binding = ScreenBinding.bind(view)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val message: String = getString(R.string.into_budget)
        showMigrationMessage(message, "")

        // Each row is drawn from the current selection fields, which may already hold values from
        // the arguments or from earlier picker results.
        updateSenderAccountViews()
        updateSecondaryLevelView()
        updateBudgetLevelView()
        updateClassificationView()
        setSelectedDate(calendar)

        // A new payment number is generated each time the view is created, not kept across view
        // recreation.
        binding.paymentNumber.setText(AppUtils.generateRandomNumber())

        // Apply the shared InputFilter to the holder name and purpose fields
        binding.accountHolderNameET.filters = arrayOf(symbolFilter)
        binding.txtPurpose.filters = arrayOf(symbolFilter)

        // Type 4 hides the holder name and tax id inputs and makes the receiver row open a picker.
        // Type 5 shows those inputs and leaves the row without a click action. Other values keep
        // the layout's default visibility.
        when (transferType){
            4 -> setReceiverFieldsVisible(false)
            5 -> setReceiverFieldsVisible(true)
        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again when it is recreated. Indices 2 and 3 separate the payment result from
        // the budget-transfer result.
        paymentViewModel.value.transferResult.observe(
            viewLifecycleOwner,
            BudgetTransferResultHandler(this, 2)
        )

        accountViewModel.budgetTransfer.observe(
            viewLifecycleOwner,
            BudgetTransferResultHandler(this, 3)
        )

        // Indices 0 to 4 give the sender row, the two code rows, the date row and submit their own
        // actions inside one listener class.
        binding.selectProduct.rowPrimary.setOnClickListener(BudgetTransferClickListener(this, 0))
        binding.budgetLevelCodeRL.setOnClickListener(BudgetTransferClickListener(this, 1))
        binding.budgetClassificationCodeRL.setOnClickListener(BudgetTransferClickListener(this, 2))
        binding.dateRL.setOnClickListener(BudgetTransferClickListener(this, 3))
        binding.submit.setOnClickListener(BudgetTransferClickListener(this, 4))

        templateDetail?.let { detail ->
            val transferDto: TransferDto? = detail.transferDto
            binding.txtTransferAmount.setText(transferDto?.amount.toString())
            binding.currency.text = transferDto?.transferSource?.currencyCode
            binding.txtPurpose.setText(transferDto?.description)
            // For any type other than 5, the template destination becomes the selected budget
            // level, built from its account id and account name. For type 5 the destination fills
            // the free-text holder name and tax id inputs instead.
            if (transferType != 5) {
                budgetLevelItem = BudgetLevelItem(
                    transferDto?.transferDestination?.accountId,
                    transferDto?.transferDestination?.accountName
                )
                updateBudgetLevelView()
            } else {
                binding.accountHolderNameET.setText(transferDto?.transferDestination?.accountName)
                binding.voenET.setText(transferDto?.transferDestination?.taxId)
            }
            // The switch is locked on, so a form opened from a template cannot be turned into a
            // non-template transfer.
            binding.templateSwitch.isChecked = true
            binding.templateSwitch.isEnabled = false
        }

        // This must run after the template block, because budgetLevelItem == null has to
        // reflect the template's destination. Each flag tells the loader which selection is still
        // empty.
        accountViewModel.loadAllAccounts(
            templateDetail,
            transferType,
            accountInfo == null,
            budgetLevelItem == null,
            classificationItem == null,
            secondaryLevelItem == null
        )
    }

    fun updateSenderAccountViews() {
        // With an account, the row shows its amount string, modified id, name, branch code and
        // currency symbol. Without one, it shows placeholder strings, hides name and branch, and
        // blanks the currency.
        if (accountInfo != null) {
            (binding.selectProduct.footerView as TextView).text = accountInfo!!.getAmountString()
            (binding.selectProduct.lockBinding as TextView).text =
                accountInfo!!.modifiedAccountId
            binding.selectProduct.txtAccountName.visibility = View.VISIBLE
            binding.selectProduct.txtAccountName.text = accountInfo!!.accountName
            binding.selectProduct.txtBranchCode.visibility = View.VISIBLE
            (binding.selectProduct.txtBranchCode as TextView).text = accountInfo!!.branch?.branchCode
            binding.currency.text = accountInfo!!.currency?.currencyChar
        } else {
            (binding.selectProduct.footerView as TextView).text = getString(R.string.account)
            (binding.selectProduct.lockBinding as TextView).text = getString(R.string.select_product)
            binding.selectProduct.txtAccountName.visibility = View.GONE
            binding.selectProduct.txtBranchCode.visibility = View.GONE
            binding.currency.text = ""
        }
    }

    fun updateBudgetLevelView() {
        if (budgetLevelItem != null) {
            // A null name leaves the footer text as it was, while the code is always written.
            budgetLevelItem!!.name?.let {
                (binding.selectReceiverProduct.footerView as TextView).text = it
            }
            (binding.selectReceiverProduct.lockBinding as TextView).text = budgetLevelItem!!.code
        } else {
            (binding.selectReceiverProduct.footerView as TextView).text = getString(R.string.account)
            (binding.selectReceiverProduct.lockBinding as TextView).text = getString(R.string.select_product)
        }
    }

    fun updateSecondaryLevelView() {

        // Renders as code, dash, name. For code "11" with no name, the text is "11 - ".
        val value = if (secondaryLevelItem != null) {
            String.format("%s - %s", secondaryLevelItem!!.code, secondaryLevelItem!!.name.orEmpty())
        } else {
            getString(R.string.choose)
        }

        binding.budgetClassificationTextView.text = value
    }

    fun updateClassificationView() {

        // The classification item is written into budgetLevelTextView, while
        // updateSecondaryLevelView writes into budgetClassificationTextView.
        val value = if (classificationItem != null) {
            String.format("%s - %s", classificationItem!!.code, classificationItem!!.name.orEmpty())
        } else {
            getString(R.string.choose)
        }

        binding.budgetLevelTextView.text = value
    }

    /**
     * Formats the calendar's time with AppUtils. onViewCreated passes the field calendar, which
     * holds the moment the fragment was constructed.
     */
    fun setSelectedDate(calendar: Calendar) {
        binding.selectedDate.text = AppUtils.formatDate(calendar.time)
    }

    private fun setReceiverFieldsVisible(isVisible: Boolean) {
        binding.accountHolderNameTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.accountHolderNameET.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.voenTV.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.voenET.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.selectReceiverProduct.icArrowRight.visibility = if (isVisible) View.GONE else View.VISIBLE
        // Removing the listener stops the receiver row from opening a picker while the receiver
        // details are typed by hand. Otherwise listener index 5 is installed.
        if (isVisible) {
            binding.selectReceiverProduct.rowPrimary.setOnClickListener(null)
        }else{
            binding.selectReceiverProduct.rowPrimary.setOnClickListener(BudgetTransferClickListener(this, 5))
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
