/*
 * Binds one item_input row: the text input layout, its edit text and a remove icon. inflate builds
 * the row detached, adds it to parent only when attachToParent is true, and hands it to bind. bind
 * casts the root to LinearLayout and finds the three views with !!.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of item_input: just the views its screen binds. */
class ItemInputBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val inputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val inputItem: com.google.android.material.textfield.TextInputEditText,
    @JvmField val removeItem: android.widget.ImageView
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemInputBinding {
            val root = inflater.inflate(R.layout.item_input, parent, false)
            // With attachToParent true, parent!! throws NullPointerException for a null parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = ItemInputBinding(
            view as android.widget.LinearLayout,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.inputItem)!!,
            view.findViewById<android.widget.ImageView>(R.id.removeItem)!!
        )
    }
}
