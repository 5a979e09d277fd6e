/*
 * Binds the account requisites layout, whose root must be a LinearLayout, into typed fields. The
 * toolbar and each requisite row are wrapped in their own nested bindings, each built from the
 * included view found by id. bind uses findViewById with !!, so a missing id throws
 * NullPointerException. inflate builds the tree and hands it to bind.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import databinding.TitleValueRowBinding
import databinding.ToolbarTitleBinding

/**
 * Binding of activity_account_requisites: the toolbar, one title/value row per requisite, and the share button.
 */
class ActivityAccountRequisitesBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarTitleBinding,
    @JvmField val nameRow: TitleValueRowBinding,
    @JvmField val voenRow: TitleValueRowBinding,
    @JvmField val addressRow: TitleValueRowBinding,
    @JvmField val accountNoRow: TitleValueRowBinding,
    @JvmField val typeAccountRow: TitleValueRowBinding,
    @JvmField val bankRow: TitleValueRowBinding,
    @JvmField val bankId: TitleValueRowBinding,
    @JvmField val correspondedBank: TitleValueRowBinding,
    @JvmField val bikRow: TitleValueRowBinding,
    @JvmField val swiftCode: TitleValueRowBinding,
    @JvmField val btnShare: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root cast fails with ClassCastException for any root other than a LinearLayout. Each
         * nested binding receives only its included view, so that binding's own lookups stay
         * within that row.
         */
        @JvmStatic
        fun bind(view: View) = ActivityAccountRequisitesBinding(
            view as LinearLayout,
            ToolbarTitleBinding.bind(view.findViewById<View>(R.id.toolbar)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.nameRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.voenRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.addressRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.accountNoRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.typeAccountRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.bankRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.bankId)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.correspondedBank)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.bikRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.swiftCode)!!),
            view.findViewById<View>(R.id.btnShare)!!
        )

        /**
         * Always inflates with attachToRoot false, so a non-null parent still supplies layout
         * params, and adds the view afterwards only when asked. With attachToParent true and a
         * null parent, the null-safe call attaches nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_account_requisites, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
