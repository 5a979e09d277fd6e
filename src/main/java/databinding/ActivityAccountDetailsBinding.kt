package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Binding of activity_account_details: the toolbar, the account pager (firstList) with its
 * indicator, the transfer row (topLayout, actionBox), the account menu row (bottomLayout with its
 * arrow img3, actionBoxLL), the date range, the All/Expense/Income filter, the statement list
 * (secondList) and its empty view. pagerRecyclerView and emptyLayout are the pager and the empty
 * view under the names the Java listener uses.
 */
class ActivityAccountDetailsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarTitleBinding,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val firstList: RecyclerView,
    @JvmField val pagerIndicator: ScrollingPagerIndicator,
    @JvmField val topLayout: LinearLayout,
    @JvmField val actionBox: LinearLayout,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val img3: ImageView,
    @JvmField val actionBoxLL: LinearLayout,
    @JvmField val dateInterval: DateIntervalBinding,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val secondList: RecyclerView,
    @JvmField val emptyStatement: EmptyStatementBinding
) : ViewBinding {
    @JvmField val pagerRecyclerView: RecyclerView = firstList
    @JvmField val emptyLayout: EmptyStatementBinding = emptyStatement

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityAccountDetailsBinding(
            view as LinearLayout,
            ToolbarTitleBinding.bind(view.findViewById<View>(R.id.toolbar)!!),
            view.findViewById<NestedScrollView>(R.id.scrollView)!!,
            view.findViewById<RecyclerView>(R.id.firstList)!!,
            view.findViewById<ScrollingPagerIndicator>(R.id.pagerIndicator)!!,
            view.findViewById<LinearLayout>(R.id.topLayout)!!,
            view.findViewById<LinearLayout>(R.id.actionBox)!!,
            view.findViewById<LinearLayout>(R.id.bottomLayout)!!,
            view.findViewById<ImageView>(R.id.img3)!!,
            view.findViewById<LinearLayout>(R.id.actionBoxLL)!!,
            DateIntervalBinding.bind(view.findViewById<View>(R.id.dateInterval)!!),
            view.findViewById<RadioGroup>(R.id.radioGroup)!!,
            view.findViewById<RecyclerView>(R.id.secondList)!!,
            EmptyStatementBinding.bind(view.findViewById<View>(R.id.emptyStatement)!!)
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_account_details, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
