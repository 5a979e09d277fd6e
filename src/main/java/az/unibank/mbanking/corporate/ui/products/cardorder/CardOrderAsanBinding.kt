/*
 * Exposes the views of fragment_card_order_asan. Only inflate can create it: it inflates the
 * layout detached, adds it to parent when asked, and hands the root to the private constructor.
 * The constructor's property initializers look up each view by id in declaration order and throw
 * IllegalArgumentException on the first one missing.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * fragment_card_order_asan: the verification code, the dots loader's container, the outcome
 * (statusContainer with statusImage and statusText) and the back text.
 */
class CardOrderAsanBinding private constructor(val root: LinearLayout) : ViewBinding {
    val codeText: TextView = ViewCompat.requireViewById(root, R.id.txtCode)
    val progressContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.progressBarContainer)
    val statusContainer: LinearLayout = ViewCompat.requireViewById(root, R.id.statusContainer)
    val statusImage: ImageView = ViewCompat.requireViewById(root, R.id.statusImage)
    val statusText: TextView = ViewCompat.requireViewById(root, R.id.statusText)
    val backText: TextView = ViewCompat.requireViewById(root, R.id.txtBack)

    override fun getRoot(): View = root

    companion object {
        /**
         * When attachToParent is true but parent is null, nothing is added and no error is raised;
         * the root must still be a LinearLayout, or the cast throws.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardOrderAsanBinding(inflater.inflate(R.layout.fragment_card_order_asan, parent, false).also { if (attachToParent) parent?.addView(it) } as LinearLayout)
    }
}
