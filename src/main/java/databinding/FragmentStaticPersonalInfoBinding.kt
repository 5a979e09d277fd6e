/*
 * Exposes the views of fragment_static_personal_info as typed fields. bind resolves only the
 * header include and the continue button and passes them to the constructor. The status view, the
 * account card and the three title-value lists are looked up in property initializers while the
 * object is built, so constructing it directly from a root performs those lookups too. Every
 * lookup uses !!, so a missing id throws NullPointerException during construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_static_personal_info: just the views its screen binds. */
class FragmentStaticPersonalInfoBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * Initializers run in declaration order after the constructor parameters are stored, so
     * rootView is already set when staticInfoStatus is looked up first.
     */
    @JvmField val staticInfoStatus: az.unibank.mbanking.corporate.clean.uikit.components.StatusView =
        rootView.findViewById(R.id.staticInfoStatus)!!
    /**
     * The card include is bound through AccountCard, which scopes its inner ids to that include.
     */
    @JvmField val accountCard: AccountCard = AccountCard.bind(rootView.findViewById(R.id.accountCard)!!)
    @JvmField val contactInfoList: az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView =
        rootView.findViewById(R.id.contactInfoList)!!
    @JvmField val requestInfoList: az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView =
        rootView.findViewById(R.id.requestInfoList)!!
    @JvmField val objectInfoList: az.unibank.mbanking.corporate.clean.uikit.components.titlevalue.TitleValueListView =
        rootView.findViewById(R.id.objectInfoList)!!

    /** The settlement account card. */
    class AccountCard(
        @JvmField val root: View,
        @JvmField val cardView: View,
        @JvmField val accountNameText: android.widget.TextView,
        @JvmField val amountText: android.widget.TextView,
        @JvmField val accountNumberText: android.widget.TextView
    ) {
        companion object {
            /**
             * The root is kept as a plain View with no cast, and each child's type is inferred
             * from the parameter it fills.
             */
            @JvmStatic
            fun bind(view: View) = AccountCard(
                view,
                view.findViewById(R.id.cardView)!!,
                view.findViewById(R.id.accountNameText)!!,
                view.findViewById(R.id.amountText)!!,
                view.findViewById(R.id.accountNumberText)!!
            )
        }
    }

    /**
     * Binds the header include with lookups scoped to its root, which bind casts to LinearLayout.
     */
    class TopViews(
        @JvmField val root: android.widget.LinearLayout,
        @JvmField val firstView: android.widget.ImageView,
        @JvmField val secondView: android.widget.TextView
    ) {
        companion object {
            @JvmStatic
            fun bind(view: View) = TopViews(
                view as android.widget.LinearLayout,
                view.findViewById<android.widget.ImageView>(R.id.firstView)!!,
                view.findViewById<android.widget.TextView>(R.id.secondView)!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStaticPersonalInfoBinding {
            // The layout is inflated unattached so the layout root, not parent, reaches bind and
            // its LinearLayout cast.
            val root = inflater.inflate(R.layout.fragment_static_personal_info, parent, false)
            // A true flag with a null parent throws NullPointerException at the !!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentStaticPersonalInfoBinding(
            view as android.widget.LinearLayout,
            TopViews.bind(view.findViewById(R.id.topViews)!!),
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
