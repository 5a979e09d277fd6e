/*
 * Lets the user e-mail an account or card statement. onCreate reads an AccountInfo or a Card from
 * the arguments, and onViewCreated sets the toolbar, a default range of the last three months, the
 * status observer and four ShareStatementClickListener instances. The two Calendar fields hold the
 * chosen range: showDatePicker hands one of them to DateSetListener, and updateDateText writes one
 * to its label. sendViaEmail turns pickerType into start and end dates, formats them with
 * AppUtils.formatApiDate and calls one of AccountViewModel's four export methods. The account
 * takes precedence when both arguments are present.
 */
package az.unibank.mbanking.corporate.ui.account.statement

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.statement.share.HiltStatementFragment
import app.statement.share.ShareStatementClickListener
import app.dispatch.CallbackDispatcher
import app.dialog2.AppUtils
import app.account.DateSetListener
import databinding.FragmentAccountShareBinding as CardOrderContentBinding
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref

class ShareStatementFragment : HiltStatementFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! in this class
     * relies on that window.
     */
    @JvmField var binding: CardOrderContentBinding? = null

    @JvmField var accountInfo: AccountInfo? = null
    @JvmField var card: Card? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both start at the moment the fragment is created; onViewCreated moves startCalendar back
     * three months once.
     */
    @JvmField val startCalendar: Calendar = Calendar.getInstance()
    @JvmField val endCalendar: Calendar = Calendar.getInstance()

    val viewModel: AccountViewModel by viewModels()
    /**
     * Starts at 1, the custom range, and sendViaEmail reads it to choose the dates.
     */
    @JvmField var pickerType = 1
    /**
     * Stops the three-month shift from repeating when the view is recreated while this instance
     * and its calendars still exist.
     */
    private var defaultRangeApplied = false

    fun updateDateText(calendar: Calendar, type: String) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence month + 1. The day and month get a leading zero, so
        // month index 8 becomes "09" and day 7 becomes "07".
        val monthText = (month + 1).toString()
        val dayText = day.toString()
        val paddedMonth = if (monthText.length == 1) "0" + monthText else monthText
        // Shown as random.MM.yyyy
        val date = (if (dayText.length == 1) "0" + dayText else dayText) + "." + paddedMonth + "." + year
        // Any type other than "start" writes to the to-date label.
        if (type == "start") {
            binding!!.dateInterval.fromDateView.text = date
        } else {
            binding!!.dateInterval.toDateView.text = date
        }
    }

    fun showDatePicker(type: String) {
        // The Ref passes the listener the calendar chosen here, which is startCalendar unless type
        // is "end".
        val selected = Ref.ObjectRef<Calendar>()
        selected.element = startCalendar
        val calendar = endCalendar
        if (type == "end") {
            selected.element = calendar
        }
        val year = selected.element.get(Calendar.YEAR)
        val month = selected.element.get(Calendar.MONTH)
        val day = selected.element.get(Calendar.DAY_OF_MONTH)
        val context = context
        // With no context, for example once the fragment is detached, no dialog is shown and
        // nothing happens.
        if (context != null) {
            val dialog = DatePickerDialog(context, DateSetListener(selected, this, type, 1), year, month, day)
            // The end date is limited to today, the start date to the chosen end date
            if (type == "end") {
                dialog.datePicker.maxDate = Calendar.getInstance().time.time
            } else {
                dialog.datePicker.maxDate = calendar.time.time
            }
            dialog.show()
        }
    }

    /**
     * Asks for the statement of the account (or else the card) by e-mail: pickerType 2 to 5 is
     * yesterday, the last 7 days, the last 30 days or the last year; 1 is the chosen range. The
     * PDF button picks PDF, anything else Excel; the outcome arrives in viewModel.status.
     */
    fun sendViaEmail(email: String) {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // Any other pickerType, 1 included, copies the fragment's own calendars, so the custom
        // range is used only in that branch.
        when (pickerType) {
            // For yesterday both ends move back one day, so the range covers a single day.
            2 -> { start.add(Calendar.DAY_OF_YEAR, -1); end.add(Calendar.DAY_OF_YEAR, -1) }
            // Going back 6 days and counting today gives seven calendar days. For pickerType 4 the
            // start moves back 30 days while the end stays at today.
            3 -> start.add(Calendar.DAY_OF_YEAR, -6)
            4 -> start.add(Calendar.DAY_OF_YEAR, -30)
            5 -> start.add(Calendar.YEAR, -1)
            else -> { start.time = startCalendar.time; end.time = endCalendar.time }
        }
        val startDate = AppUtils.formatApiDate(start.time)
        val endDate = AppUtils.formatApiDate(end.time)
        // A missing binding or any choice other than the PDF button counts as Excel.
        val pdf = binding?.formatRadioGroup?.checkedRadioButtonId == R.id.pdfRadioButton
        val accountId = accountInfo?.accountId
        val cardNo = card?.cardNo
        // When an account is present, a null accountId ends the call without falling back to the
        // card.
        if (accountInfo != null) {
            if (accountId == null) return
            if (pdf) viewModel.getAccountStatementPdf(accountId, startDate, endDate, email)
            else viewModel.getAccountStatementExcel(accountId, startDate, endDate, email)
        } else if (cardNo != null) {
            if (pdf) viewModel.getCardStatementPdf(cardNo, startDate, endDate, email)
            else viewModel.getCardStatementExcel(cardNo, startDate, endDate, email)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // as? gives null for a missing or mistyped argument instead of throwing, and with both
        // null sendViaEmail sends nothing.
        accountInfo = arguments?.getSerializable("account") as? AccountInfo
        card = arguments?.getSerializable("card") as? Card
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_share, container, false)
        binding = CardOrderContentBinding.bind(view)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view be collected; any binding!! used before the
        // next onCreateView would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar titles are set only when the host activity is a MigrationActivity.
        if (accountInfo != null) {
            val title = getString(R.string.share_account_statement_title)
            val header = accountInfo?.getModifiedAccountId()
            (activity as? MigrationActivity)?.setToolbarTitles(title, header ?: "")
        } else if (card != null) {
            val title = getString(R.string.share_card_statement_title)
            val header = card?.getFullCardNumber()
            (activity as? MigrationActivity)?.setToolbarTitles(title, header ?: "")
        }

        val startCal = startCalendar
        if (!defaultRangeApplied) {
            startCal.add(Calendar.MONTH, -3)
            defaultRangeApplied = true
        }
        val endCal = endCalendar

        updateDateText(endCal, "end")
        updateDateText(startCal, "start")

        binding!!.dateInterval.fromDateBox.setOnClickListener(ShareStatementClickListener(this, 2))
        binding!!.dateInterval.toDateBoxView.setOnClickListener(ShareStatementClickListener(this, 3))
        // Using viewLifecycleOwner stops delivery once the view is destroyed. CallbackDispatcher
        // receives 23 and this fragment.
        viewModel.status.observe(viewLifecycleOwner, CallbackDispatcher(23, this))
        binding!!.share.setOnClickListener(ShareStatementClickListener(this, 0))
        binding!!.intervalSelector.setOnClickListener(ShareStatementClickListener(this, 1))
    }

}
