/*
 * Binds the add activity code screen: a LinearLayout root, one InputWithAddNew and a continue
 * button. inflate builds fragment_add_activity_code detached and hands the root to bind. bind
 * casts the root and resolves both views, throwing a NullPointerException through !! on the first
 * one missing. addActivityCodeItems refers to the same InputWithAddNew instance as
 * activityCodesPhone.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_add_activity_code: just the views its screen binds. */
class FragmentAddActivityCodeBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val activityCodesPhone: az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /** The name the Java click listener reads the code inputs under. */
    @JvmField val addActivityCodeItems: az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew = activityCodesPhone

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddActivityCodeBinding {
            val root = inflater.inflate(R.layout.fragment_add_activity_code, parent, false)
            // parent!! makes attachToParent with a null parent throw rather than be ignored.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentAddActivityCodeBinding(
            view as android.widget.LinearLayout,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew>(R.id.activityCodesPhone)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
