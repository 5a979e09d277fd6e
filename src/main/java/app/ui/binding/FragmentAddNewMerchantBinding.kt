/*
 * Gives the add-merchant screen typed access to its two text inputs, their layouts and the
 * continue button, and exposes the same views under a second set of names. inflate ends in bind,
 * which looks each view up by ID and builds the binding in one constructor call.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_add_new_merchant: just the views its screen binds. */
class FragmentAddNewMerchantBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val objectCodeInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val objectCodeInputItem: com.google.android.material.textfield.TextInputEditText,
    @JvmField val objectNameInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val objectNameInputItem: com.google.android.material.textfield.TextInputEditText,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    /**
     * Overrides with the narrower LinearLayout type, so Kotlin callers need no cast.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    /** The names the Java listeners read the same views under. */
    @JvmField val objectCodeLayout: com.google.android.material.textfield.TextInputLayout = objectCodeInputLayout
    @JvmField val objectNameLayout: com.google.android.material.textfield.TextInputLayout = objectNameInputLayout
    /**
     * etMerchantCode points at the code input and etObjectCode at the name input. Each alias is
     * the same object as its constructor property.
     */
    @JvmField val etMerchantCode: com.google.android.material.textfield.TextInputEditText = objectCodeInputItem
    @JvmField val etObjectCode: com.google.android.material.textfield.TextInputEditText = objectNameInputItem

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddNewMerchantBinding {
            val root = inflater.inflate(R.layout.fragment_add_new_merchant, parent, false)
            // The layout was inflated unattached, so it is added here. If attachToParent is true
            // and parent is null, the !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws NullPointerException for a missing ID, and the as cast throws
         * ClassCastException for a root that is not a LinearLayout. Neither error names the view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAddNewMerchantBinding(
            view as android.widget.LinearLayout,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.objectCodeInputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.objectCodeInputItem)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.objectNameInputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.objectNameInputItem)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
