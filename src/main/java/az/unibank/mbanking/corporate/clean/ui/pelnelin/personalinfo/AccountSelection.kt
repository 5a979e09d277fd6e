package az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.ui.base.BaseDialogFragment
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity

/** The extra under which the account picker returns the picked account. */
const val SELECTED_ACCOUNT = "accountResult"

/** Which accounts the settlement-account picker offers. */
data class AccountQuery(val type: String, val branch: String)

/**
 * The account picker's intent for the query; the picked account comes back under SELECTED_ACCOUNT.
 * The type "all" leaves the picker's type filter off.
 */
fun accountSelection(context: Context, query: AccountQuery): Intent =
    Intent(context, AccountCardPickerActivity::class.java)
        .putExtra("getAccounts", true)
        .putExtra("accountType", query.type.takeUnless { it == "all" })
        .putExtra("branchCode", query.branch)
        .putExtra("isSender", true)

/** A back-press handler that reports whether it handled the press. */
interface AppBackHandler {
    fun onBackPressed(): Boolean
}

/**
 * Registers the handler for the view's lifetime; a press it leaves unhandled goes on to the
 * activity's next handler.
 */
fun BaseDialogFragment<*>.registerBackHandler(handler: AppBackHandler) {
    val dispatcher = requireActivity().onBackPressedDispatcher
    dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handler.onBackPressed()) {
                isEnabled = false
                dispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}
