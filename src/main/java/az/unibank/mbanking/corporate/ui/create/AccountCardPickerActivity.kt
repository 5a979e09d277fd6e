/*
 * Lets the user pick a card or an account, or browse cards, depending on Intent extras read in
 * onCreate. onCreate binds the layout by hand, shows or hides the account and card lists, and
 * starts the matching AccountViewModel loads, whose LiveData is observed through
 * AccountPickerObserver. Taps on rows reach cardClickListener or accountClickListener, which index
 * the cards and accounts lists by position. In picker mode a tap ends the activity through
 * finishWithResult, which returns the choice and the isSender flag as RESULT_OK in the launching
 * Intent.
 */
package az.unibank.mbanking.corporate.ui.create

import activitycode.DispatchClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity
import app.base.BaseActivity
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.click.ItemClickListener as OnItemClickListener
import app.payment.create.AccountPickerObserver

class AccountCardPickerActivity : BaseActivity() {
    public lateinit var binding: MultiLayoutBinding
    public val accountViewModel: AccountViewModel by viewModels()
    @JvmField public var selectedTransferType: Int = 0
    /**
     * Handles a tap on a card row: in picker mode it returns the card as the result, otherwise it
     * opens CardDetailsActivity. The tapped position indexes cards, so cards must hold the rows in
     * displayed order.
     */
    @JvmField public val cardClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            if (this@AccountCardPickerActivity.isPicker) {
                this@AccountCardPickerActivity.finishWithResult(this@AccountCardPickerActivity.cards[position], null)
            } else {
                // indexOf finds the card by equality in the loaded content. The tapped position is
                // used only when the load result, its data or its content is null.
                this@AccountCardPickerActivity.startActivity(Intent(this@AccountCardPickerActivity, CardDetailsActivity::class.java)
                    // Card details list every card of the same load, so the tapped card goes by its place there.
                    .putExtra("position", accountViewModel.cardList.value?.data?.content?.indexOf(cards[position]) ?: position))
            }
        }
    }
    @JvmField public var branchCode: String? = null
    /**
     * Defaults to true, so without an isPicker extra every card tap returns a result instead of
     * opening card details.
     */
    @JvmField public var isPicker: Boolean = true
    /**
     * cardClickListener reads cards[position] directly, so a position past the end of this list
     * throws.
     */
    @JvmField public var cards: ArrayList<Card> = ArrayList()
    @JvmField public var selectedSenderCard: Card? = null
    @JvmField public var selectedReceiverCard: Card? = null
    @JvmField public var selectedSenderAccount: AccountInfo? = null
    @JvmField public var selectedReceiverAccount: AccountInfo? = null
    /**
     * Defaults to true when the launcher passes no isSender extra. finishWithResult copies it into
     * the result unchanged.
     */
    @JvmField public var isSender: Boolean = true
    @JvmField public var onlySelectedAccountCurrency: String? = null
    @JvmField public var accountType: String? = null
    @JvmField public var lastSelectedPosition: Int = 0
    /**
     * Account taps always finish with the account as the result, whatever isPicker says. The
     * accounts list must hold the rows in displayed order.
     */
    @JvmField public val accountClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            this@AccountCardPickerActivity.finishWithResult(null, this@AccountCardPickerActivity.accounts[position])
        }
    }
    @JvmField public var onlySelectedCardCurrency: String? = null
    @JvmField public var accounts: ArrayList<AccountInfo> = ArrayList()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout by hand; the first missing child view ends in the exception below.
        val root = getLayoutInflater().inflate(R.layout.activity_account_card_picker, null, false)
        // missingId always holds the ID being looked up, and each nested check advances it before
        // the next lookup. When a lookup returns null, the exception below therefore names that
        // view.
        var missingId = R.id.lblAccounts
        val lblAccounts = ViewBindings.findChildViewById<TextView>(root, R.id.lblAccounts)
        if (lblAccounts != null) {
            missingId = R.id.lblCards
            val lblCards = ViewBindings.findChildViewById<TextView>(root, R.id.lblCards)
            if (lblCards != null) {
                missingId = R.id.recyclerViewAccounts
                val recyclerViewAccounts = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewAccounts)
                if (recyclerViewAccounts != null) {
                    missingId = R.id.recyclerViewCards
                    val recyclerViewCards = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewCards)
                    if (recyclerViewCards != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbarBinding = CommonLayoutBinding.bindToolbar(toolbarView)
                            missingId = R.id.txtEmptyAccounts
                            val txtEmptyAccounts = ViewBindings.findChildViewById<TextView>(root, R.id.txtEmptyAccounts)
                            if (txtEmptyAccounts != null) {
                                missingId = R.id.txtEmptyCards
                                val txtEmptyCards = ViewBindings.findChildViewById<TextView>(root, R.id.txtEmptyCards)
                                if (txtEmptyCards != null) {
                                    // The inflated root is cast to LinearLayout, so the layout's
                                    // top-level view must be one.
                                    val layout = root as LinearLayout
                                    binding = MultiLayoutBinding(layout, lblAccounts, lblCards, recyclerViewAccounts, recyclerViewCards, toolbarBinding, txtEmptyAccounts, txtEmptyCards)
                                    setContentView(layout)
                                    setSupportActionBar((binding.extraView as CommonLayoutBinding).toolbar)
                                    ((binding.extraView as CommonLayoutBinding).secondView as TextView).setText("")
                                    // Each extra is read once here. getSerializableExtra gives
                                    // null when the launcher omitted it, and the nullable casts
                                    // allow that.
                                    selectedSenderCard = getIntent().getSerializableExtra("selectedSenderCard") as Card?
                                    selectedReceiverCard = getIntent().getSerializableExtra("selectedReceiverCard") as Card?
                                    selectedSenderAccount = getIntent().getSerializableExtra("selectedSenderAccount") as AccountInfo?
                                    selectedReceiverAccount = getIntent().getSerializableExtra("selectedReceiverAccount") as AccountInfo?
                                    selectedTransferType = getIntent().getIntExtra("selectedTransferType", 0)
                                    branchCode = getIntent().getStringExtra("branchCode")
                                    accountType = getIntent().getStringExtra("accountType")
                                    isSender = getIntent().getBooleanExtra("isSender", true)
                                    isPicker = getIntent().getBooleanExtra("isPicker", true)
                                    onlySelectedAccountCurrency = getIntent().getStringExtra("onlySelectedAccountCurrency")
                                    onlySelectedCardCurrency = getIntent().getStringExtra("onlySelectedCardCurrency")
                                    // The account list stays hidden unless getAccounts or
                                    // getCardAccounts is true, and both default to false.
                                    if (!getIntent().getBooleanExtra("getAccounts", false)
                                        && !getIntent().getBooleanExtra("getCardAccounts", false)) {
                                        (binding.primaryView as TextView).setVisibility(View.GONE)
                                        (binding.actionView as RecyclerView).setVisibility(View.GONE)
                                    } else {
                                        (binding.actionView as RecyclerView).setLayoutManager(LinearLayoutManager(this))
                                        // accountList is observed with AccountPickerObserver code
                                        // 0, while the card list below uses code 1.
                                        accountViewModel.accountList.observe(this, AccountPickerObserver(this, 0))
                                        // getAccounts wins when both flags are true, because the
                                        // card-account load sits in the else branch.
                                        if (getIntent().getBooleanExtra("getAccounts", false)) {
                                            accountViewModel.loadStatementPage(100)
                                        } else if (getIntent().getBooleanExtra("getCardAccounts", false)) {
                                            accountViewModel.loadCardAccounts(0, 100)
                                        }
                                    }
                                    // The card list is shown only when getCards is true. It
                                    // observes cardList and triggers loadAllAccounts.
                                    if (getIntent().getBooleanExtra("getCards", false)) {
                                        (binding.footerView as RecyclerView).setLayoutManager(LinearLayoutManager(this))
                                        accountViewModel.cardList.observe(this, AccountPickerObserver(this, 1))
                                        accountViewModel.loadAllAccounts()
                                    } else {
                                        (binding.secondaryView as TextView).setVisibility(View.GONE)
                                        (binding.footerView as RecyclerView).setVisibility(View.GONE)
                                    }
                                    // The safe call leaves back handling unset when the layout has
                                    // no imgBack view.
                                    findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(DispatchClickListener(23, this))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId))
    }
    /**
     * Returns the pick in the same Intent that started this activity, so every extra the launcher
     * passed comes back alongside cardResult or accountResult. A null argument adds no extra, and
     * when both are null only isSender is added.
     */
    public fun finishWithResult(card: Card?, accountInfo: AccountInfo?) {
        val resultIntent = getIntent()
        card?.let {
            resultIntent.putExtra("cardResult", it)
        }
        accountInfo?.let {
            resultIntent.putExtra("accountResult", it)
        }
        resultIntent.putExtra("isSender", isSender)
        // -1 is Activity.RESULT_OK.
        setResult(-1, resultIntent)
        finish()
    }
}
