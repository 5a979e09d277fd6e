/*
 * Binds the add_new_user layout. inflate inflates it and passes the root to bind, which finds each
 * view by id and hands them to the constructor in a fixed order, including a nested AccountRow
 * bound from the lytAccount view. Every lookup ends in !!, so a missing id throws
 * NullPointerException and no binding is built. The fields are set at construction and are exposed
 * to Java as plain fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of add_new_user: just the views its screen binds. */
class AddNewUserBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val imgBack: android.widget.ImageView,
    @JvmField val title: android.widget.TextView,
    @JvmField val labelPelneLinTitle: android.widget.TextView,
    @JvmField val labelPelneLin: android.widget.TextView,
    @JvmField val nameEditTextLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val nameEditText: com.google.android.material.textfield.TextInputEditText,
    @JvmField val surnameEditTextLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val surnameEditText: com.google.android.material.textfield.TextInputEditText,
    @JvmField val emailEditTextLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val emailEditText: com.google.android.material.textfield.TextInputEditText,
    @JvmField val phoneInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val phoneInput: com.google.android.material.textfield.TextInputEditText,
    @JvmField val lytAccount: AccountRow,
    @JvmField val labelObjectCode: android.widget.TextView,
    @JvmField val merchantEditText: com.google.android.material.textfield.TextInputEditText,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    /**
     * Returns the view that bind received, typed as LinearLayout; bind's cast throws
     * ClassCastException for any other root type.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * The included account row. Its views are searched only inside the row, so ids such as
     * titleText must be descendants of the lytAccount view.
     */
    class AccountRow(
        @JvmField val root: android.widget.RelativeLayout,
        @JvmField val titleText: android.widget.TextView,
        @JvmField val subtitleText: android.widget.TextView,
        @JvmField val txtNumber: android.widget.TextView,
        @JvmField val txtBranchCode: android.widget.TextView,
        @JvmField val secondaryRoot: android.widget.RelativeLayout = root
    ) {
        /**
         * bind never passes secondaryRoot, so through bind it is always the same RelativeLayout as
         * root.
         */
        companion object {
            @JvmStatic
            fun bind(view: View) = AccountRow(
                view as android.widget.RelativeLayout,
                view.findViewById<android.widget.TextView>(R.id.titleText)!!,
                view.findViewById<android.widget.TextView>(R.id.subtitleText)!!,
                view.findViewById<android.widget.TextView>(R.id.txtNumber)!!,
                view.findViewById<android.widget.TextView>(R.id.txtBranchCode)!!
            )
        }
    }

    companion object {
        /**
         * inflate always finishes in bind, so both paths apply the same lookups and casts.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddNewUserBinding {
            // The parent is passed with attachToRoot false, so the root's layout attributes are
            // read against it but the root is not added; with a null parent those attributes are
            // left unapplied.
            val root = inflater.inflate(R.layout.add_new_user, parent, false)
            // When attachToParent is true, parent!! throws NullPointerException if no parent is
            // given.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Arguments follow the constructor's order. The !! on lytAccount runs before
         * AccountRow.bind, which then casts that view to RelativeLayout and looks up its own four
         * text views.
         */
        @JvmStatic
        fun bind(view: View) = AddNewUserBinding(
            view as android.widget.LinearLayout,
            view.findViewById<android.widget.ImageView>(R.id.imgBack)!!,
            view.findViewById<android.widget.TextView>(R.id.title)!!,
            view.findViewById<android.widget.TextView>(R.id.labelPelneLinTitle)!!,
            view.findViewById<android.widget.TextView>(R.id.labelPelneLin)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.nameEditTextLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.nameEditText)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.surnameEditTextLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.surnameEditText)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.emailEditTextLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.emailEditText)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.phoneInputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.phoneInput)!!,
            AccountRow.bind(view.findViewById(R.id.lytAccount)!!),
            view.findViewById<android.widget.TextView>(R.id.labelObjectCode)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.merchantEditText)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
