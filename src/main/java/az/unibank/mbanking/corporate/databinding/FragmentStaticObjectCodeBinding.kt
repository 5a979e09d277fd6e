/*
 * Binds the static object code step screen: a header group, step indicator, code and shop name
 * labels, two file lists and a continue button. bind casts the root to LinearLayout and lets
 * TopViews.bind search the topViews container for its header image and title. It then finds every
 * other view from the root with !!, so the first missing id throws NullPointerException.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_static_object_code: just the views its screen binds. */
class FragmentStaticObjectCodeBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val stepIndicator: az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator,
    @JvmField val labelStaticCode: android.widget.TextView,
    @JvmField val labelShopName: android.widget.TextView,
    @JvmField val contractsStaticObject: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val imagesStaticObject: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    class TopViews(
        @JvmField val root: android.widget.LinearLayout,
        @JvmField val objectCodeHeader: android.widget.ImageView,
        @JvmField val titleText: android.widget.TextView
    ) {
        companion object {
            /**
             * Lookups here are scoped to the header container, so objectCodeHeader and titleText
             * must sit inside topViews.
             */
            @JvmStatic
            fun bind(view: View) = TopViews(
                view as android.widget.LinearLayout,
                view.findViewById<android.widget.ImageView>(R.id.objectCodeHeader)!!,
                view.findViewById<android.widget.TextView>(R.id.titleText)!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStaticObjectCodeBinding {
            val root = inflater.inflate(R.layout.fragment_static_object_code, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentStaticObjectCodeBinding(
            view as android.widget.LinearLayout,
            TopViews.bind(view.findViewById(R.id.topViews)!!),
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator>(R.id.stepIndicator)!!,
            view.findViewById<android.widget.TextView>(R.id.labelStaticCode)!!,
            view.findViewById<android.widget.TextView>(R.id.labelShopName)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.contractsStaticObject)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.imagesStaticObject)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
