/*
 * Binds the static activity code step screen: a header group, step indicator, activity code list,
 * file list and continue button, plus the activity code text found on construction. bind finds the
 * topViews container and lets TopViews.bind look up its image and text inside it. It then finds
 * the rest from the root with !!, so any missing id throws NullPointerException.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_static_activity_code: just the views its screen binds. */
class FragmentStaticActivityCodeBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val stepIndicator: az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator,
    @JvmField val staticActivityCodeRV: androidx.recyclerview.widget.RecyclerView,
    @JvmField val filesStaticActivityCode: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /** The activity description text. */
    @JvmField val activityCodeText: android.widget.TextView = rootView.findViewById(R.id.activityCodeText)!!

    class TopViews(
        @JvmField val root: android.widget.LinearLayout,
        @JvmField val firstView: android.widget.ImageView,
        @JvmField val secondView: android.widget.TextView
    ) {
        companion object {
            /**
             * Casts the container to LinearLayout and searches only inside it for firstView and
             * secondView.
             */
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStaticActivityCodeBinding {
            val root = inflater.inflate(R.layout.fragment_static_activity_code, parent, false)
            // parent!! throws NullPointerException if attaching is asked without a parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentStaticActivityCodeBinding(
            view as android.widget.LinearLayout,
            TopViews.bind(view.findViewById(R.id.topViews)!!),
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator>(R.id.stepIndicator)!!,
            view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.staticActivityCodeRV)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.filesStaticActivityCode)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
