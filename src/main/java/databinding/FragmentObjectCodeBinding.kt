/*
 * Collects the views of fragment_object_code into typed fields so a screen can use them without id
 * lookups. inflate builds the layout and calls bind. bind casts the root to LinearLayout and looks
 * up each view beneath it in argument order. TopViews and InfoRow bind included layouts, each
 * searching only within its own include root. A missing id throws NullPointerException from the
 * !!, and a root that is not a LinearLayout throws ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding of fragment_object_code: just the views its screen binds. */
class FragmentObjectCodeBinding(
    private val rootView: android.widget.LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val stepIndicator: az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator,
    @JvmField val objectCodeImportantInfo: InfoRow,
    @JvmField val objectCodeInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val objectCodeInputItem: com.google.android.material.textfield.TextInputEditText,
    @JvmField val inputShopNameLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val inputShopName: com.google.android.material.textfield.TextInputEditText,
    @JvmField val uploadDocumentBtn: com.google.android.material.button.MaterialButton,
    @JvmField val filesObject: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val imagesImportantInfo: InfoRow,
    @JvmField val uploadImageBtn: com.google.android.material.button.MaterialButton,
    @JvmField val imagesObject: az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView,
    @JvmField val continueBtn: com.google.android.material.button.MaterialButton
) : ViewBinding {
    /**
     * The root is typed as LinearLayout because bind has already cast it to that type.
     */
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * Binds an included header. Its lookups run inside that include's root, so its firstView and
     * secondView do not clash with the same ids elsewhere in the screen.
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

    /**
     * Binds one included info row and is used for both objectCodeImportantInfo and
     * imagesImportantInfo. Each bind searches only its own include, so the two secondView fields
     * are different TextViews even though they share an id.
     */
    class InfoRow(
        @JvmField val root: android.widget.LinearLayout,
        @JvmField val secondView: android.widget.TextView
    ) {
        companion object {
            @JvmStatic
            fun bind(view: View) = InfoRow(
                view as android.widget.LinearLayout,
                view.findViewById<android.widget.TextView>(R.id.secondView)!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentObjectCodeBinding {
            // The layout is inflated unattached so inflate returns the layout root, which bind
            // then casts. With attach set to true, inflate would return parent instead.
            val root = inflater.inflate(R.layout.fragment_object_code, parent, false)
            // A true attachToParent needs a parent: the !! throws NullPointerException when it is
            // null.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated top to bottom, so binding stops with NullPointerException at the
         * first missing id.
         */
        @JvmStatic
        fun bind(view: View) = FragmentObjectCodeBinding(
            view as android.widget.LinearLayout,
            TopViews.bind(view.findViewById(R.id.topViews)!!),
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator>(R.id.stepIndicator)!!,
            InfoRow.bind(view.findViewById(R.id.objectCodeImportantInfo)!!),
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.objectCodeInputLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.objectCodeInputItem)!!,
            view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputShopNameLayout)!!,
            view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.inputShopName)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.uploadDocumentBtn)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.filesObject)!!,
            InfoRow.bind(view.findViewById(R.id.imagesImportantInfo)!!),
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.uploadImageBtn)!!,
            view.findViewById<az.unibank.mbanking.corporate.clean.uikit.components.filelistview.FileListView>(R.id.imagesObject)!!,
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.continueBtn)!!
        )
    }
}
