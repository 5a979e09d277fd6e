/*
 * Shows the user's accounts in a horizontal list and, below it, a paged statement for the account
 * in view, filtered by a date range and by a type of all, debit or credit. Observers of
 * viewModel.statement and viewModel.accountList are AccountDetailsListener instances that receive
 * this activity, and the statement adapter shares the statements list. Picking another account or
 * type resets the shared paging state (statements, viewModel.lastDate, page, needsReload) before
 * calling loadStatement. Scrolling to the bottom advances page instead. The date pickers edit
 * dateFrom and dateTo in place, and updateDateLabel shows them as dd.MM.yyyy.
 */
package az.unibank.mbanking.corporate.ui.account

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountStatementAdapter
import app.base.BaseActivity
import app.account.AccountActionClickListener
import app.account.AccountDetailsListener
import app.account.DateSetListener
import app.dialog2.AppUtils
import app.statement.share.TransferTemplateAction
import az.unibank.mbanking.corporate.data.local.ListObject
import databinding.ActivityAccountDetailsBinding as MultiStateBinding

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo

import java.util.Calendar
import kotlin.jvm.internal.Ref

import kotlin.math.sign

class AccountDetailsActivity : BaseActivity() {
    lateinit var binding: MultiStateBinding
    lateinit var mAdapter: AccountStatementAdapter
    /**
     * Index into accounts of the card settled in the horizontal list, and the account whose
     * statement is loaded.
     */
    @JvmField var currentAccountPosition = 0
    @JvmField var initialPosition: Int = 0
    /**
     * Zero-based statement page sent to getStatement. It is reset to 0 on every account or type
     * change.
     */
    @JvmField var page: Int = 0
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    private val dateFrom = Calendar.getInstance()
    private val dateTo = Calendar.getInstance()
    private val today = Calendar.getInstance()
    val viewModel by viewModels<AccountViewModel>()
    @JvmField val accounts = arrayListOf<AccountInfo>()
    /**
     * The same list instance is handed to AccountStatementAdapter, so clearing or filling it
     * changes what the adapter shows.
     */
    @JvmField val statements = arrayListOf<ListObject>()
    private val pageSize = 10
    /**
     * Scroll-to-bottom loads happen only while this is true. It is set back to true on every
     * reset.
     */
    @JvmField var needsReload = true
    /**
     * One of "ALL", "DEBIT" or "CREDIT", sent unchanged as the statement type.
     */
    @JvmField var statementType = "ALL"

    companion object {
        /**
         * Default index used when the intent carries no "position" extra.
         */
        const val NO_INDEX = 0
    }

    /** The transfer sheet's actions (by TransferTemplateAction ordinal) and the transfer each one opens. */
    object AccountActionMap {
        /**
         * Keys are enum ordinals, so they follow TransferTemplateAction's declaration order.
         * Values run from 1 to 7.
         */
        val transferTemplateAction = mapOf(
            TransferTemplateAction.TRANSFER_TO_MY_ACCOUNT.ordinal to 1,
            TransferTemplateAction.TRANSFER_TO_UNI_ACCOUNT.ordinal to 2,
            TransferTemplateAction.TRANSFER_TO_CARD.ordinal to 3,
            TransferTemplateAction.TRANSFER_BUDGET.ordinal to 4,
            TransferTemplateAction.TRANSFER_BUDGET_VAT.ordinal to 5,
            TransferTemplateAction.TRANSFER_PHYSICAL_ACCOUNT.ordinal to 6,
            TransferTemplateAction.TRANSFER_LEGAL_ACCOUNT.ordinal to 7
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiStateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialPosition = intent.getIntExtra("position", NO_INDEX)

        // The default range is the last seven days: dateFrom starts a week back and dateTo stays
        // at now.
        dateFrom.add(Calendar.DAY_OF_YEAR, -7)

        updateDateLabel(dateTo, "end")

        updateDateLabel(dateFrom, "start")

        binding.toolbar.apply {
            secondView.text = getString(R.string.accounts_title)
            setSupportActionBar(root)
            findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Keeps the horizontal list's scrolling out of the enclosing NestedScrollView's nested
        // scrolling.
        binding.firstList.isNestedScrollingEnabled = false

        horizontalLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.firstList.layoutManager = horizontalLayoutManager

        viewModel.statement.observe(this, AccountDetailsListener(this, 0))

        viewModel.accountList.observe(this, AccountDetailsListener(this, 1))

        viewModel.loadStatementPage(100)

        mAdapter = AccountStatementAdapter(statements)

        binding.secondList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.secondList.adapter = mAdapter

        binding.dateInterval.fromDateCard.setOnClickListener {
            showDatePicker("start")
        }

        binding.dateInterval.toDateCard.setOnClickListener {
            showDatePicker("end")
        }

        binding.topLayout.setOnClickListener {
            // The isNotEmpty check avoids indexing before any account exists. Only an ACTIVE
            // account opens the action box.
            if (accounts.isNotEmpty() && accounts[currentAccountPosition].status == "ACTIVE") {
                binding.actionBox.visibility = View.VISIBLE
            }
        }

        binding.bottomLayout.setOnClickListener {
            // Toggles the account menu and flips the arrow to match its new state.
            if (binding.actionBoxLL.visibility == View.VISIBLE) {
                binding.actionBoxLL.visibility = View.GONE
                binding.img3.setImageResource(R.drawable.bottom_arrow)
            } else {
                binding.actionBoxLL.visibility = View.VISIBLE
                binding.img3.setImageResource(R.drawable.top_arrow)
            }
        }

        // The transfer sheet and the account menu (requisites, statement) open from the two boxes.
        binding.actionBox.setOnClickListener(AccountActionClickListener(this, 3))
        binding.actionBoxLL.setOnClickListener(AccountActionClickListener(this, 4))

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val totalScrolled: Int = binding.scrollView.getChildAt(0).height - v.height
            val diff: Int = totalScrolled - scrollY
            if (diff == 0 && needsReload) {
                // The page number is advanced before the call, so the next page is requested for
                // the same account and filters.
                page++
                loadStatement(currentAccountPosition)
            }
        })

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.all -> statementType = "ALL"
                R.id.expense -> statementType = "DEBIT"
                R.id.income -> statementType = "CREDIT"
            }

            // The filter changed, so the old rows and paging cursor are dropped and the statement
            // restarts from page 0.
            binding.emptyStatement.root.visibility = View.GONE
            statements.clear()
            viewModel.lastDate = null
            page = 0
            needsReload = true
            loadStatement(currentAccountPosition)
        }

        binding.firstList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isIdle = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The account switch is judged only once scrolling stops, not while the user is
                // still swiping.
                isIdle = (newState == RecyclerView.SCROLL_STATE_IDLE)

                val firstVisibleItem = horizontalLayoutManager.findFirstVisibleItemPosition()

                // A different account settled in view: restart its statement from the first page
                if (isIdle && currentAccountPosition != firstVisibleItem) {
                    currentAccountPosition = firstVisibleItem
                    statements.clear()
                    viewModel.lastDate = null
                    page = 0
                    needsReload = true
                    // Inactive accounts are dimmed to half opacity, matching the ACTIVE-only check
                    // on topLayout clicks.
                    accounts[currentAccountPosition].let { currentAccount ->
                        binding.topLayout.alpha =
                            if (currentAccount.status == "ACTIVE") 1f else 0.5f
                    }
                    loadStatement(currentAccountPosition)
                }
            }
        })
    }

    /**
     * position must be a valid index into accounts. An empty list makes this a no-op.
     */
    fun loadStatement(position: Int) {
        if (accounts.size > 0) {
            // A missing account id or branch is sent as an empty string, not null. Dates go
            // through AppUtils.formatApiDate.
            accounts[position].let { clickedAccount ->
                viewModel.getStatement(
                    clickedAccount.accountId ?: "",
                    clickedAccount.branch?.branchCode ?: "",
                    AppUtils.formatApiDate(dateFrom.time),
                    AppUtils.formatApiDate(dateTo.time),
                    page,
                    pageSize,
                    statementType
                )
            }
        }
    }

    /**
     * Zero-pads day and month to two digits. Calendar months are 0-based, so month index 2 and day
     * 5 give "05.03.<year>". A type of "start" writes the from label, and any other value writes
     * the to label.
     */
    fun updateDateLabel(date: Calendar, type: String) {
        val year = date.get(Calendar.YEAR)
        val month = date.get(Calendar.MONTH)
        val day = date.get(Calendar.DAY_OF_MONTH)

        var monthString = (month + 1).toString()
        var dayString = day.toString()

        if (monthString.length == 1) {
            monthString = "0$monthString"
        }

        if (dayString.length == 1) {
            dayString = "0$dayString"
        }

        if (type == "start") {
            val startDate = "$dayString.$monthString.$year"
            binding.dateInterval.fromDateView.text = startDate
        } else {
            val endDate = "$dayString.$monthString.$year"
            binding.dateInterval.toDateView.text = endDate
        }
    }

    fun showDatePicker(type: String) {
        // The picker starts on the current dateFrom or dateTo. Any type other than "end" edits
        // dateFrom.
        var cal = dateFrom

        if (type == "end") {
            cal = dateTo
        }

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // The ObjectRef holds the same Calendar instance, not a copy, so the listener can change
        // dateFrom or dateTo directly.
        val datePickerDialog = DatePickerDialog(this, DateSetListener(Ref.ObjectRef<Calendar>().apply { element = cal }, this, type, 0), year, month, day)

        if (type == "end") {
            // The end date cannot be later than today, which is captured when the activity is
            // created.
            datePickerDialog.datePicker.maxDate = today.time.time
        } else {
            // The start date cannot be later than the currently chosen end date.
            datePickerDialog.datePicker.maxDate = dateTo.time.time
        }

        datePickerDialog.show()
    }
}
