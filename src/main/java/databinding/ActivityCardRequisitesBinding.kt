/*
 * Binds activity_card_requisites. inflate builds the tree unattached, and bind casts the root and
 * binds the toolbar include. bind also wraps each of the seven requisite rows in its own
 * TitleValueRowBinding and takes the share button as a plain View, so any view type works there.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of activity_card_requisites: the toolbar, one title/value row per requisite, and the share button.
 */
class ActivityCardRequisitesBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarTitleBinding,
    @JvmField val accountNoRow: TitleValueRowBinding,
    @JvmField val nameRow: TitleValueRowBinding,
    @JvmField val cardNameRow: TitleValueRowBinding,
    @JvmField val cardAmountRow: TitleValueRowBinding,
    @JvmField val statusRow: TitleValueRowBinding,
    @JvmField val expireDateRow: TitleValueRowBinding,
    @JvmField val issueDateRow: TitleValueRowBinding,
    @JvmField val btnShare: View
) : ViewBinding {
    /**
     * Returns the root as a LinearLayout, narrower than the View the interface declares.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Each row id must name an include that TitleValueRowBinding.bind can read. Any id missing
         * from the tree throws NullPointerException through !! before this binding is constructed.
         */
        @JvmStatic
        fun bind(view: View) = ActivityCardRequisitesBinding(
view as LinearLayout,
            ToolbarTitleBinding.bind(view.findViewById<View>(R.id.toolbar)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.accountNoRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.nameRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.cardNameRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.cardAmountRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.statusRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.expireDateRow)!!),
            TitleValueRowBinding.bind(view.findViewById<View>(R.id.issueDateRow)!!),
            view.findViewById<View>(R.id.btnShare)!!
        )

        /**
         * With a null parent, attachToParent set to true is ignored rather than failing.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_card_requisites, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
