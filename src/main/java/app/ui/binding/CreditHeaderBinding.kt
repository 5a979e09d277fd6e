/*
 * Inflates one credit header item and looks up its views in property initializers, which run in
 * declaration order while the constructor runs.
 */
package app.ui.binding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/** One credit card of item_credit_header: amount, name, the three debts and the paid share. */
class CreditHeaderBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A missing id makes requireViewById throw IllegalArgumentException during construction, so
     * inflate returns nothing and the fields after it are never looked up.
     */
    val txtAmount: TextView = ViewCompat.requireViewById(rootView, R.id.txtAmount)
    val txtType: TextView = ViewCompat.requireViewById(rootView, R.id.txtType)
    val currentDebt: TextView = ViewCompat.requireViewById(rootView, R.id.currentDebt)
    val paidDebt: TextView = ViewCompat.requireViewById(rootView, R.id.paidDebt)
    val totalDebt: TextView = ViewCompat.requireViewById(rootView, R.id.totalDebt)
    val progress: LinearProgressIndicator = ViewCompat.requireViewById(rootView, R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreditHeaderBinding {
            val root = inflater.inflate(R.layout.item_credit_header, parent, false)
            if (attachToParent) parent?.addView(root)
            // inflate is the only way to build this binding. When attachToParent is true and the
            // parent is null, the view is not added, but the binding is still made.
            return CreditHeaderBinding(root)
        }
    }
}
