/*
 * Shows a form for sending money to an account at another bank, prefilled from fragment arguments
 * and optionally from a saved template. onCreate reads the arguments, onCreateView builds the
 * binding, and onViewCreated sets up fields by transfer type, applies input filters and attaches
 * the bank-code watcher. It also routes view-model results to TransferResultObserver and taps to
 * TransferClickListener. The two activity-result launchers update the sender account or close the
 * activity. The binding lives only between onCreateView and onDestroyView, so every binding!!
 * access must happen inside that window.
 */
package az.unibank.mbanking.corporate.ui.create.transfer

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import com.google.android.material.button.MaterialButton
import app.ui.binding.AnotherBankFormBinding
import databinding.ProductSelectorBinding
import java.util.Calendar
import transfer.listeners.HiltTransferToAnotherBankBase
import transfer.listeners.TransferClickListener
import transfer.listeners.TransferResultObserver
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.dialog2.AppUtils

class TransferToAnotherBankFragment : HiltTransferToAnotherBankBase() {

    @JvmField var binding: AnotherBankFormBinding? = null
    @JvmField val paymentViewModel: Lazy<PaymentViewModel> = viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    @JvmField var selectedAccount: AccountInfo? = null
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Type 6 sets up the tax-id field for a legal person and type 7 for a physical person;
     * onCreate overwrites this initial value.
     */
    @JvmField var transferType: Int? = 6
    @JvmField var templateDetail: TemplateDetailResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist but lack the key, getInt returns 0, which matches neither case in
        // onViewCreated; with no arguments at all the value becomes null.
        transferType = arguments?.getInt(ARG_SELECTED_TRANSFER_TYPE)
        selectedAccount = arguments?.getSerializable(ARG_SELECTED_SENDER_ACCOUNT) as? AccountInfo
        templateDetail = arguments?.getSerializable(ARG_TEMPLATE_DETAIL) as? TemplateDetailResponse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transfer_to_another_bank, container, false)

        // Finds a view of the layout and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws if its id is absent from the layout. Titles, icons and priceRL are
        // looked up only to check they exist and are not kept in the binding.
        val accountHolderNameET = requireChild<EditText>(R.id.accountHolderNameET)
        requireChild<TextView>(R.id.accountHolderNameTitle)
        val bikET = requireChild<EditText>(R.id.bikET)
        requireChild<TextView>(R.id.bikTitle)
        val branchName = requireChild<TextView>(R.id.branchName)
        val currency = requireChild<TextView>(R.id.currency)
        val dateRL = requireChild<RelativeLayout>(R.id.dateRL)
        requireChild<ImageView>(R.id.icCalendar)
        requireChild<ImageView>(R.id.icTemplate)
        val paymentNumber = requireChild<EditText>(R.id.paymentNumber)
        requireChild<RelativeLayout>(R.id.priceRL)
        val receiverET = requireChild<EditText>(R.id.receiverET)
        requireChild<TextView>(R.id.receiverTitle)
        val selectProduct = ProductSelectorBinding.bind(requireChild<View>(R.id.selectProduct))
        val selectedDate = requireChild<TextView>(R.id.selectedDate)
        val submit = requireChild<MaterialButton>(R.id.submit)
        val templateSwitch = requireChild<SwitchCompat>(R.id.templateSwitch)
        val txtPurpose = requireChild<EditText>(R.id.txtPurpose)
        val txtTransferAmount = requireChild<EditText>(R.id.txtTransferAmount)
        val voenET = requireChild<EditText>(R.id.voenET)
        val voenTV = requireChild<TextView>(R.id.voenTV)

        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val root = view as NestedScrollView
        binding = AnotherBankFormBinding(root,
            accountHolderNameET,
            bikET,
            branchName,
            currency,
            dateRL,
            paymentNumber,
            receiverET,
            selectProduct,
            selectedDate,
            submit,
            templateSwitch,
            txtPurpose,
            txtTransferAmount,
            voenET,
            voenTV)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references; any later binding!! access, such as a
        // late watcher or launcher callback, throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any type other than 6 or 7 leaves the tax-id field with the layout's own input type,
        // filters and hint.
        when (transferType) {
            6 -> {
                (activity as? MigrationActivity)?.setToolbarTitles(getString(R.string.legal_person), "")
                binding!!.voenTV.text =  getString(R.string.voen)
                with(binding!!.voenET) {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // Digits only, with at most 10 characters.
                    filters = arrayOf(InputFilter.LengthFilter(10))
                    hint =  getString(R.string.voen)
                }
            }
            7 -> {
                (activity as? MigrationActivity)?.setToolbarTitles(getString(R.string.physical_person), "")
                binding!!.voenTV.text =  getString(R.string.pin_number)
                with(binding!!.voenET) {
                    inputType = InputType.TYPE_CLASS_TEXT
                    // Upper-cased free text with at most 7 characters.
                    filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(7))
                    hint =  getString(R.string.pin_number)
                }
            }
        }
        // Runs before the template block, so a template's currency code later replaces the
        // account's currency character.
        updateAccountDetails()

        // Shows the date held by calendar, which starts as the moment the fragment was created.
        binding!!.selectedDate.text = AppUtils.formatDate(calendar.time)
        binding!!.paymentNumber.setText(AppUtils.generateRandomNumber())
        binding!!.receiverET.filters =  arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(28))
        // Replacing filters drops any length limit set in the layout; txtPurpose gets its own
        // limit of 140 back explicitly.
        binding!!.accountHolderNameET.filters = arrayOf(inputFilter)
        binding!!.txtPurpose.filters = arrayOf(inputFilter, InputFilter.LengthFilter(140))

        binding!!.bikET.addTextChangedListener(accountNumberWatcher)

        // Results that arrive while the fragment has no activity are dropped.
        // Commission (2), bank info (3) and sender/receiver data (4) are handled by
        // TransferResultObserver; the picker, date and submit taps by TransferClickListener.
        paymentViewModel.value.paymentResult.observe(viewLifecycleOwner, TransferResultObserver(this, 2))

        accountViewModel.bankInfo.observe(viewLifecycleOwner, TransferResultObserver(this, 3))

        accountViewModel.anotherBankTransfer.observe(viewLifecycleOwner, TransferResultObserver(this, 4))

        binding!!.selectProduct.noteView.setOnClickListener(TransferClickListener(this, 0))

        binding!!.dateRL.setOnClickListener(TransferClickListener(this, 1))

        binding!!.submit.setOnClickListener(TransferClickListener(this, 2))

        // The watcher is removed before the bank code is filled in and added again afterwards, so
        // prefilling does not start a bank lookup.
        templateDetail?.let {
            binding!!.bikET.removeTextChangedListener(accountNumberWatcher)
            if(selectedAccount==null)
            // Template data is fetched only when no sender account was passed in; the result
            // arrives through the observer with code 4.
            accountViewModel.getAnotherBankTransferData(it)
            binding!!.txtTransferAmount.setText(it.transferDto?.amount.toString())
            binding!!.currency.text = it.transferDto?.transferSource?.currencyCode
            binding!!.txtPurpose.setText(it.transferDto?.description)
            binding!!.receiverET.setText(it.transferDto?.transferDestination?.accountId)
            binding!!.accountHolderNameET.setText(it.transferDto?.transferDestination?.accountName)
            binding!!.voenET.setText(it.transferDto?.transferDestination?.taxId)
            binding!!.bikET.setText(it.transferDto?.transferDestination?.bankMfo)
            binding!!.templateSwitch.isChecked = true
            // Checked and disabled, so a transfer opened from a template cannot turn off the
            // template option.
            binding!!.templateSwitch.isEnabled=false
            binding!!.bikET.addTextChangedListener(accountNumberWatcher)
        }
    }

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is started.
     */
    @JvmField val selectFactoryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // On success the picked account replaces the current one. On cancel nothing
                // changes, but the panel below is redrawn either way.
                selectedAccount = result.data?.getSerializableExtra("accountResult") as AccountInfo?
            }
            updateAccountDetails()
    }

    @JvmField val selectAccountLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // A successful result from this launcher closes the whole host activity.
                activity?.finish()
            }
    }

    /**
     * Only the label changes; the calendar field keeps its original date.
     */
    fun setSelectedDate(calendar: Calendar) {
        binding!!.selectedDate.text = AppUtils.formatDate(calendar.time)
    }

    /**
     * With an account it shows the balance, masked id, name, branch code and currency character.
     * Without one it shows placeholder texts, hides name and branch, and clears the currency.
     */
    fun updateAccountDetails() {
        if (selectedAccount != null) {
            binding!!.selectProduct.footerView.text = selectedAccount?.amountString
            binding!!.selectProduct.lockBinding.text = selectedAccount?.modifiedAccountId
            binding!!.selectProduct.txtAccountName.visibility = View.VISIBLE
            binding!!.selectProduct.txtAccountName.text = selectedAccount?.accountName
            binding!!.selectProduct.txtBranchCode.visibility = View.VISIBLE
            binding!!.selectProduct.txtBranchCode.text = selectedAccount?.branch?.branchCode
            binding!!.currency.text = selectedAccount?.currency?.currencyChar
        } else {
            binding!!.selectProduct.footerView.text = getString(R.string.account)
            binding!!.selectProduct.lockBinding.text = getString(R.string.select_product)
            binding!!.selectProduct.txtAccountName.visibility = View.GONE
            binding!!.selectProduct.txtBranchCode.visibility = View.GONE
            binding!!.currency.text = ""
        }
    }

    /**
     * Any of these characters in typed or pasted text causes inputFilter to reject the input.
     */
    @JvmField val invalidCharsRegex = "[,'_()÷@#\$%&*;!«№~/|”\"\\-]".toRegex()

    /**
     * Checks the whole inserted chunk: returning "" drops all of it, and null accepts it
     * unchanged. For example, pasting "A@B" inserts nothing, while "AB" goes in whole.
     */
    private val inputFilter = InputFilter { source, _, _, _, _, _ ->
        if (invalidCharsRegex.containsMatchIn(source)) "" else null
    }

    private val accountNumberWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Trimmed first, so " 123456 " still counts as six characters.
            val accountNumber = s.toString().trim()
            if (accountNumber.length == 6) {
                // Every change that leaves exactly six characters starts a lookup, whose answer
                // reaches the observer with code 3. For example, "12345" hides the branch name,
                // and typing a sixth digit starts the lookup.
                accountViewModel.getBankInfo(accountNumber)
            } else {
                // Any other length hides and clears an earlier branch name, so it never stays next
                // to a code it does not belong to.
                binding!!.branchName.visibility = View.GONE
                binding!!.branchName.text = ""
            }
        }
    }

    companion object {
        /**
         * Argument keys read in onCreate; whoever creates this fragment must use the same keys.
         */
        private const val ARG_SELECTED_TRANSFER_TYPE = "selectedTransferType"
        private const val ARG_SELECTED_SENDER_ACCOUNT = "selectedSenderAccount"
        private const val ARG_TEMPLATE_DETAIL = "templateDetail"
    }
}
