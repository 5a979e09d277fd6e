/*
 * Wraps one row view of the credit payment schedule, looking up its five text views once in bind.
 */
package app.ui.binding

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** One row of item_credit_graph: date, principal, payment, interest and the remaining debt. */
class CreditGraphItemBinding private constructor(
    private val rootView: View,
    val txtDate: TextView,
    val txtEsasBorc: TextView,
    val txtOdenish: TextView,
    val txtInterest: TextView,
    val txtQaliq: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * bind is the only way to build this binding, since the constructor is private.
     * requireViewById throws IllegalArgumentException at the first id it can't find, so a binding
     * is never returned with a view missing.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = CreditGraphItemBinding(
            view, ViewCompat.requireViewById(view, R.id.txtDate), ViewCompat.requireViewById(view, R.id.txtEsasBorc),
            ViewCompat.requireViewById(view, R.id.txtOdenish), ViewCompat.requireViewById(view, R.id.txtInterest), ViewCompat.requireViewById(view, R.id.txtQaliq)
        )
    }
}
