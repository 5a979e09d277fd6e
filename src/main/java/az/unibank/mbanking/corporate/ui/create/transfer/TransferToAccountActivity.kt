/*
 * Screen for moving money from a card or account either to a chosen account of the user (inner
 * type) or to an account number typed by hand (outer type). onCreate reads the transfer type,
 * sender and optional template from the intent, then shapes the layout for that type. It also
 * wires view-model observers and view clicks to TransferToAccountHandler and
 * TransferToAccountClickListener instances, each told apart by an index code. Those helpers call
 * back into the public fields and into bindSender, bindReceiver, setSelectedDate and
 * openConfirmation. accountReqBody and paymentPath must be assigned before openConfirmation runs,
 * because it reads both lateinit properties.
 */
package az.unibank.mbanking.corporate.ui.create.transfer

import app.account.CheckedChangeListener
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import session.PaymentPathProvider as ApiServiceBase
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountDto
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.AccountReqBody
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseActivity
import com.google.gson.Gson
import app.ui.binding.TransferBinding
import java.util.Calendar
import com.auth0.android.jwt.JWT
import transfer.listeners.TransferToAccountClickListener
import transfer.listeners.TransferToAccountHandler
import app.dialog2.AppUtils

/**
 * Holds the transfer draft as mutable public fields, so the listener and handler classes can read
 * and change it directly.
 */
class TransferToAccountActivity : BaseActivity() {
    lateinit var binding: TransferBinding

    /**
     * Starts at 0, the same value as DEFAULT_TYPE, until onCreate reads the real type from the
     * intent.
     */
    @JvmField var selectedTransferType: Int = 0
    // The earliest value date the picker allows
    @JvmField val today: Calendar = Calendar.getInstance()
    /**
     * At most one of senderCard and senderAccount is shown; bindSender prefers the card when both
     * are set.
     */
    @JvmField var senderCard: Card? = null
    @JvmField var senderAccount: AccountInfo? = null
    @JvmField var receiverAccount: AccountInfo? = null
    @JvmField var senderDto: AccountDto? = null
    @JvmField var receiverDto: AccountDto? = null
    /**
     * The setter is renamed on the JVM because a generated setSelectedDate(Calendar) would clash
     * with the function of the same signature below.
     */
    @set:JvmName("storeSelectedDate") lateinit var selectedDate: Calendar
    var pendingDate: Calendar? = null
    lateinit var accountReqBody: AccountReqBody
    lateinit var paymentPath: String
    @JvmField var taxId: String? = null
    @JvmField var templateDetail: TemplateDetailResponse? = null

    /**
     * Kept as a JvmField so code outside Kotlin can reach the lazy view model; the property below
     * delegates to this same Lazy instance.
     */
    @JvmField val paymentViewModelLazy: Lazy<PaymentViewModel> = viewModels()
    val paymentViewModel: PaymentViewModel by paymentViewModelLazy
    val viewModel: AccountViewModel by viewModels()

    /**
     * A transfer type in this list makes openConfirmation pass canHideShowButton as true.
     */
    val hideShowTypes = arrayListOf(TRANSFER_TYPE_INNER, 3)

    /**
     * Registered while fields initialize, before the activity starts, as the Activity Result API
     * requires; index 4 marks this launcher's results.
     */
    @JvmField val confirmLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TransferToAccountHandler(this, 4),
    )
    /**
     * Uses the length cap of 28 set in onCreate, so reaching 28 characters means the field is
     * full.
     */
    val accountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The receiver account number is complete at 28 characters
            if (editable.toString().length == 28) {
                // Disabling the field stops further edits while the lookup for the entered number
                // is pending.
                binding.receiverET.isEnabled = false
                viewModel.getAccountInfo(
                    binding.receiverET.text.toString().uppercase(),
                )
            } else {
                // Any shorter text clears the receiver name, so an old lookup result never stays
                // beside a changed number.
                binding.receiverNameET.text = ""
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?, i: Int, i1: Int, i2: Int,
        ) = Unit

        override fun onTextChanged(
            charSequence: CharSequence?, i: Int, i1: Int, i2: Int,
        ) = Unit
    }
    /**
     * Index 5 tells this launcher's results apart from those of confirmLauncher in the shared
     * handler class.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TransferToAccountHandler(this, 5),
    )

    /**
     * Fills the receiver card view from receiverAccount and rebuilds receiverDto from it; with no
     * receiver it shows placeholder texts and hides the name and branch rows.
     */
    fun bindReceiver() {
        if (receiverAccount != null) {
            binding.lytReceiver.apply {
                footerView.text = receiverAccount?.amountString
                lockBinding.text = receiverAccount!!.modifiedAccountId
                txtAccountName.visibility = View.VISIBLE
                txtAccountName.text = receiverAccount?.accountName
                txtBranchCode.visibility = View.VISIBLE
                txtBranchCode.text = receiverAccount?.branch?.branchCode
                cardImgLayout.visibility = View.GONE
                accountImgLayout.visibility = View.VISIBLE
            }
            // Missing account id and branch code become empty strings, so receiverDto never holds
            // nulls for these two values.
            receiverDto = AccountDto().apply {
                accountId = receiverAccount!!.accountId ?: ""
            }
            receiverDto?.accountBranch = receiverAccount!!.branch?.branchCode ?: ""
        } else {
            binding.lytReceiver.apply {
                footerView.text = getString(R.string.account)
                lockBinding.text = getString(R.string.select_product)
                cardImgLayout.visibility = View.GONE
                accountImgLayout.visibility = View.VISIBLE
                txtAccountName.visibility = View.GONE
                txtBranchCode.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when neither senderCard nor senderAccount is set, leaving senderDto and the
     * currency label unchanged.
     */
    fun bindSender() {
        when {
            senderCard != null -> {
                binding.lytSender.apply {
                    footerView.text = senderCard?.amountString
                    lockBinding.text = senderCard!!.fullCardNumber
                    txtAccountName.visibility = View.VISIBLE
                    // In the card layout the name row shows the branch code and the branch row
                    // shows the card type.
                    txtAccountName.text = senderCard?.branch?.branchCode
                    txtBranchCode.visibility = View.VISIBLE
                    txtBranchCode.text = senderCard?.cardInfo?.cardType
                    cardImgLayout.visibility = View.VISIBLE
                    accountImgLayout.visibility = View.GONE
                }
                // For a card, the card number goes into both accountId and pan of the new
                // senderDto.
                senderDto = AccountDto().apply {
                    accountId = senderCard!!.cardNo ?: ""
                }
                senderDto?.pan = senderCard!!.cardNo ?: ""
                binding.currency.text = senderCard!!.currency?.currencyChar
            }

            // The account branch builds a fresh senderDto without pan, so no card number from an
            // earlier card selection carries over.
            senderAccount != null -> {
                binding.lytSender.apply {
                    footerView.text = senderAccount?.amountString
                    lockBinding.text = senderAccount!!.modifiedAccountId
                    txtAccountName.visibility = View.VISIBLE
                    txtAccountName.text = senderAccount?.accountName
                    txtBranchCode.visibility = View.VISIBLE
                    txtBranchCode.text = senderAccount?.branch?.branchCode
                    cardImgLayout.visibility = View.GONE
                    accountImgLayout.visibility = View.VISIBLE
                }
                senderDto = AccountDto().apply {
                    accountId = senderAccount!!.accountId ?: ""
                }
                binding.currency.text = senderAccount!!.currency?.currencyChar
            }
        }
    }

    /**
     * Stores the same Calendar as both selectedDate and pendingDate, then shows it as
     * day.month.year with two-digit day and month.
     */
    fun setSelectedDate(calendar: Calendar) {
        selectedDate = calendar
        pendingDate = calendar
        val year = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so month index 2 becomes "3" and is padded to "03"; day 5
        // likewise becomes "05".
        val month = (selectedDate.get(Calendar.MONTH) + 1).toString().let {
            if (it.length == 1) "0$it" else it
        }
        val day = selectedDate.get(Calendar.DAY_OF_MONTH).toString().let {
            if (it.length == 1) "0$it" else it
        }
        binding.selectedDate.text = "$day.$month.$year"
    }

    /**
     * Builds two labelled groups of rows keyed by localized strings; commission and replacement
     * sum rows are added only when non-null. Being HashMaps, the groups keep no row order of their
     * own.
     */
    fun openConfirmation(comission: String?, badilsum: String?) {
        Intent(this, CreateConfirmationActivity::class.java).also { intent ->
            val information = hashMapOf(
                getString(R.string.sender_account) to senderDto?.modifiedAccountId.orEmpty(),
                getString(R.string.receiver) to receiverDto?.modifiedAccountId.orEmpty()
            )
            val parameters = hashMapOf(
                getString(R.string.payment_amount) to binding.txtTransferAmount.text.toString()
            )
            if (comission != null) {
                parameters[getString(R.string.comission)] = comission
            }
            if (badilsum != null) {
                parameters[getString(R.string.m_badil_olunacaq_m_bl)] = badilsum
            }
            parameters[getString(R.string.document_date)] = binding.selectedDate.text.toString()
            parameters[getString(R.string.transfer_number)] = binding.txtDocNumber.text.toString()
            parameters[getString(R.string.payment_purpose)] = binding.txtPurpose.text.toString()
            val items = hashMapOf(
                getString(R.string.information) to information,
                getString(R.string.payment_parametrs) to parameters
            )
            // The value maps travel as a Serializable extra; the request body travels as Gson
            // JSON.
            intent.putExtra("viewItems", items)
            intent.putExtra("paymentPath", paymentPath)
            intent.putExtra("isTemplateEnabled", binding.templateSwitch.isChecked)
            intent.putExtra("canHideShowButton", hideShowTypes.contains(selectedTransferType))
            intent.putExtra("reqBody", Gson().toJson(accountReqBody))
            // Only the inner type asks the confirmation screen for the OTP-only step.
            intent.putExtra("onlyOtp", selectedTransferType == TRANSFER_TYPE_INNER)
            confirmLauncher.launch(intent)
        }
    }

    /**
     * Order matters here: the layout is bound before any view is touched, and the sender is read
     * from the intent before bindSender runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TransferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar.root)
        // Forces upper case and caps input at 28 characters, the length at which
        // accountTextWatcher starts a lookup.
        binding.receiverET.filters = arrayOf<InputFilter>(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(28),
        )
        // Reads the TIN claim from the access token with the auth0 JWT decoder; with no access
        // token the tax id is an empty string.
        taxId = when (ApiServiceBase.getUserToken()?.accessToken != null) {
            true -> JWT(ApiServiceBase.getUserToken()?.accessToken!!).getClaim("TIN").asString()
            else -> ""
        }

        // A missing extra falls back to the inner type.
        selectedTransferType = intent.getIntExtra("selectedTransferType", TRANSFER_TYPE_INNER)
        senderCard = intent.getSerializableExtra("selectedSenderCard") as Card?
        senderAccount = intent.getSerializableExtra("selectedSenderAccount") as AccountInfo?

        when (selectedTransferType) {
            // The inner type hides the typed-number inputs and shows the receiver picker.
            TRANSFER_TYPE_INNER -> {
                binding.toolbar.secondView.text = getString(R.string.transfer_to_my_account)
                binding.horizontalScrollView.fullScroll(View.FOCUS_LEFT)
                binding.receiverTitle.visibility = View.GONE
                binding.receiverET.visibility = View.GONE
                binding.receiverNameTV.visibility = View.GONE
                binding.receiverNameET.visibility = View.GONE
                binding.receiverSectionTitle.visibility = View.VISIBLE
                binding.lytReceiver.root.visibility = View.VISIBLE
            }

            // The outer type accepts only an account sender, so a card passed in is dropped and
            // the sender view shows its placeholder texts.
            TRANSFER_TYPE_OUTER -> {
                binding.toolbar.secondView.text = getString(R.string.to_the_other_ubank_account)
                if (senderCard != null) {
                    senderCard = null
                    senderDto = null
                    binding.lytSender.footerView.text = getString(R.string.card_account_title)
                    binding.lytSender.lockBinding.text = getString(R.string.choose_product)
                }
                binding.horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
                binding.receiverTitle.visibility = View.VISIBLE
                binding.receiverET.visibility = View.VISIBLE
                binding.receiverNameTV.visibility = View.VISIBLE
                binding.receiverNameET.visibility = View.VISIBLE
                binding.receiverSectionTitle.visibility = View.GONE
                // The receiver picker is hidden because the receiver is typed into receiverET
                // instead.
                binding.lytReceiver.root.visibility = View.GONE
            }

            else -> Unit
        }

        templateDetail = intent.getSerializableExtra("templateDetail") as TemplateDetailResponse?

        setSelectedDate(Calendar.getInstance())

        // Runs only when a sender came in; for the outer type a card has already been cleared
        // above.
        if (senderCard != null || senderAccount != null) {
            bindSender()
        }

        // Each observer and listener shares one helper class, and the number passed picks which
        // branch of it handles the event.
        paymentViewModel.paymentResult.observe(this, TransferToAccountHandler(this, 0))
        viewModel.accountInfo.observe(this, TransferToAccountHandler(this, 1))
        viewModel.transfer.observe(this, TransferToAccountHandler(this, 2))
        paymentViewModel.paymentState.observe(this, TransferToAccountHandler(this, 3))
        binding.radio.setOnCheckedChangeListener(CheckedChangeListener(2, this))
        binding.lytSender.noteView.setOnClickListener(TransferToAccountClickListener(this, 0))
        binding.lytReceiver.noteView.setOnClickListener(TransferToAccountClickListener(this, 1))
        binding.dateRL.setOnClickListener(TransferToAccountClickListener(this, 2))
        binding.btnConfirm.setOnClickListener(TransferToAccountClickListener(this, 3))
        binding.receiverET.addTextChangedListener(accountTextWatcher)
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(
            TransferToAccountClickListener(this, 4),
        )
        // Each opening gets a freshly generated document number.
        binding.txtDocNumber.setText(AppUtils.generateRandomNumber())
        binding.lytReceiver.footerView.text = getString(R.string.account)
        // A template fills amount, currency and purpose, and passes the template and transfer type
        // to the view model through senderReceiverInfo.
        templateDetail?.let {
            binding.txtTransferAmount.setText(it.transferDto?.amount.toString())
            binding.currency.text = it.transferDto?.transferSource?.currencyCode
            binding.txtPurpose.setText(it.transferDto?.description)
            viewModel.senderReceiverInfo(it, selectedTransferType)
            if (selectedTransferType == TRANSFER_TYPE_OUTER) {
                // The watcher is removed while the template number is written, so this setText
                // neither disables the field nor starts a lookup.
                binding.receiverET.removeTextChangedListener(accountTextWatcher)
                binding.receiverET.setText(it.transferDto?.transferDestination?.accountId)
                binding.receiverET.addTextChangedListener(accountTextWatcher)
            }
            // With a template the template switch is forced on and locked.
            binding.templateSwitch.isChecked = true
            binding.templateSwitch.isEnabled = false
        } ?: run {
            // Without a template only the inner type gets a preset purpose text; the other types
            // start empty.
            val paymentPurpose = when (selectedTransferType) {
                TRANSFER_TYPE_INNER -> getString(R.string.hesab_n_m_hk_ml_ndirilm_si)
                else -> ""
            }
            binding.txtPurpose.setText(paymentPurpose)
        }
    }

    /**
     * The two private constants are the transfer types that the when blocks and the intent default
     * compare against.
     */
    companion object {
        private const val TRANSFER_TYPE_INNER = 1
        private const val TRANSFER_TYPE_OUTER = 2
        const val DEFAULT_TYPE = 0
    }
}
