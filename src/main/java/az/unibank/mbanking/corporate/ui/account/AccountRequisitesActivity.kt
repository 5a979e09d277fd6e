/*
 * Shows the requisites of one corporate account, taken from the launching intent, as labelled
 * rows, and wires up a back button and a share button. onCreate inflates the binding, sets up the
 * toolbar and subscribes two RequisitesObserver instances to the view model's result and message
 * streams. It then fills the rows from the AccountInfo extra. Each row is labelled and made
 * visible here only when its value is present, except the bank account id and correspondent bank
 * rows, which depend on the currency code instead.
 */
package az.unibank.mbanking.corporate.ui.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.databinding.ActivityAccountRequisitesBinding

import app.account.InjectingActivity
import app.account.RequisitesClickListener
import app.account.RequisitesObserver

class AccountRequisitesActivity : InjectingActivity() {
    private lateinit var binding: ActivityAccountRequisitesBinding
    /**
     * Set once in onCreate from the intent; it stays null when the extra is absent or is not an
     * AccountInfo, and then no row is filled.
     */
    var accountInfo: AccountInfo? = null
    val viewModel: AccountRequisitesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountRequisitesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.secondView.text = getString(R.string.requisites_title)
        setSupportActionBar(binding.toolbar.root)
        // Both streams are observed with the activity as lifecycle owner, so updates arrive only
        // while it is started; the two observers differ only in their integer argument.
        viewModel.result.observe(this, RequisitesObserver(this, 0))
        viewModel.message.observe(this, RequisitesObserver(this, 1))
        // The safe cast turns a missing or mismatched extra into null instead of throwing.
        accountInfo = intent.getSerializableExtra("account") as? AccountInfo
        accountInfo?.let { data ->
            if (data.requisite?.customerName != null) {
                binding.nameRow.firstView.text = getString(R.string.customer)
                binding.nameRow.secondView.text = data.requisite?.customerName
                binding.nameRow.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.taxNumber != null) {
                binding.voenRow.firstView.text = getString(R.string.voen)
                binding.voenRow.secondView.text = data.taxNumber
                binding.voenRow.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.requisite?.address != null) {
                binding.addressRow.firstView.text = getString(R.string.address)
                binding.addressRow.secondView.text = data.requisite?.address
                binding.addressRow.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.accountId != null) {
                binding.accountNoRow.firstView.text = getString(R.string.accounts_title)
                binding.accountNoRow.secondView.text = data.accountId
                binding.accountNoRow.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.accountType != null) {
                binding.typeAccountRow.firstView.text = getString(R.string.account_type)
                // Only the exact value CurrentAccount is replaced by the localized label; any
                // other type is shown as stored.
                binding.typeAccountRow.secondView.text =
                    if (data.accountType == "CurrentAccount") getString(R.string.account_current) else data.accountType
                binding.typeAccountRow.asLinearLayout().visibility = View.VISIBLE
            }
            // Copied to a local so that the smart cast makes the replace chain below non-null.
            val beneficiaryBank = data.requisite?.beneficiaryBank
            if (beneficiaryBank != null) {
                // The order of the replaces matters: the two-character sequence backslash-n must
                // be handled before lone backslashes, or a stray n would remain. For example, the
                // text A, backslash, n, B becomes A B. Each three-space sequence is then deleted
                // rather than collapsed.
                binding.bankRow.firstView.text = getString(R.string.bank)
                // Strip escaped line breaks and backslashes from the bank name
                binding.bankRow.secondView.text = beneficiaryBank
                    .replace("\\n", " ")
                    .replace("\\", "")
                    .replace("   ", "")
                binding.bankRow.asLinearLayout().visibility = View.VISIBLE
            }
            // Accounts in currency 944 (AZN) show no bank account id or correspondent bank
            if (data.currency?.currencyCode != "944") {
                binding.bankId.firstView.text = getString(R.string.account_id)
                binding.bankId.secondView.text = data.requisite?.bankAccountId
                binding.bankId.asLinearLayout().visibility = View.VISIBLE

                binding.correspondedBank.firstView.text = getString(R.string.correspondent_bank)
                // Uses safe calls because correspondentBank may be null.
                binding.correspondedBank.secondView.text = data.requisite?.correspondentBank
                    ?.replace("\\n", " ")
                    ?.replace("\\", "")
                    ?.replace("   ", "")

                binding.correspondedBank.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.requisite?.mfo != null) {
                binding.bikRow.firstView.text = getString(R.string.bic)
                binding.bikRow.secondView.text = data.requisite?.mfo
                binding.bikRow.asLinearLayout().visibility = View.VISIBLE
            }
            if (data.requisite?.swiftCode != null) {
                binding.swiftCode.firstView.text = getString(R.string.swift_code)
                binding.swiftCode.secondView.text = data.requisite?.swiftCode
                binding.swiftCode.asLinearLayout().visibility = View.VISIBLE
            }
        }
        // Looked up by id rather than through the binding; the safe call skips the listener if no
        // such view exists.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener { this.finish() }
        binding.btnShare.setOnClickListener(RequisitesClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
