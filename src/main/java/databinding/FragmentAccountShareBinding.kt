/*
 * inflate builds the view tree and passes its root to bind. bind looks up each child once by id
 * and wraps the included date range in its own DateIntervalBinding. A missing id makes the
 * non-null assertion throw NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/**
 * Binding of fragment_account_share: the period picker and its text, the custom date range, the
 * PDF/Excel choice, the e-mail field and the share button.
 */
class FragmentAccountShareBinding(
    private val rootView: View,
    @JvmField val intervalSelector: View,
    @JvmField val periodText: TextView,
    @JvmField val dateInterval: DateIntervalBinding,
    @JvmField val formatRadioGroup: RadioGroup,
    @JvmField val emailInput: EditText,
    @JvmField val share: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentAccountShareBinding(
            view,
            view.findViewById<View>(R.id.intervalSelector)!!,
            view.findViewById<TextView>(R.id.periodText)!!,
            DateIntervalBinding.bind(view.findViewById<View>(R.id.dateInterval)!!),
            view.findViewById<RadioGroup>(R.id.formatRadioGroup)!!,
            view.findViewById<EditText>(R.id.emailInput)!!,
            view.findViewById<View>(R.id.share)!!
        )

        /**
         * The layout is inflated with attachToParent false, so the returned view is the layout's
         * own root and not parent, and it still gets parent's layout params. It is then added by
         * hand. With a null parent, a true flag is silently skipped.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_account_share, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
