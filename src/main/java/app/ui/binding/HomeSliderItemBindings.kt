/*
 * Declares two view holders for the dashboard's card and account sliders. Neither has a bind or
 * inflate, so each is filled by its caller through the constructor. @JvmField exposes every view
 * as a public field for Java.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding for home_slider_card_item (the card slider of the dashboard). */
class HomeSliderCardItemBinding(
    @JvmField val rootView: CardView,
    @JvmField val addNewCardLayout: LinearLayout,
    @JvmField val container: RelativeLayout,
    @JvmField val imgCardType: ImageView,
    @JvmField val imgLock: RelativeLayout,
    @JvmField val txtAmount: TextView,
    @JvmField val txtBranchCode: TextView,
    @JvmField val txtCardName: TextView,
    @JvmField val txtCardNumber: TextView
) : ViewBinding {
    /**
     * Returns the CardView root; in the account binding the root is a ConstraintLayout instead.
     */
    override fun getRoot(): View = rootView
}

/** Binding for home_slider_account_item (the account slider of the dashboard). */
class HomeSliderAccountItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addNewAccountLayout: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val imgLock: RelativeLayout,
    @JvmField val lblAccount: TextView,
    @JvmField val txtAccountNumber: TextView,
    @JvmField val txtAmount: TextView,
    @JvmField val txtBranchCode: TextView
) : ViewBinding {
    /**
     * imgLock is typed RelativeLayout in both holders, so the lock is a container, not an
     * ImageView.
     */
    override fun getRoot(): View = rootView
}
