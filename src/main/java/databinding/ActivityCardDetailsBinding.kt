/*
 * Binds the activity_card_details tree to typed fields. inflate builds the tree without attaching
 * it and hands it to bind. bind casts the root and resolves each child by id, and it binds the
 * toolbar, date-range and empty-state includes through their own binding classes. Unlike most
 * bindings here, the root is also a public field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Binding of activity_card_details: the toolbar (bottomSection), the card pager with its
 * indicator, the selected card's title and icon, the action rows, the date range (topSection), the
 * statement list and its empty view (middleSection).
 */
class ActivityCardDetailsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val bottomSection: ToolbarTitleBinding,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val pagerIndicator: ScrollingPagerIndicator,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val footerLayout: LinearLayout,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val topSection: DateIntervalBinding,
    @JvmField val secondRecyclerView: RecyclerView,
    @JvmField val middleSection: EmptyStatementBinding
) : ViewBinding {
    /**
     * Returns the root as a plain View, although rootView holds it as a LinearLayout.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws NullPointerException at the first id missing from the tree. A layout that
         * drops or renames a view therefore fails here at bind time, not later at first use.
         */
        @JvmStatic
        fun bind(view: View) = ActivityCardDetailsBinding(
            view as LinearLayout,
            ToolbarTitleBinding.bind(view.findViewById<View>(R.id.toolbar)!!),
            view.findViewById<NestedScrollView>(R.id.scrollView)!!,
            view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            view.findViewById<ScrollingPagerIndicator>(R.id.pagerIndicator)!!,
            view.findViewById<LinearLayout>(R.id.contentLayout)!!,
            view.findViewById<ImageView>(R.id.imageView)!!,
            view.findViewById<TextView>(R.id.titleView)!!,
            view.findViewById<LinearLayout>(R.id.footerLayout)!!,
            view.findViewById<LinearLayout>(R.id.bottomLayout)!!,
            DateIntervalBinding.bind(view.findViewById<View>(R.id.dateInterval)!!),
            view.findViewById<RecyclerView>(R.id.secondRecyclerView)!!,
            EmptyStatementBinding.bind(view.findViewById<View>(R.id.emptyStatement)!!)
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_card_details, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
