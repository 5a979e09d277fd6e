/*
 * Shows a horizontally snapping strip of cards above a statement list for the card in view, with a
 * from/to date range and a sheet for block/unblock and PIN change. onCreate wires the view model's
 * card list, statement, block and unblock LiveData to CardDetailsHandler instances, each with its
 * own integer code, then calls getAllCards. When the strip settles on a different card, the scroll
 * listener resets paging state, clears the statement rows and calls loadList with the shared
 * dateFrom and dateTo. The public wrappers and @JvmField fields expose the private lists and
 * helpers to the handler classes, and they point at the same ArrayList objects.
 */
package az.unibank.mbanking.corporate.ui.card

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as d0_2
import androidx.recyclerview.widget.SnapHelper as j0_2
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import app.base.BaseActivity
import app.card.ui.CardActionListener as CardClickListener
import app.card.ui.CardDetailsHandler
import app.card.ui.StatementAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat as ContextHelper
import databinding.ActivityCardDetailsBinding as ContentBinding
import app.statement.share.ActionClickListener
import app.dialog2.AppUtils
import java.util.Calendar
import app.account.DateSetListener
import kotlin.jvm.internal.Ref

@SuppressLint("NotifyDataSetChanged", "SetTextI18n", "UseCompatLoadingForDrawables")
class CardDetailsActivity : BaseActivity() {

 /**
  * Holds selectedId and cardLastDate, which the scroll listener resets for each new card, and
  * issues the card, statement and block requests.
  */
 val viewModel: AccountViewModel by viewModels()
 lateinit var binding: ContentBinding

 /**
  * Card index taken from the intent extra "position", which is 0 when the extra is missing;
  * onCreate also copies it into scrollPosition.
  */
 var initialPosition: Int = 0
 /**
  * Index into list of the card in view; checkBlock, showSaveDialog and onActionClick all read
  * list[selectedIndex], so it has to stay within the list's bounds.
  */
 @JvmField var selectedIndex: Int = 0
 lateinit var horizontalLayoutManager: LinearLayoutManager
 var scrolled = false
 lateinit var mAdapter: StatementAdapter
 /**
  * Cards in the strip; loadList sends no request while this is empty.
  */
 private val list: ArrayList<Card> = ArrayList()
 /**
  * Statement rows; StatementAdapter receives this very instance in onCreate, so clearing or
  * filling it changes the adapter's data.
  */
 private val statementListList: ArrayList<ListObject> = ArrayList()
 // The same lists and paging state under the names the Java handlers in app.card.ui use.
 @JvmField val cards: ArrayList<Card> = list
 @JvmField val statementItems: ArrayList<ListObject> = statementListList
 @JvmField val transactions: ArrayList<ListObject> = statementListList
 @JvmField var hasMore = true
 @JvmField var scrollPosition = 0
 @JvmField var needsRefresh = false
 /**
  * Read-only views of needsRefresh and selectedIndex.
  */
 val refreshCard get() = needsRefresh
 val selectedCard get() = selectedIndex

 /**
  * Thin public wrappers over private helpers; loadStatements and loadTransactions both end in
  * loadList.
  */
 fun accountViewModel() = viewModel
 fun loadStatements(index: Int) = loadList(index)
 fun loadTransactions(index: Int) = loadList(index)
 fun updateDateLabel(c: Calendar, type: String) = setText(c, type)
 fun showDatePicker(type: String) = setDate(type)
 fun onActiveCardClick() = showSaveDialog()
 fun finishLoading() = hideProgress()
 /**
  * The statement range. onCreate moves dateFrom back seven days, so the first load covers the last
  * week. calendar keeps the creation time and caps the end date in setDate.
  */
 private val dateFrom = Calendar.getInstance()
 private val dateTo = Calendar.getInstance()
 private val calendar = Calendar.getInstance()
 /**
  * Set back to true whenever another card is selected.
  */
 var isFirst = true

 /**
  * Writes the date as day.month.year into the from field when text is "start", and into the to
  * field for any other value. Calendar months start at 0, so MONTH 2 on day 5 shows as "05.03".
  */
 private fun setText(calendar: Calendar, text: String) {
  val year: Int = calendar.get(Calendar.YEAR)
  val month = calendar.get(Calendar.MONTH)
  val day = calendar.get(Calendar.DAY_OF_MONTH)

  val monthNumber = (month + 1).toString()
  val 


  
dayNumber = day.toString()

  // Pads one-digit values with a leading zero: month 9 becomes "09", while 10 stays "10".
  val m = if (monthNumber.length == 1) { "0$monthNumber" }
  else {
   monthNumber
  }
  val d = if (dayNumber.length == 1) {
   "0$dayNumber"
  } else {
   dayNumber
  }
  if (text == "start") {
   binding.topSection.fromDateView.text = "$d.$m.$year"
  } else {
   binding.topSection.toDateView.setText("$d.$m.$year")
  }
 }

 companion object {
  const val INITIAL_INDEX = 0
  const val REQUEST_CODE = 0
  const val DEFAULT_VALUE = 0
  const val CARD_ORDER = 0
 }

 /**
  * Requests the statement of list[index] between dateFrom and dateTo, both formatted by
  * AppUtils.formatApiDate, together with viewModel.selectedId. The result comes back through
  * cardStatementsLiveData.
  */
 private fun loadList(index: Int) {
  if (list.size > 0) {
   val card = list[index]
   viewModel.getCardStatements(
    AppUtils.formatApiDate(dateFrom.time),
    AppUtils.formatApiDate(dateTo.time),
    viewModel.selectedId, card.cardNo
   )
  }
 }

 /**
  * Opens a date picker preset to the date being edited; any type other than "start" or "end" edits
  * dateFrom. The calendar goes to DateSetListener wrapped in a Ref.ObjectRef, along with this
  * activity, the type and the code 2.
  */
 private fun setDate(type: String) {
  val c = when (type) {
   "start" -> {
    dateFrom
   }
   "end" -> {
    dateTo
   }
   else -> {
    dateFrom
   }
  }
  val year: Int = c.get(Calendar.YEAR)
  val month = c.get(Calendar.MONTH)
  val day = c.get(Calendar.DAY_OF_MONTH)

  val dialog = DatePickerDialog(
   this, DateSetListener(Ref.ObjectRef<Calendar>().apply { element = c }, this, type, 2), year, month, day
  )
  // The end date may not go past today, the start date not past the end date
  if (type == "end") {
   dialog.datePicker.maxDate = calendar.time.time
  } else {
   dialog.datePicker.maxDate = dateTo.time.time
  }
  dialog.show()
 }

 /**
  * Greys the card image and title when cardStatus is anything but 0, which includes a missing
  * cardInfo, or when clientLocked is true. Only status 0 with no client lock clears the filter and
  * shows white text.
  */
 private fun checkBlock() {
  val selectedCard = list[selectedIndex]
  val isBlocked: Boolean = (selectedCard.cardInfo?.cardStatus != 0)
  if (isBlocked) {
   binding.imageView.setColorFilter(
    ContextHelper.getColor(this, R.color.grayColor),
    PorterDuff.Mode.MULTIPLY
   )
   binding.titleView.setTextColor(ContextHelper.getColor(this, R.color.grayColor))
  } else {
   if (selectedCard.cardInfo?.clientLocked == true) {
    binding.imageView.setColorFilter(
     ContextHelper.getColor(this, R.color.grayColor),
     PorterDuff.Mode.MULTIPLY
    )
    binding.titleView.setTextColor(ContextHelper.getColor(this, R.color.grayColor))
   } else {
    binding.imageView.clearColorFilter()
    binding.titleView.setTextColor(ContextHelper.getColor(this, R.color.whiteColor))
   }
  }
 }

 /**
  * Builds a bottom sheet from CommonItemInt rows. The first row reads unblock when the card is
  * client-locked and block otherwise. A PIN-change row follows only when the card is not
  * client-locked. Each row's click goes to an ActionClickListener with the row's index, so index 0
  * is the block/unblock row and index 1 the PIN row.
  */
 private fun showSaveDialog() {
  val card = list[selectedIndex]
  val bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
  bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog)
  val linearLayout: LinearLayout? =
   bottomSheetDialog.findViewById(R.id.dialogContainer)
  val stringsList: ArrayList<CommonItemInt> = arrayListOf(
   CommonItemInt(
    if (card.cardInfo?.clientLocked == true ) { getString(R.string.unblock_card)}
    else { getString(R.string.block_card)},
  R.drawable.ic_block_unblock))
  if (card.cardInfo?.clientLocked != true)
  stringsList.add(CommonItemInt(getString(R.string.change_card_pin), R.drawable.ic_pin_change))
  stringsList.forEachIndexed { index, string ->
   val dialogItem = layoutInflater.inflate(R.layout.dialog_item, linearLayout, false)
   val imageView = dialogItem.findViewById<View>(R.id.imgView) as ImageView
   val textView = dialogItem.findViewById<View>(R.id.txtTitle) as TextView
   val itemLayout = dialogItem.findViewById<LinearLayout>(R.id.itemView)
   // value carries the drawable resource and name the label; value must be non-null here.
   imageView.setImageResource(string.value!!)
   imageView.setColorFilter(ContextHelper.getColor(this, R.color.colorAccent))
   textView.text = string.name
   itemLayout!!.setOnClickListener(
    ActionClickListener(
     index,
     card,
     this,
     bottomSheetDialog,
     1
    )
   )
   linearLayout?.addView(dialogItem)
  }
  bottomSheetDialog.show()
 }

 @SuppressLint("NotifyDataSetChanged")
 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  binding = ContentBinding.inflate(layoutInflater)
  setContentView(binding.rootView)
  setSupportActionBar(binding.bottomSection.toolbar)
  binding.bottomSection.secondView.text = getString(R.string.cards_title)
  findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
   onBackPressedDispatcher.onBackPressed() }
  // Back (the arrow or the phone's) hands the dashboard REFRESH_CARD, set once a card was blocked or unblocked here.
  onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
   override fun handleOnBackPressed() = CardClickListener(this@CardDetailsActivity, 0).onClick(null)
  })
  initialPosition = intent.getIntExtra("position",0)
  scrollPosition = initialPosition
  // Done before the labels are written, so the from field shows the date seven days back.
  dateFrom.add(Calendar.DAY_OF_YEAR, -7)
  binding.apply {
   setText(dateTo, "end")
   setText(dateFrom, "start")
   recyclerView.isNestedScrollingEnabled = false
   horizontalLayoutManager = LinearLayoutManager(this@CardDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
   recyclerView.layoutManager = horizontalLayoutManager
   topSection.fromDateBox.setOnClickListener { setDate("start") }
   topSection.toDateBoxView.setOnClickListener { setDate("end") }
   // Each observer is a CardDetailsHandler told apart by its code: 1 for statements, 2 for block,
   // 3 for unblock, and 4 for the card list below.
   viewModel.cardStatementsLiveData.observe(this@CardDetailsActivity, CardDetailsHandler(this@CardDetailsActivity, 1))
   viewModel.blockCardLiveData.observe(this@CardDetailsActivity,CardDetailsHandler(this@CardDetailsActivity,2))
   viewModel.unblockCardLiveData.observe(this@CardDetailsActivity,CardDetailsHandler(this@CardDetailsActivity,3))
   footerLayout.setOnClickListener { onActionClick() }
   bottomLayout.setOnClickListener { onActionClick() }
   recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
    var isIdle: Boolean = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
     isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
     val linearLayoutManager = horizontalLayoutManager
     // With the snap helper attached, the first visible position is taken as the card in view once
     // scrolling stops.
     val i: Int = linearLayoutManager.findFirstVisibleItemPosition()
     // Reload the statement once the pager settles on another card
     if (isIdle) {
      if (selectedIndex != i) {
       selectedIndex = i
       statementListList.clear()
       // Paging state belongs to one card, so the selected id and last date are cleared before the
       // new card's first request.
       viewModel.selectedId = 0L
       viewModel.cardLastDate = null
       isFirst = true
       val selectedCard = list[selectedIndex]
       // The action footer drops to half opacity unless the new card's status is 0, matching
       // onActionClick, which only opens the sheet for status 0.
       binding.footerLayout.alpha = if (selectedCard.cardInfo?.cardStatus == 0) 1f else .5f
       loadList(selectedIndex)
       checkBlock()
      }
     }
     }
   })
   viewModel.cardListLiveData.observe(this@CardDetailsActivity,CardDetailsHandler(this@CardDetailsActivity,4))
   viewModel.getAllCards()

   contentLayout.setOnClickListener(CardClickListener(this@CardDetailsActivity, 5))

   mAdapter = StatementAdapter(statementListList)
   secondRecyclerView.layoutManager = LinearLayoutManager(this@CardDetailsActivity, LinearLayoutManager.VERTICAL, false)
   secondRecyclerView.adapter = mAdapter
   // The code-0 handler receives scroll changes of the outer scroll view.
   scrollView.setOnScrollChangeListener(CardDetailsHandler(this@CardDetailsActivity, 0))
   // The snap helper makes the horizontal strip stop on one card at a time, which the idle check
   // in the scroll listener relies on.
   val snapHelper: j0_2 = d0_2()
   snapHelper.attachToRecyclerView(recyclerView)
  }
    }



  /**
   * Shared by the footer and the bottom layout; it opens the sheet only for a card whose status is
   * 0.
   */
  fun onActionClick() {
   val selectedCard = list[selectedIndex]
   if (selectedCard.cardInfo?.cardStatus == 0) {
    showSaveDialog()
   }
  }

  fun onItemClick(view: View, position: Int) {
   // Item clicks need no handling on this screen
  }


 }
