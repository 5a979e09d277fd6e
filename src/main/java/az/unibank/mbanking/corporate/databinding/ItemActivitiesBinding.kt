/*
 * Binds one row of item_activities, holding the activity code radio button and info image. Both
 * inflate and its alias a inflate the row detached, attach it only on request, and bind it. bind
 * casts the root to LinearLayout and throws NullPointerException if either child id is missing.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of item_activities: just the views its screen binds. */
class ItemActivitiesBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val activityCodeRadio: android.widget.RadioButton,
    @JvmField val infoImage: android.widget.ImageView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /** The name the activity-code list looks the inflater up by. */
        @JvmStatic
        fun a(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflate(inflater, parent, attachToParent)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemActivitiesBinding {
            val root = inflater.inflate(R.layout.item_activities, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = ItemActivitiesBinding(
            view as android.widget.LinearLayout,
            view.findViewById<android.widget.RadioButton>(R.id.activityCodeRadio)!!,
            view.findViewById<android.widget.ImageView>(R.id.infoImage)!!
        )
    }
}
