package app.ui.binding

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.google.android.material.button.MaterialButton

/**
 * The card-order form inside the bottom sheet of fragment_card_order. The secret word is
 * textInput, the urgent-order switch urgentSwitch and its label commissionText.
 */
class CardOrderContentBinding(
    @JvmField val bottomSheetContainer: LinearLayout,
    @JvmField val bottomNestedScroll: NestedScrollView,
    @JvmField val cashoutLimit: SelectorBinding,
    @JvmField val continueButton: MaterialButton,
    @JvmField val importantInfo: InfoBinding,
    @JvmField val lytAccount: AccountRowBinding,
    @JvmField val phoneInput: MaskedEditText,
    @JvmField val textInput: EditText,
    @JvmField val textView: TextView,
    @JvmField val timePeriod: SelectorBinding,
    @JvmField val urgentSwitch: SwitchCompat,
    @JvmField val commissionText: TextView
) : ViewBinding {
    override fun getRoot(): View = bottomSheetContainer

    /** A picker row: thirdView is its label, secondView the chosen value, extraRef the tap area. */
    class SelectorBinding(val root: View, val thirdView: TextView, val secondView: TextView, val extraRef: View)

    /** The important-information box; secondView is its text. */
    class InfoBinding(val root: View, val secondView: TextView)

    /** The chosen account row; secondaryRoot is the tap area. */
    class AccountRowBinding(
        val secondaryRoot: View,
        val titleText: TextView,
        val subtitleText: TextView,
        val amountText: TextView,
        val footerText: TextView
    )

    companion object {
        @JvmStatic
        fun bindSelector(view: View) = SelectorBinding(
            view, ViewCompat.requireViewById(view, R.id.txtLabel), ViewCompat.requireViewById(view, R.id.txtContent), view
        )

        @JvmStatic
        fun bindInfo(view: View) = InfoBinding(view, ViewCompat.requireViewById(view, R.id.txtContent))

        @JvmStatic
        fun bindAccount(view: View) = AccountRowBinding(
            view, ViewCompat.requireViewById(view, R.id.txtTitle), ViewCompat.requireViewById(view, R.id.txtType),
            ViewCompat.requireViewById(view, R.id.txtAmount), ViewCompat.requireViewById(view, R.id.txtNumber)
        )
    }
}
