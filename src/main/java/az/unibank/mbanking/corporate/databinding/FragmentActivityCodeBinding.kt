/*
 * Binds the activity code screen, a LinearLayout root holding a header group, a step indicator, a
 * list, a description input, buttons and a file list. inflate builds fragment_activity_code
 * detached and passes the root to bind. bind casts the root and resolves each view, binding the
 * header group first through TopViews.bind on R.id.topViews. A missing id throws a
 * NullPointerException through !!, and a root of another type throws ClassCastException.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_activity_code: just the views its screen binds. */
class FragmentActivityCodeBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val stepIndicator: az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator,
    @JvmField val activityCodeRV: androidx.recyclerview.widget.RecyclerView,
    @JvmField val enterManuallyBtn: com.google.android.material.button.MaterialButton,
    @JvmField val descriptionInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val descriptionInputItem: com.google.android.material.textfield.TextInputEditText,
    @JvmField val uploadLicenseBtn: com.google.android.material.button.MaterialButton,
    @JvmField val filesActivityCode: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * Views of the topViews container. The container is cast to LinearLayout, and firstView and
     * secondView are searched only inside it, so matching ids elsewhere on the screen are not
     * picked.
     */
    class TopViews(
        @JvmField val root: android.widget.LinearLayout,
        @JvmField val firstView: android.widget.ImageView,
        @JvmField val secondView: android.widget.TextView
    ) {
        companion object {
            @JvmStatic
            fun bind(view: View) = TopViews(
                view as android.widget.LinearLayout,
                view.findViewById<android.widget.ImageView>(R.id.firstView)!!,
                view.findViewById<android.widget.TextView>(R.id.secondView)!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivityCodeBinding {
            // Attach is false, so the returned view is the layout root that bind needs; parent
            // only supplies layout params here.
            val root = inflater.inflate(R.layout.fragment_activity_code, parent, false)
            // parent!! makes attachToParent with a null parent throw a NullPointerException
            // instead of skipping the attach.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated in order, so a missing topViews container fails before any later
         * view is looked up.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivityCodeBinding(
            view as android.widget.LinearLayout,
            TopViews.bind(view.findViewById(R.id.topViews)!!),
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator>(R.id.stepIndicator)!!,
            view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activityCodeRV)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.enterManuallyBtn)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.descriptionInputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.descriptionInputItem)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.uploadLicenseBtn)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.filesActivityCode)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
