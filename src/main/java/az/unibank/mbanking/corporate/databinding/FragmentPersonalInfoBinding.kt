/*
 * Binds the personal info screen, grouping views of the top header, account picker and contact
 * inputs into small holder classes that mirror the nested containers. bind finds each container
 * first, then looks up that group's children only inside it, so an id repeated elsewhere in the
 * layout is not picked up by mistake. Every lookup uses !!, so the first view absent in argument
 * order throws NullPointerException, and the root must be a LinearLayout. loading is the one
 * method that changes views, toggling the progress bar and continue button together.
 */
package az.unibank.mbanking.corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.uikit.components.StepIndicator
import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** Binding of fragment_personal_info: just the views its screen binds. */
class FragmentPersonalInfoBinding(
    private val rootView: LinearLayout,
    @JvmField val topViews: TopViews,
    @JvmField val stepIndicator: StepIndicator,
    @JvmField val accountInfoViews: AccountInfoViews,
    @JvmField val contactInfoViews: ContactInfoViews,
    @JvmField val progress: ProgressBar,
    @JvmField val continueBtn: MaterialButton,
    @JvmField val statusValue: MaterialTextView,
    @JvmField val companyName: MaterialTextView,
    @JvmField val contactPerson: MaterialTextView,
    @JvmField val taxNumber: MaterialTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Shows the progress bar while loading and keeps continue from being pressed twice. */
    fun loading(isLoading: Boolean) {
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        continueBtn.isEnabled = !isLoading
    }

    /**
     * Header container with its image and text children, found inside topViews.
     */
    class TopViews(@JvmField val root: LinearLayout, @JvmField val firstView: ImageView, @JvmField val secondView: TextView)

    /**
     * Row of the account picker and its three labels, all found inside the pickerAccount
     * container.
     */
    class PickerAccount(
        @JvmField val contentRow: LinearLayout,
        @JvmField val accountNameLabel: TextView,
        @JvmField val amountLabel: TextView,
        @JvmField val numberLabel: TextView
    )

    class AccountInfoViews(@JvmField val root: LinearLayout, @JvmField val pickerAccount: PickerAccount)

    /**
     * Contact container and its four InputWithAddNew fields, all found inside contactInfoViews.
     */
    class ContactInfoViews(
        @JvmField val root: LinearLayout,
        @JvmField val inputsPhone: InputWithAddNew,
        @JvmField val inputEmail: InputWithAddNew,
        @JvmField val inputsWeb: InputWithAddNew,
        @JvmField val inputsSocial: InputWithAddNew
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonalInfoBinding {
            val root = inflater.inflate(R.layout.fragment_personal_info, parent, false)
            // parent!! throws NullPointerException when attaching is asked with no parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentPersonalInfoBinding {
            // Containers are fetched before building the holders because the holders' children are
            // looked up from them.
            val top = view.findViewById<LinearLayout>(R.id.topViews)!!
            val account = view.findViewById<LinearLayout>(R.id.accountInfoViews)!!
            // The picker is searched under the account container, not the whole root, and its
            // labels under the picker in turn.
            val picker = account.findViewById<LinearLayout>(R.id.pickerAccount)!!
            val contact = view.findViewById<LinearLayout>(R.id.contactInfoViews)!!
            return FragmentPersonalInfoBinding(
                view as LinearLayout,
                TopViews(top, top.findViewById(R.id.firstView)!!, top.findViewById(R.id.secondView)!!),
                view.findViewById(R.id.stepIndicator)!!,
                AccountInfoViews(
                    account,
                    PickerAccount(
                        picker,
                        picker.findViewById(R.id.accountNameLabel)!!,
                        picker.findViewById(R.id.amountLabel)!!,
                        picker.findViewById(R.id.numberLabel)!!
                    )
                ),
                ContactInfoViews(
                    contact,
                    contact.findViewById(R.id.inputsPhone)!!,
                    contact.findViewById(R.id.inputEmail)!!,
                    contact.findViewById(R.id.inputsWeb)!!,
                    contact.findViewById(R.id.inputsSocial)!!
                ),
                view.findViewById(R.id.progress)!!,
                view.findViewById(R.id.continueBtn)!!,
                view.findViewById(R.id.statusValue)!!,
                view.findViewById(R.id.companyName)!!,
                view.findViewById(R.id.contactPerson)!!,
                view.findViewById(R.id.taxNumber)!!
            )
        }
    }
}
