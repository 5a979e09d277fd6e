/*
 * Wraps an already inflated view and its toolbar; bind finds R.id.toolbar under that view and
 * throws a NullPointerException through !! when it is missing.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of activity_payment: secondView is the toolbar above the payment navigation host.
 */
class ActivityPaymentBinding(
    private val rootView: View,
    @JvmField val secondView: MaterialToolbar
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Returns the same object as getRoot, still typed as a plain View, with no cast.
     */
    fun asConstraintLayout(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityPaymentBinding(view, view.findViewById<MaterialToolbar>(R.id.toolbar)!!)
    }
}
