/*
 * Binds activity_deposit_history through a private constructor reached from inflate, which
 * inflates with no parent. The initializers find by id the toolbar and title, the from and to date
 * boxes with their texts, the RecyclerView and the empty-state text, and throw
 * IllegalArgumentException on the first id missing.
 */
package az.unibank.mbanking.corporate.ui.products.deposit

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** activity_deposit_history: the toolbar, the date range boxes, the list and its empty text. */
class DepositHistoryBinding private constructor(val root: LinearLayout) : ViewBinding {

    /**
     * A type of its own, not interchangeable with the ToolbarRow classes of the deposit details
     * and credit bindings.
     */
    class ToolbarRow(val toolbar: Toolbar, val secondView: TextView)

    /**
     * The boxes are typed as plain View; only the date texts are TextViews.
     */
    class DateRange(val fromDateBox: View, val fromDateView: TextView, val toDateBoxView: View, val toDateView: TextView)

    val contentBinding = ToolbarRow(ViewCompat.requireViewById(root, R.id.toolbar), ViewCompat.requireViewById(root, R.id.title))
    val thirdView = DateRange(
        ViewCompat.requireViewById(root, R.id.fromDateBox), ViewCompat.requireViewById(root, R.id.fromDateText),
        ViewCompat.requireViewById(root, R.id.toDateBox), ViewCompat.requireViewById(root, R.id.toDateText)
    )
    /**
     * firstView is the list, while thirdView holds the date range.
     */
    val firstView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)
    val txtEmpty: TextView = ViewCompat.requireViewById(root, R.id.txtEmpty)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DepositHistoryBinding(inflater.inflate(R.layout.activity_deposit_history, null, false) as LinearLayout)
    }
}
