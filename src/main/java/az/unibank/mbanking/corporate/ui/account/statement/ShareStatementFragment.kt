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
import app.account.DateSetListener
import app.ui.binding.CardOrderContentBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Shares a statement for either an account or a card, whichever was passed in the arguments, over
 * a user-chosen date range.
 */
class ShareStatementFragment : HiltStatementFragment() {

    var binding: CardOrderContentBinding? = null

    var accountInfo: AccountInfo? = null
    var card: Card? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val startCalendar: Calendar = Calendar.getInstance()
    val endCalendar: Calendar = Calendar.getInstance()

    val viewModel: AccountViewModel by viewModels()
    var pickerType = 1

    fun updateDateText(calendar: Calendar, type: String) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1. For example, day 5 with month index 2 gives
        // "05" and "03".
        val monthText = (month + 1).toString()
        val dayText = day.toString()
        val paddedMonth = if (monthText.length == 1) "0" + monthText else monthText
        // Shown as random.MM.yyyy
        val date = (if (dayText.length == 1) "0" + dayText else dayText) + "." + paddedMonth + "." + year
        // Any type other than "start" writes the end date view.
        if (type == "start") {
            // Throws if called after onDestroyView has cleared binding.
            binding!!.dateInterval.fromDateView.text = date
        } else {
            binding!!.dateInterval.toDateView.text = date
        }
    }

    fun showDatePicker(type: String) {
        val selected = Ref.ObjectRef<Calendar>()
        selected.element = startCalendar
        val calendar = endCalendar
        // Any type other than "end" opens the start calendar.
        if (type == "end") {
            selected.element = calendar
        }
        val year = selected.element.get(Calendar.YEAR)
        val month = selected.element.get(Calendar.MONTH)
        val day = selected.element.get(Calendar.DAY_OF_MONTH)
        val context = context
        // With no attached context no dialog is shown, and the tap is ignored.
        if (context != null) {
            // The listener receives the same Ref holder whose calendar set the picker's initial
            // day.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument or one of another type becomes null through as? instead of throwing.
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
        // Clearing binding stops the fragment from holding the destroyed view tree. Any later
        // binding!! will throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The account takes precedence when both are present. If neither is, the toolbar title is
        // not set.
        if (accountInfo != null) {
            val title = getString(R.string.share_account_statement_title)
            val header = accountInfo?.modifiedAccountId
            setToolbarTitle(title, header)
        } else if (card != null) {
            val title = getString(R.string.share_card_statement_title)
            val header = card?.fullCardNumber
            setToolbarTitle(title, header)
        }

        // The default range ends now and starts three months earlier.
        val startCal = startCalendar
        startCal.add(Calendar.MONTH, -3)
        val endCal = endCalendar

        updateDateText(endCal, "end")
        updateDateText(startCal, "start")

        binding!!.dateInterval.fromDateBox.setOnClickListener(ShareStatementClickListener(this, 2))
        binding!!.dateInterval.toDateBoxView.setOnClickListener(ShareStatementClickListener(this, 3))
        // Observing with viewLifecycleOwner removes the observer together with the view.
        viewModel.status.observe(viewLifecycleOwner, CallbackDispatcher(23, this))
        binding!!.share.setOnClickListener(ShareStatementClickListener(this, 0))
        binding!!.intervalSelector.setOnClickListener(ShareStatementClickListener(this, 1))
    }

}
