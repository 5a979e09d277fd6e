/*
 * Shows the credits of one type as a horizontally paged card strip, with the credit history of the
 * card in view underneath. onCreate builds the binding by hand from the inflated layout and reads
 * the credit type and start position from the intent. It then subscribes CreditDetailsObserver to
 * ProductViewModel's credits and credit history and requests the credit list. When the strip
 * settles on a different card, that card's history is requested, and selectedPosition remembers
 * which card was last loaded. When a child screen started for request 4 returns OK, the list is
 * reloaded and the change is passed back to the caller on back press.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.base.BaseActivity
import app.ui.binding.CommonLayoutBinding
import app.ui.credit.CreditDetailsClickListener
import app.ui.credit.CreditDetailsObserver
import app.ui.credit.CreditHeaderAdapter
import app.ui.credit.CreditHistoryAdapter
import app.productlist.ProductsFragment
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.ui.products.setToolbar

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CreditItem
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class CreditDetailsActivity : BaseActivity() {
    @JvmField
    val creditAdapter = CreditHeaderAdapter()
    @JvmField
    var binding: CreditDetailsBinding? = null
    @JvmField
    val items: ArrayList<CreditItem> = arrayListOf()
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    /**
     * Index of the card whose history was last requested; a settled scroll loads history only when
     * the first visible card differs from it.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * Starts as the intent's position extra, or 0 if that extra is absent, and then follows each
     * settled card.
     */
    @JvmField
    var initialPosition = 0
    /**
     * Replaced in onCreate by the required creditType extra and reused whenever the list is
     * reloaded.
     */
    private var creditType: String = "OPEN"
    @JvmField
    var historyAdapter: CreditHistoryAdapter? = null
    /**
     * Set once a child screen for request 4 returns OK and never cleared, so every later back
     * press reports RESULT_OK.
     */
    private var updated: Boolean = false

    val viewModel: ProductViewModel by viewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 4 with RESULT_OK counts; any other result, including a cancel, leaves the
        // list and the updated flag as they are.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            updated = true
            viewModel.loadItems(creditType, 100)
        }

    }

    override fun onBackPressed() {
        // The caller sees RESULT_OK only if something changed here; otherwise the default canceled
        // result stands.
        if (updated) setResult(Activity.RESULT_OK, Intent(this, ProductsFragment::class.java))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutInflater.inflate(R.layout.activity_credit_details, null, false)

        // id of the view being looked up, reported if it is missing
        var missingId = R.id.bir
        // Each required view is looked up in turn inside the nested checks, and missingId moves to
        // the next id just before its lookup. The first null therefore leaves missingId naming
        // exactly that view. Example: if indicator is missing, missingId is R.id.indicator when
        // the throw runs.
        val birLayout = ViewBindings.findChildViewById<View>(layout, R.id.bir) as LinearLayout?
        if (birLayout != null) {
            missingId = R.id.creditHistoryRv
            val creditHistoryRvEditText = ViewBindings.findChildViewById<View>(layout, R.id.creditHistoryRv) as RecyclerView?
            if (creditHistoryRvEditText != null) {
                missingId = R.id.creditInformation
                val creditLayoutEt = ViewBindings.findChildViewById<View>(layout, R.id.creditInformation) as LinearLayout?
                if (creditLayoutEt != null) {
                    missingId = R.id.indicator
                    val indicatorTextView = ViewBindings.findChildViewById<View>(layout, R.id.indicator) as ScrollingPagerIndicator?
                    if (indicatorTextView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(layout, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            val toolbar: View? = ViewBindings.findChildViewById<View>(layout, R.id.toolbar)
                            if (toolbar != null) {
                                val toolbarLayoutBinding = CommonLayoutBinding.bindToolbar(toolbar)
                                val binding = CreditDetailsBinding(
                                    layout as LinearLayout,
                                    birLayout,
                                    creditHistoryRvEditText,
                                    creditLayoutEt,
                                    indicatorTextView,
                                    recyclerView,
                                    toolbarLayoutBinding
                                )
                                this.binding = binding
                                setContentView(layout)
                                binding.toolbarLayout.txtValue.text = ""
                                setToolbar(binding.toolbarLayout.toolbar)
                                binding.recyclerView.isNestedScrollingEnabled = false
                                horizontalLayoutManager = LinearLayoutManager(
                                    this, LinearLayoutManager.HORIZONTAL, false
                                )
                                binding.recyclerView.layoutManager = horizontalLayoutManager

                                binding.creditHistoryRv.layoutManager = LinearLayoutManager(
                                    this, RecyclerView.VERTICAL, false
                                )
                                historyAdapter = CreditHistoryAdapter()
                                binding.creditHistoryRv.adapter = historyAdapter
                                // The caller must put creditType in the intent; if it is absent,
                                // the !! throws before any data is requested.
                                creditType = intent.getStringExtra("creditType")!!
                                initialPosition = intent.getIntExtra("position", 0)
                                // The same observer class serves both streams; the second
                                // argument, 0 here and 1 for creditHistory below, is all that
                                // tells the two registrations apart.
                                viewModel.credits.observe(this, CreditDetailsObserver(this, 0))
                                viewModel.loadItems(creditType, 100)
                                viewModel.creditHistory.observe(this, CreditDetailsObserver(this, 1))

                                binding.recyclerView.setHasFixedSize(true)
                                binding.recyclerView.adapter = creditAdapter
                                binding.indicator.attachToRecyclerView(binding.recyclerView)
                                val snapHelper: SnapHelper = PagerSnapHelper()
                                // PagerSnapHelper makes each swipe settle on a single card, so the
                                // first visible position at rest is the card on screen.
                                snapHelper.attachToRecyclerView(binding.recyclerView)
                                println("Update ### -> $updated")
                                binding.creditInformation.setOnClickListener(
                                    CreditDetailsClickListener(this, 0)
                                )
                                binding.birL.setOnClickListener(
                                    CreditDetailsClickListener(this, 1)
                                )
                                binding.recyclerView.addOnScrollListener(object :
                                    RecyclerView.OnScrollListener() {
                                    private var idle = false
                                    override fun onScrollStateChanged(
                                        recyclerView: RecyclerView,
                                        newState: Int
                                    ) {
                                        // idle is recomputed on every state change, so only the
                                        // change to rest passes the check below; dragging and
                                        // settling states are ignored.
                                        idle = newState == RecyclerView.SCROLL_STATE_IDLE
                                        val first = horizontalLayoutManager.findFirstVisibleItemPosition()
                                        // Example: swiping from card 0 to card 2 ends with an idle
                                        // state and first = 2. Because 2 differs from
                                        // selectedPosition 0, both positions become 2 and history
                                        // for items[2] is requested. A later idle state still at 2
                                        // requests nothing.
                                        if (idle && selectedPosition != first) {
                                            initialPosition = first
                                            selectedPosition = first
                                            val credit = items[first]
                                            // A missing systemNumber or branch is sent as an empty
                                            // string, and every card uses the same 0 and 100
                                            // arguments.
                                            viewModel.loadCreditHistory(
                                                credit.systemNumber ?: "",
                                                credit.branch ?: "", 0, 100
                                            )
                                        }
                                    }
                                })
                                val back = findViewById<ImageView>(R.id.imgBack)

                                // imgBack is looked up in the content view and may be absent, in
                                // which case no back handler is set.
                                back?.setOnClickListener(CreditDetailsClickListener(this, 2))
                                return
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id left in missingId
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ${
            layout.resources.getResourceName(missingId)
        }")
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
