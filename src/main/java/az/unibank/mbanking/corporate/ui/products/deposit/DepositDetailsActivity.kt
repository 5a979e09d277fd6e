/*
 * Shows the deposits of the type named in the intent as a horizontal carousel, with a detail panel
 * for the selected deposit. The view model's deposits observer refills the shared items list,
 * shows the starting position and sets up the adapter. A scroll listener and showDepositDetails
 * keep shownIndex and lastPosition pointing at the first visible card. The history button reads
 * items at shownIndex, so it opens nothing until a non-empty list has loaded.
 */
package az.unibank.mbanking.corporate.ui.products.deposit

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.DepositItem
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import app.base.BaseActivity
import android.content.Intent
import az.unibank.mbanking.corporate.ui.products.setupToolbar
import deposit.ui.DepositSummaryAdapter
import es.dmoah.toasty.Toasty

class DepositDetailsActivity : BaseActivity() {

    private lateinit var binding: DepositDetailsBinding
    /**
     * Index of the card whose details were last shown; the scroll listener compares against it to
     * skip redundant refreshes.
     */
    private var lastPosition = DEFAULT_INDEX
    private var shownIndex = DEFAULT_INDEX
    /**
     * Starting card index from the intent, 0 when absent; it must be within the loaded list or
     * showDepositDetails throws.
     */
    private var position = 0
    private val viewModel: ProductViewModel by viewModels()
    private val items = ArrayList<DepositItem>()

    private lateinit var horizontalLayoutManager: LinearLayoutManager

    private var depositType: String? = "OPEN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DepositDetailsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.cardBinding.secondView.setText("")
        setupToolbar(binding.cardBinding.root)
        // The intent needs a depositType extra: without it this becomes null and the non-null
        // assertion on the load call throws.
        depositType = intent.getStringExtra("depositType")
        position = intent.getIntExtra("position", 0)

        binding.recyclerView.isNestedScrollingEnabled = false

        horizontalLayoutManager = LinearLayoutManager(
            this@DepositDetailsActivity,
            RecyclerView.HORIZONTAL,
            false
        )

        binding.recyclerView.layoutManager = horizontalLayoutManager

        // Each emission with non-null content replaces items; an emission without data or content
        // leaves the previous list and views untouched.
        viewModel.deposits.observe(this) {
            it.data?.content?.let {
                items.clear()
                items.addAll(it)

                // Closing on an empty list comes before showDepositDetails, which would otherwise
                // index into an empty list.
                if (items.size == 0) {
                    Toasty.error(this, "Hələ ki, cari hesabınız yoxdur.", Toast.LENGTH_LONG).show()
                    finish()
                    return@observe
                }

                showDepositDetails(position)

                // The adapter gets its own copy, so later clearing of items does not change what
                // the carousel displays.
                val adapter = DepositSummaryAdapter(ArrayList(it))

                binding.recyclerView.adapter = adapter
                binding.indicator.attachToRecyclerView(binding.recyclerView)
                binding.recyclerView.scrollToPosition(position)

                binding.recyclerView.smoothScrollToPosition(position)

            }
        }
        viewModel.loadAllItems(depositType!!)

        // Shows the details of the deposit that is first visible once scrolling stops
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isIdle: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                // Returns -1 when no item is laid out, hence the guard below. Example: swiping
                // from card 0 to card 2 ends idle with index 2, which differs from lastPosition 0,
                // so card 2's details are shown.
                val index = horizontalLayoutManager.findFirstVisibleItemPosition()
                if (isIdle && lastPosition != index) {
                    lastPosition = index
                    if (index > -1)
                        showDepositDetails(index)

                }

            }
        })

        binding.actionButton.setOnClickListener {
            finish()
        }

        // The history of the deposit on screen.
        binding.historyButton.setOnClickListener {
            // getOrNull makes a tap before loading, or with a stale index, a no-op.
            val item = items.getOrNull(shownIndex) ?: return@setOnClickListener
            startActivity(
                Intent(this, DepositHistoryActivity::class.java)
                    .putExtra("agrNum", item.agreementNo)
                    .putExtra("branch", item.branch)
            )
        }

        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showDepositDetails(index: Int) {
        // index must be a valid position in items.
        val item = items[index]
        shownIndex = index
        // Keeps lastPosition in sync so an idle event on the same card does not repeat this work.
        lastPosition = index
        binding.extraView.firstView.text = getString(R.string.deposit_type)
        binding.extraView.secondView.text = item.typeDog

        binding.balanceBinding.firstView.text = getString(R.string.end_date)
        binding.balanceBinding.secondView.text = item.endDate

        binding.actionBinding.firstView.text = getString(R.string.agreement_number)
        binding.actionBinding.secondView.text = item.agreementId

        binding.menuBinding.firstView.text = getString(R.string.deposit_percentage)
        binding.menuBinding.secondView.text = "${item.perCent}%"

        binding.headerBinding.firstView.text = getString(R.string.deposite_ammount)

        // Amount followed by the currency field, separated by a space.
        binding.headerBinding.secondView.text = "${item.agreAmount} ${item.curNo}"

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
