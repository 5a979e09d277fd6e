/*
 * Binds activity_deposit_details through a private constructor reached from inflate. Property
 * initializers run in declaration order after root is set. The toolbar and title, the pager and
 * the indicator are found directly. Each of the five rows goes through row, which first finds the
 * row's container and then txtKey and txtValue inside it. Any missing id throws
 * IllegalArgumentException.
 */
package az.unibank.mbanking.corporate.ui.products.deposit

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * activity_deposit_details: the toolbar, the pager of deposits with its indicator, five
 * label/value rows and the buttons under them.
 */
class DepositDetailsBinding private constructor(val root: LinearLayout) : ViewBinding {

    /** A toolbar (root) and its title (secondView). */
    class ToolbarRow(val root: Toolbar, val secondView: TextView)

    /** A row: firstView is the label, secondView the value. */
    class DetailRow(val firstView: TextView, val secondView: TextView)

    /**
     * cardBinding holds the toolbar and its title.
     */
    val cardBinding = ToolbarRow(ViewCompat.requireViewById(root, R.id.toolbar), ViewCompat.requireViewById(root, R.id.title))
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)
    val indicator: ScrollingPagerIndicator = ViewCompat.requireViewById(root, R.id.indicator)
    /**
     * Property names differ from the row ids: extraView is typeRow, balanceBinding is endDateRow,
     * actionBinding is agreementRow, menuBinding is interestRow and headerBinding is amountRow.
     */
    val extraView = row(R.id.typeRow)
    val balanceBinding = row(R.id.endDateRow)
    val actionBinding = row(R.id.agreementRow)
    val menuBinding = row(R.id.interestRow)
    val headerBinding = row(R.id.amountRow)
    val historyButton: Button = ViewCompat.requireViewById(root, R.id.historyButton)
    /**
     * actionButton is the layout's continueButton.
     */
    val actionButton: Button = ViewCompat.requireViewById(root, R.id.continueButton)

    /**
     * Scoping the lookup to the row container lets all five rows reuse the ids txtKey and
     * txtValue; a search from root would return the first match in the whole layout.
     */
    private fun row(id: Int): DetailRow {
        val row = ViewCompat.requireViewById<View>(root, id)
        return DetailRow(ViewCompat.requireViewById(row, R.id.txtKey), ViewCompat.requireViewById(row, R.id.txtValue))
    }

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DepositDetailsBinding(inflater.inflate(R.layout.activity_deposit_details, null, false) as LinearLayout)
    }
}
