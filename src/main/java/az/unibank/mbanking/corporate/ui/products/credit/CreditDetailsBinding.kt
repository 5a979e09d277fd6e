package az.unibank.mbanking.corporate.ui.products.credit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CommonLayoutBinding
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * activity_credit_details: the credit cards pager with its indicator, the "information" and
 * "schedule" rows (creditInformation, birL) and the payment history list.
 */
class CreditDetailsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val birL: LinearLayout,
    @JvmField val creditHistoryRv: RecyclerView,
    @JvmField val creditInformation: LinearLayout,
    @JvmField val indicator: ScrollingPagerIndicator,
    @JvmField val recyclerView: RecyclerView,
    toolbar: CommonLayoutBinding
) : ViewBinding {

    /** The toolbar and its title (txtValue). */
    class ToolbarRow(val toolbar: Toolbar, val txtValue: TextView)

    @JvmField
    val toolbarLayout = ToolbarRow(toolbar.getToolbar(), toolbar.secondView as TextView)

    override fun getRoot(): View = root
}
