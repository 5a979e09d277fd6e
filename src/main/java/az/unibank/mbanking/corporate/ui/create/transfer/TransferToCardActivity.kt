/*
 * Drives a form for moving money to a card, where the source is either a card or an account passed
 * in through intent extras. onCreate reads the TIN claim from the access token and fills the
 * sender and receiver rows. When a template is passed, it also prefills the amount, currency and
 * description and asks the account view model to load both parties. View-model results, clicks and
 * activity results are each routed to a TransferToCardHandler or TransferToCardClickListener that
 * receives this activity plus an integer index. openConfirmation packs the entered values and the
 * serialized accountReqBody into an intent for CreateConfirmationActivity.
 */
package az.unibank.mbanking.corporate.ui.create.transfer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.base.BaseActivity
import databinding.ActivityTransferToCardBinding as InputFormBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountDto
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.AccountReqBody
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.google.gson.Gson
import java.util.Calendar
import com.auth0.android.jwt.JWT
import transfer.listeners.TransferToCardClickListener
import transfer.listeners.TransferToCardHandler
import session.PaymentPathProvider
import app.dialog2.AppUtils

class TransferToCardActivity : BaseActivity() {

    private val accountViewModel by viewModels<AccountViewModel>()
    @JvmField val paymentViewModel: Lazy<PaymentViewModel> = viewModels()
    lateinit var binding: InputFormBinding
    /**
     * senderCard takes precedence over senderAccount, both in fillSenderCard and in the payment
     * path that openConfirmation chooses.
     */
    @JvmField var senderCard: Card? = null
    @JvmField var senderAccount: AccountInfo? = null
    @JvmField var receiverCard: Card? = null
    /**
     * The fill methods build these with accountId and pan both set to the card number or account
     * id, and openConfirmation reads their modifiedAccountId.
     */
    @JvmField var senderAccountDto: AccountDto? = null
    @JvmField var receiverAccountDto: AccountDto? = null
    /**
     * showSelectedDate assigns the same Calendar instance to both selectedDate and pickedDate.
     */
    lateinit var selectedDate: Calendar
    var pickedDate: Calendar? = null
    /**
     * This must be assigned before openConfirmation runs, because Gson serializes it there and
     * reading an unassigned lateinit throws.
     */
    lateinit var accountReqBody: AccountReqBody
    @JvmField var tin: String? = null
    // The earliest value date the picker allows
    @JvmField val today: Calendar = Calendar.getInstance()
    @JvmField var templateDetail: TemplateDetailResponse? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.guideline.toolbar)
        // TIN claim from the access token
        tin = if (PaymentPathProvider.getUserToken()?.accessToken != null) {
            val jwt = PaymentPathProvider.getUserToken()?.accessToken
            JWT(jwt!!).getClaim("TIN").asString()
        } else
            ""
        binding.guideline.secondView.text = getString(R.string.transfer_to_card)
        val calendar = Calendar.getInstance()
        showSelectedDate(calendar)
        // Each observer gets its own index: 0 for payment result, 1 for payment error and 2 for
        // transfer data, while the result launchers below use 3 and 4.
        paymentViewModel.value.paymentResult.observe(this, TransferToCardHandler(this, VISIBLE_FLAG))
        paymentViewModel.value.paymentError.observe(this, TransferToCardHandler(this, 1))
        accountViewModel.transfer.observe(this, TransferToCardHandler(this, 2))
        // Click listeners take indices 0 to 4 for the sender row, receiver row, root group,
        // primary button and back image. The back image is looked up with a safe call, so a layout
        // without it simply gets no listener.
        binding.row2Layout.noteView.setOnClickListener(TransferToCardClickListener(this, VISIBLE_FLAG))
        binding.rowLayout.noteView.setOnClickListener(TransferToCardClickListener(this, 1))
        binding.rootGroup.setOnClickListener(TransferToCardClickListener(this, 2))

        binding.primaryButton.setOnClickListener(TransferToCardClickListener(this, 3))
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(TransferToCardClickListener(this, 4))
        // The generated value shown here is later passed to the confirmation screen as the
        // transfer number.
        binding.errorView.setText(AppUtils.generateRandomNumber())
        // Casting with a nullable type makes a missing extra yield null, while an extra of another
        // type throws ClassCastException.
        senderCard = intent.getSerializableExtra("selectedSenderCard") as Card?
        senderAccount = intent.getSerializableExtra("selectedSenderAccount") as AccountInfo?
        templateDetail = intent.getSerializableExtra("templateDetail") as TemplateDetailResponse?
        fillSenderCard()
        fillReceiverCard()
        templateDetail?.let {
            binding.bottomView.setText(it.transferDto?.amount.toString())
            binding.titleView.text = it.transferDto?.transferSource?.currencyCode
            binding.toolbarView.setText(it.transferDto?.description)
            accountViewModel.loadSenderReceiverData(it)
            // This checks the box whose state becomes isTemplateEnabled and disables it, so the
            // user cannot clear it for a template-based transfer.
            binding.hintView.isChecked = true
            binding.hintView.isEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillReceiverCard() {
        if (receiverCard != null) {
            binding.rowLayout.footerView.text = receiverCard?.amountString
            binding.rowLayout.lockBinding.text = receiverCard?.cardNo
            binding.rowLayout.titleView.visibility = View.VISIBLE
            binding.rowLayout.titleView.text = receiverCard?.branch?.branchCode
            binding.rowLayout.actionView.visibility = View.VISIBLE
            binding.rowLayout.actionView.text = receiverCard?.cardInfo?.cardType
            binding.rowLayout.dateView.visibility = View.VISIBLE
            binding.rowLayout.headerView.visibility = View.GONE
            var isLocked = false
            // With cardStatus 0 the lock marker shows only if clientLocked is true; any other
            // status, such as 1, always shows it.
            if (receiverCard?.cardInfo?.cardStatus == 0) {
                if (receiverCard?.cardInfo?.clientLocked == true)
                    isLocked = true
                binding.rowLayout.typeView.visibility = if (isLocked) View.VISIBLE else View.GONE
            } else
                binding.rowLayout.typeView.visibility = View.VISIBLE
            binding.rowLayout.headerView.visibility = View.GONE
            // Each call replaces receiverAccountDto with a fresh object whose ids take the card
            // number, or empty if the number is null.
            receiverAccountDto = AccountDto()
            receiverAccountDto?.accountId = receiverCard?.cardNo ?: ""
            receiverAccountDto?.pan = receiverCard?.cardNo ?: ""
        } else {
            binding.rowLayout.footerView.text = getString(R.string.card)
            binding.rowLayout.lockBinding.text = getString(R.string.select_product)
            binding.rowLayout.dateView.visibility = View.VISIBLE
            binding.rowLayout.headerView.visibility = View.GONE
            binding.rowLayout.titleView.visibility = View.GONE
            binding.rowLayout.actionView.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillSenderCard() {
        if (senderCard != null) {
            binding.row2Layout.footerView.text = senderCard?.amountString
            binding.row2Layout.lockBinding.text = senderCard?.cardNo
            binding.row2Layout.titleView.visibility = View.VISIBLE
            binding.row2Layout.titleView.text = senderCard?.branch?.branchCode

            binding.row2Layout.actionView.visibility = View.VISIBLE
            binding.row2Layout.actionView.text = senderCard?.cardInfo?.cardType

            binding.row2Layout.dateView.visibility = View.VISIBLE
            binding.row2Layout.headerView.visibility = View.GONE
            senderAccountDto = AccountDto()
            senderAccountDto?.pan = senderCard?.cardNo ?: ""
            senderAccountDto?.accountId = senderCard?.cardNo ?: ""
            binding.titleView.text = senderCard?.currency?.currencyChar
        } else if (senderAccount != null) {
            binding.row2Layout.footerView.text = senderAccount?.amountString
            binding.row2Layout.lockBinding.text = senderAccount?.accountId
            binding.row2Layout.titleView.visibility = View.VISIBLE
            binding.row2Layout.titleView.text = senderAccount?.accountName
            binding.row2Layout.actionView.visibility = View.VISIBLE
            binding.row2Layout.actionView.text = senderAccount?.branch?.branchCode
            binding.row2Layout.dateView.visibility = View.GONE
            binding.row2Layout.headerView.visibility = View.VISIBLE
            senderAccountDto = AccountDto()
            senderAccountDto?.pan = senderAccount?.accountId ?: ""
            senderAccountDto?.accountId = senderAccount?.accountId ?: ""
            binding.titleView.text = senderAccount?.currency?.currencyChar
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSelectedDate(c: Calendar) {
        selectedDate = c
        pickedDate = c
        val day = selectedDate!!.get(Calendar.DAY_OF_MONTH)
        val month = selectedDate!!.get(Calendar.MONTH)
        val year = selectedDate!!.get(Calendar.YEAR)
        var dayInString = day.toString()
        var monthInString = (month + 1).toString()
        if (monthInString.length == 1) {
            monthInString = "0$monthInString"
        }
        if (dayInString.length == 1) {
            dayInString = "0$dayInString"
        }
        binding.valueView.text = "$dayInString.$monthInString.$year"
    }

    /**
     * Builds a two-level map from section title to label-value pairs; commission and replacement
     * amount are added only when they are non-null.
     */
    fun openConfirmation(commission: String?, replacementAmount: String?) {
        val intent = Intent(this, CreateConfirmationActivity::class.java)
        val map = HashMap<String, Any>()
        val tempMap = HashMap<String, String>()
        tempMap[getString(R.string.sender_account)] = senderAccountDto?.modifiedAccountId ?: ""
        tempMap[getString(R.string.receiver)] = receiverAccountDto?.modifiedAccountId ?: ""
        map[getString(R.string.information)] = tempMap
        val tempMap1 = HashMap<String, String>()
        tempMap1[getString(R.string.payment_amount)] = binding.bottomView.text.toString()
        commission?.let { tempMap1.put(getString(R.string.comission), it) }
        replacementAmount?.let { tempMap1.put(getString(R.string.m_badil_olunacaq_m_bl), it) }
        tempMap1[getString(R.string.document_date)] = binding.valueView.text.toString()
        tempMap1[getString(R.string.transfer_number)] = binding.errorView.text.toString()
        tempMap1[getString(R.string.payment_purpose)] = binding.toolbarView.text.toString()
        map[getString(R.string.payment_parametrs)] = tempMap1
        intent.putExtra(
            "viewItems",
            map
        )
        // A card source uses the card-to-card path, and every other case uses the account-to-card
        // path.
        intent.putExtra(
            "paymentPath",
            if (senderCard != null) "payments/payments/my-card-to-my-card" else "payments/payments/my-account-to-my-card"
        )
        intent.putExtra("isTemplateEnabled", binding.hintView.isChecked)
        intent.putExtra("canHideShowButton", true)
        val gson = Gson()
        intent.putExtra("reqBody", gson.toJson(accountReqBody))
        intent.putExtra("onlyOtp", true)
        confirmationLauncher.launch(intent)
    }

    /**
     * Registering during field initialization meets the AndroidX rule that result callers be
     * registered before the activity reaches STARTED; results go to handler index 3.
     */
    @JvmField val confirmationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), TransferToCardHandler(this, 3))

    /**
     * Results of this launcher go to handler index 4.
     */
    @JvmField val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), TransferToCardHandler(this, 4))

    companion object {

        // Holds 0, which is used as the first index for both the handler and the click listener.
        private const val VISIBLE_FLAG = 0
    }

}
