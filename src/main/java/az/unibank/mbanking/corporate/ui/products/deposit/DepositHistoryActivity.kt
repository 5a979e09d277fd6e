/*
 * Shows the operation history of one deposit, identified by the agreement number and branch from
 * the intent, for a date range that starts as the last seven days up to now. loadHistory asks
 * ProductViewModel for one page of ten rows for the current range and pageIndex, and the
 * depositHistory observer appends each page to items and rebuilds the adapter with date titles.
 * Scrolling to the end requests the next page. Picking a date resets pageIndex to zero and clears
 * items, so the new range starts from an empty list.
 */
package az.unibank.mbanking.corporate.ui.products.deposit

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.callbacks.EndlessScrollListener
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.DepositHistoryObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.model.DepositHistoryItem
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import deposit.ui.DepositHistoryAdapter
import java.util.Calendar

class DepositHistoryActivity : BaseActivity() {
    private lateinit var binding: DepositHistoryBinding

    private val viewModel: ProductViewModel by viewModels()

    private var agrNum: String? = null
    private var branch: String? = null

    private var adapter: DepositHistoryAdapter? = null
    @JvmField var scrollListener: EndlessScrollListener? = null
    @JvmField var currentPage = 0

    /**
     * Index of the page last requested. It goes into every fetch and tells the observer whether to
     * keep the scroll position.
     */
    private var pageIndex = 0
    private val pageSize = 10
    /**
     * Rows from every page loaded for the current range, in arrival order. historyItems is this
     * same list, not a copy.
     */
    private val items = ArrayList<Any?>()
    @JvmField val historyItems = items

    /**
     * All three start at the moment of creation. onCreate moves dateFrom back seven days, and the
     * pickers change dateFrom and dateTo in place.
     */
    private val dateFrom = Calendar.getInstance()
    private val dateTo = Calendar.getInstance()
    private val today = Calendar.getInstance()

    /**
     * Writes cal as a dd.MM.yyyy label. Calendar.MONTH is zero-based, so day 5 of month index 2
     * becomes "05.03." followed by the year. type "start" fills the from label and any other value
     * fills the to label.
     */
    fun updateDateLabel(cal: Calendar, type: String) {
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        val monthStr = if (month.toString().length == 1) "0$month" else month.toString()
        val dayStr = if (day.toString().length == 1) "0$day" else day.toString()
        val dateStr = "$dayStr.$monthStr"

        val formattedDate = "$dateStr.$year"
        if (type == "start") {
            binding.thirdView.fromDateView.text = formattedDate

        } else {
            binding.thirdView.toDateView.text = formattedDate

        }
    }

    /** The date picker's reload: paging starts again from currentPage. */
    fun loadDeposits() {
        pageIndex = currentPage
        loadHistory()
    }

    fun getMAdapter(): DepositHistoryAdapter? = adapter

    private fun loadHistory() {
        viewModel.fetchDepositHistory(
            agrNum ?: "",
            branch ?: "",
            AppUtils.formatApiDate(dateFrom.time),
            AppUtils.formatApiDate(dateTo.time),
            pageIndex,
            pageSize
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DepositHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shifted before the labels are written, so the from label shows the start of the
        // seven-day range.
        dateFrom.add(Calendar.DAY_OF_YEAR, -7)
        updateDateLabel(dateTo, "end")
        updateDateLabel(dateFrom, "start")
        binding.contentBinding.secondView.text = getString(R.string.history)
        setSupportActionBar(binding.contentBinding.toolbar)
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener { finish() }
        binding.thirdView.fromDateBox.setOnClickListener { showDatePicker("start") }
        binding.thirdView.toDateBoxView.setOnClickListener { showDatePicker("end") }
        agrNum = intent.getStringExtra("agrNum")
        branch = intent.getStringExtra("branch")

        val layoutManager = LinearLayoutManager(this)
        binding.firstView.layoutManager = layoutManager
        adapter = DepositHistoryAdapter(ArrayList())
        binding.firstView.adapter = adapter

        viewModel.depositHistory.observe(this, { response ->
            if (response != null) {
                // If data or content is null, nothing is appended, but the adapter is still
                // rebuilt from the rows already held.
                items.addAll(response.data?.content.orEmpty())
                // A new adapter gets a copy, with date titles, rather than the live list that
                // later pages keep changing.
                val state = if (pageIndex > 0) binding.firstView.layoutManager?.onSaveInstanceState() else null
                adapter = DepositHistoryAdapter(withDateTitles(items))
                binding.firstView.adapter = adapter
                state?.let { binding.firstView.layoutManager?.onRestoreInstanceState(it) }
                binding.txtEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        loadHistory()

        // Requests the next page when the list is scrolled to its end
        scrollListener = object : EndlessScrollListener(1, 2) {
            override fun onLoadMore(view: RecyclerView) {
                // Advances to the next page before fetching, and the observer appends the new
                // rows.
                pageIndex++
                loadHistory()
            }
        }
        binding.firstView.addOnScrollListener(scrollListener as EndlessScrollListener)
    }

    private fun showDatePicker(type: String) {
        // calendar points at the same Calendar object as dateFrom or dateTo, so setting it changes
        // the range directly.
        var calendar = dateFrom
        if (type == "end") {
            calendar = dateTo
        }
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val dialog = DatePickerDialog(
            this, { _, selectedYear, selectedMonth, selectedDay ->
                calendar.set(selectedYear, selectedMonth, selectedDay)
                updateDateLabel(calendar, type)
                // A new date restarts paging at page zero with an empty list, so the observer does
                // not append the new range to the old rows.
                pageIndex = 0
                items.clear()
                loadHistory()
            },
            year, month, day
        )
        // The end date is limited to the range from the current start date to today, and the start
        // date is capped at the current end date, so a picked start never falls after the end.
        if (type == "end") {
            dialog.datePicker.maxDate = today.time.time
            dialog.datePicker.minDate = dateFrom.time.time
        } else {
            dialog.datePicker.maxDate = dateTo.time.time
        }

        dialog.show()
    }

    /** Puts a date title before each run of operations of the same day. */
    private fun withDateTitles(rows: List<Any?>): ArrayList<ListObject> {
        val list = ArrayList<ListObject>()
        var lastDate: String? = null
        // Entries that are not DepositHistoryItem are dropped. A title is added only when the day
        // differs from the previous row's, so rows must arrive grouped by day to get one title per
        // day.
        for (row in rows.filterIsInstance<DepositHistoryItem>()) {
            // The leading ten characters of opDate serve as the day. A null opDate on the first
            // row matches the initial null lastDate, so no title is added before it.
            val day = row.opDate?.take(10)
            if (day != lastDate) {
                // The title shows the day; the adapter reads it as an ISO date-time.
                list.add(DateObject().apply { date = day + "T00:00:00" })
                lastDate = day
            }
            list.add(DepositHistoryObject().apply { depositItem = row })
        }
        return list
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
