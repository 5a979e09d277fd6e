/*
 * Binds one card of the card pager. It finds the front and back card views from the root, then
 * searches each side's own subtree for that side's views. Front and Back are plain holders, and
 * bind fills both in one pass; inflate inflates the item layout and delegates to bind. A missing
 * view, or a side that is not a CardView, stops bind with an exception, so no partial binding is
 * returned.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of item_card_header_container, one card of the card pager: the front side (amount, name,
 * number, branch), the back side (short number, expiry, CVC text, the show-number check box and the
 * flip area in a MotionLayout) and the blocked overlay.
 */
class CardHeaderContainerBinding(
    private val rootView: View,
    @JvmField val frontView: Front,
    @JvmField val backView: Back,
    @JvmField val blocked: View
) : ViewBinding {
    /**
     * The root is the view given to bind, kept as a plain View.
     */
    override fun getRoot(): View = rootView

    /** The front side of the card. */
    class Front(
        @JvmField val root: CardView,
        @JvmField val txtAmount: TextView,
        @JvmField val txtCardName: TextView,
        @JvmField val txtCardNumber: TextView,
        @JvmField val txtBranchCode: TextView
    )

    /** The back side of the card. */
    class Back(
        @JvmField val root: CardView,
        @JvmField val motionLayout: MotionLayout,
        @JvmField val relativeLayout: View,
        @JvmField val chkCardNumber: CheckBox,
        @JvmField val txtCardNumber: TextView,
        @JvmField val txtDate: TextView,
        @JvmField val txtCvcCode: TextView
    )

    companion object {
        @JvmStatic
        fun bind(view: View): CardHeaderContainerBinding {
            // Both sides are found from the root first, because the later lookups search inside
            // one side only.
            val front = view.findViewById<View>(R.id.frontView)!!
            val back = view.findViewById<View>(R.id.backView)!!
            // Front and Back both ask for R.id.txtCardNumber, but each search runs inside its own
            // side, so each gets the first match under that side. The blocked overlay is then
            // searched from the whole card.
            return CardHeaderContainerBinding(
                view,
                Front(
                    front as CardView,
                    front.findViewById<TextView>(R.id.txtAmount)!!,
                    front.findViewById<TextView>(R.id.txtCardName)!!,
                    front.findViewById<TextView>(R.id.txtCardNumber)!!,
                    front.findViewById<TextView>(R.id.txtBranchCode)!!
                ),
                Back(
                    back as CardView,
                    back.findViewById<MotionLayout>(R.id.motionLayout)!!,
                    back.findViewById<View>(R.id.relativeLayout)!!,
                    back.findViewById<CheckBox>(R.id.chkCardNumber)!!,
                    back.findViewById<TextView>(R.id.txtCardNumber)!!,
                    back.findViewById<TextView>(R.id.txtDate)!!,
                    back.findViewById<TextView>(R.id.txtCvcCode)!!
                ),
                view.findViewById<View>(R.id.blocked)!!
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardHeaderContainerBinding {
            val root = inflater.inflate(R.layout.item_card_header_container, parent, false)
            // When attachToParent is true and the parent is null, the root is simply not added,
            // and bind still runs.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
