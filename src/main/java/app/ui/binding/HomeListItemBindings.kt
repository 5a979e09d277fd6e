package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding for last_actions_item: one payment row of the dashboard's last actions. */
class LastActionItemBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val titleView: TextView,
    @JvmField val priceView: TextView,
    @JvmField val cardView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
    fun asRelativeLayout(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LastActionItemBinding(
            view as RelativeLayout,
            MainBinding.find(view, R.id.txtTitle),
            MainBinding.find(view, R.id.txtDescription),
            MainBinding.find(view, R.id.txtAmount)
        )
    }
}

/** Binding for story_item: a story tile (an image in a tinted card). */
class StoryItemBinding(
    @JvmField val container: CardView,
    @JvmField val pagerView: CardView,
    @JvmField val tabsRef: ImageView
) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun bind(view: View) = StoryItemBinding(view as CardView, view, MainBinding.find(view, R.id.story_image))
    }
}
