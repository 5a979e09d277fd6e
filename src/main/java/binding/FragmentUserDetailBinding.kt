/*
 * Binds the fragment_user_detail tree to typed fields. inflate builds the tree and hands it to
 * bind, which casts the root to LinearLayout and looks up each child by id. The extra names
 * declared in the class body refer to the same view objects, so a change made through one name
 * shows through the other.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_user_detail: just the views its screen binds. */
class FragmentUserDetailBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val imgBack: android.widget.ImageView,
    @JvmField val statusOfUser: az.unibank.mbanking.corporate.clean.uikit.components.StatusView,
    @JvmField val title: android.widget.TextView,
    @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar,
    @JvmField val userDetailList: az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView,
    @JvmField val userStatusSwitch: androidx.appcompat.widget.SwitchCompat
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /** The names the detail handler reads the same views under. */
    @JvmField val switchStatus: androidx.appcompat.widget.SwitchCompat = userStatusSwitch
    /**
     * Same object as userDetailList, with no second lookup.
     */
    @JvmField val detailsList: az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView = userDetailList
    /**
     * Looked up from the root when the binding is built rather than passed in. It throws
     * NullPointerException when the tree has no R.id.fullName.
     */
    @JvmField val fullName: android.widget.TextView = rootView.findViewById(R.id.fullName)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUserDetailBinding {
            // attachToRoot is false, so the parent's layout params apply while attaching stays a
            // separate step.
            val root = inflater.inflate(R.layout.fragment_user_detail, parent, false)
            // With attachToParent true, a null parent throws here.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws NullPointerException at the first id missing from the tree. A root that
         * is not a LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentUserDetailBinding(
            view as android.widget.LinearLayout,
            view.findViewById<android.widget.ImageView>(R.id.imgBack)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.StatusView>(R.id.statusOfUser)!!,
            view.findViewById<android.widget.TextView>(R.id.title)!!,
            view.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView>(R.id.userDetailList)!!,
            view.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.userStatusSwitch)!!
        )
    }
}
