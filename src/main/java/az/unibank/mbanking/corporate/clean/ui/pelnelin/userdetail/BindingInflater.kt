/*
 * Inflates the user detail layout and builds a FragmentUserDetailBinding from it, as a function
 * object with the (inflater, parent, attach) signature the fragment base expects. The layout is
 * always inflated unattached and only added to the parent when requested. Each child view is then
 * looked up by id before the binding is constructed.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.uikit.components.StatusView
import az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView
import binding.FragmentUserDetailBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

object BindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserDetailBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentUserDetailBinding {
        // Passing false makes inflate return the layout root rather than the parent. Attaching is
        // done by hand below, so the binding always wraps the root.
        val view = inflater.inflate(R.layout.fragment_user_detail, parent, false)
        return view.run {
            if (attachToParent) {
                // If attachToParent is true but parent is null, the !! throws before any child
                // lookup.
                parent!!.addView(this)
            }
            // throws for the first required child view that is missing
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(resources.getResourceName(id))
                    )
            // the labels are only checked for presence
            requireChild<MaterialTextView>(R.id.activateUserLabel)
            // The lookups run in this order, so the error message names the earliest missing view
            // in it. For example, if both title and toolbar are absent, the message reports title.
            val imgBack = requireChild<ImageView>(R.id.imgBack)
            requireChild<MaterialTextView>(R.id.statusLabel)
            val status = requireChild<StatusView>(R.id.statusOfUser)
            val title = requireChild<TextView>(R.id.title)
            val toolbar = requireChild<MaterialToolbar>(R.id.toolbar)
            val titleValueListView = requireChild<TitleValueListView>(R.id.userDetailList)
            val switch = requireChild<SwitchCompat>(R.id.userStatusSwitch)
            // The root is cast to LinearLayout, so the layout root must be one. The two labels are
            // not passed to the binding.
            FragmentUserDetailBinding(
                view as LinearLayout,
                imgBack,
                status,
                title,
                toolbar,
                titleValueListView,
                switch
            )
        }
    }
}
