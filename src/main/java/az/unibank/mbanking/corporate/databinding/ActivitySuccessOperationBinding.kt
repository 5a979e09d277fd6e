/*
 * Holds the success screen's root and its three views. inflate creates activity_success_operation
 * and hands the root to bind. bind looks each view up by id and throws a NullPointerException
 * through !! on the first one missing.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of activity_success_operation: the description, the payment order button and Done.
 */
class ActivitySuccessOperationBinding(
    private val rootView: View,
    @JvmField val description: TextView,
    @JvmField val viewPaymentOrder: MaterialButton,
    @JvmField val btnConfirm: MaterialButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivitySuccessOperationBinding(
            view,
            view.findViewById<TextView>(R.id.description)!!,
            view.findViewById<MaterialButton>(R.id.viewPaymentOrder)!!,
            view.findViewById<MaterialButton>(R.id.btnConfirm)!!
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySuccessOperationBinding {
            val root = inflater.inflate(R.layout.activity_success_operation, parent, false)
            // With a null parent the safe call skips attaching, so the root stays detached and no
            // error is raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
