/*
 * Shows the requisites of one card passed in the launching intent, as a toolbar subtitle and a set
 * of label/value rows. onCreate hooks two observers on the view model, then reads the card and
 * fills only the rows whose source field is non-null, making each such row visible. Two click
 * listeners, told apart by codes 0 and 1, serve the back image and the share button.
 */
package az.unibank.mbanking.corporate.ui.card

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel
import app.card.ui.CardRequisitesClickListener
import app.card.ui.CardRequisitesObserver
import app.card.ui.InjectingActivity
import databinding.ActivityCardRequisitesBinding as MainBinding
import app.dialog2.AppUtils

class CardRequisitesActivity : InjectingActivity() {
    /**
     * Scoped to this activity by viewModels, so it survives configuration changes while the
     * activity lives.
     */
    val viewModel by viewModels<AccountRequisitesViewModel>()

    /**
     * Null when the intent carries no usable "card" extra.
     */
    var card: Card? = null
    private lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.thirdView.text = getString(R.string.requisites_title)
        setSupportActionBar(binding.toolbar.root)
        // Both observers share one type and differ only by their code: 0 for result, 1 for
        // message.
        viewModel.result.observe(this, CardRequisitesObserver(this, DEFAULT_VALUE))
        viewModel.message.observe(this, CardRequisitesObserver(this, DEFAULT_VALUE + 1))
        // The safe cast yields null when the extra is missing or of another type; then no row
        // below is touched and each stays as the layout defines it.
        card = (intent.getSerializableExtra("card") as? Card)
        if (card?.id != null) {
            binding.accountNoRow.firstView.text = getString(R.string.account)
            binding.accountNoRow.secondView.text = card?.id
            binding.accountNoRow.root.visibility = View.VISIBLE
        }
        card?.let {
            it.cardNo?.apply {
                // Only a number of at least four characters reaches the toolbar, e.g. "1234"
                // passes while "123" leaves the toolbar text unchanged.
                if (isNotEmpty() && length > 3) {
                    binding.toolbar.secondView.text = it.getHalfCardNumber()
                }
            }
            it.cardInfo?.customerName?.apply {
                binding.nameRow.firstView.text = getString(R.string.account_owner_name)
                binding.nameRow.secondView.text = this
                binding.nameRow.root.visibility = View.VISIBLE
            }
            it.cardInfo?.cardName?.apply {
                binding.cardNameRow.firstView.text = getString(R.string.card_name)
                binding.cardNameRow.secondView.text = this
                binding.cardNameRow.root.visibility = View.VISIBLE
            }
            it.cardInfo?.cardAmount?.apply {
                binding.cardAmountRow.firstView.text = getString(R.string.card_amount)
                binding.cardAmountRow.secondView.text =
                    "${AppUtils.formatAmount(it.cardInfo?.cardAmount)}  ${it.currency?.currencyChar ?: ""}"
                binding.cardAmountRow.root.visibility = View.VISIBLE
            }
            it.cardInfo?.cardStatus?.apply {
                binding.statusRow.firstView.text = getString(R.string.status)
                // Zero maps to active and four listed codes to inactive; any other code, e.g. 7,
                // is shown as the raw text "7".
                if (this == 0) {
                    binding.statusRow.secondView.text = getString(R.string.active)
                } else if (this == 104 || this == 118 || this == 180 || this == 125) {
                    // These status codes are shown as inactive
                    binding.statusRow.secondView.text = getString(R.string.deactive)
                } else {
                    binding.statusRow.secondView.text = this.toString()
                }
                binding.statusRow.root.visibility = View.VISIBLE
            }
            it.cardInfo?.expiryDate?.apply {
                binding.expireDateRow.firstView.text = getString(R.string.expire_date)
                binding.expireDateRow.secondView.text = AppUtils.formatCardExpiry(this)
                binding.expireDateRow.root.visibility = View.VISIBLE
            }
            it.cardInfo?.issueDate?.apply {
                binding.issueDateRow.firstView.text = getString(R.string.issue_date)
                // The issue date goes through the same formatter as the expiry date.
                binding.issueDateRow.secondView.text = AppUtils.formatCardExpiry(this)
                binding.issueDateRow.root.visibility = View.VISIBLE
            }
        }
        // The safe call skips the listener when no view with this id is found.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(
            CardRequisitesClickListener(this, 0)
        )
        binding.btnShare.setOnClickListener(
            CardRequisitesClickListener(
                this,
                1
            )
        )
    }

    companion object {
        /**
         * Base code for the observers; result uses it and message uses it plus one.
         */
        const val DEFAULT_VALUE = 0
    }
}
