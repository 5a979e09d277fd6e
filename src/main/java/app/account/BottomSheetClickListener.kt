/*
 * One OnClickListener serves four bottom sheets. onClick casts host and item to the screen and row
 * types that kind expects, runs that row's action, and dismisses the dialog in every branch. Kind
 * 0 opens a transfer or migration screen for the account at the activity's current position. Kind
 * 1 switches the app language through the settings view model, and kind 2 applies a payment status
 * filter and refreshes the list. Any other kind, including the 3 set by the first constructor,
 * handles renaming, loading or deleting a template. A kind paired with arguments of other types
 * fails with ClassCastException at click time, not at construction.
 */
package app.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.BaseDialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.payment.create.getTemplateDetails
import app.language.LanguageHelper
import app.payments.ui.DeleteTemplateCallback
import app.payments.ui.DismissClickListener
import app.payments.ui.PaymentListFragment
import app.payments.ui.RenameTemplateCallback
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.local.CommonItemString
import az.unibank.mbanking.corporate.data.local.PaymentStatusItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener for bottom sheet items; [kind] selects which screen's action is handled.
 * For kind 1 the language item is held in [host] and the settings activity in [item].
 */
class BottomSheetClickListener : View.OnClickListener {

    /**
     * Only 0, 1 and 2 select their own branch; every other value falls through to the template
     * branch.
     */
    @JvmField
    val kind: Int
    /**
     * Declared as Any, so its runtime type is checked only by the cast in the branch that kind
     * selects.
     */
    @JvmField
    val host: Any
    @JvmField
    val item: Any
    @JvmField
    val dialog: BottomSheetDialog

    /**
     * Fixes kind to 3, which reaches the else branch with host as the fragment and item as the
     * row.
     */
    constructor(item: CommonItemInt, host: TemplateDetailFragment, dialog: BottomSheetDialog) : super() {
        kind = 3
        this.host = host
        this.item = item
        this.dialog = dialog
    }

    /**
     * The caller must order host and item to match kind; for kind 1 the roles are swapped compared
     * with the other kinds.
     */
    constructor(host: Any, item: Any, dialog: BottomSheetDialog, kind: Int) : super() {
        this.kind = kind
        this.host = host
        this.item = item
        this.dialog = dialog
    }

    override fun onClick(v: View){
        when (kind) {
            0 -> {
                val activity = host as AccountDetailsActivity
                val commonItem = item as CommonItemInt
                // The action's ordinal indexes the activity's action map. A null action gives -1,
                // which matches no case, so only the dialog is dismissed.
                val id = commonItem.action?.let { AccountDetailsActivity.AccountActionMap.transferTemplateAction[it.ordinal] } ?: -1
                // currentAccountPosition must lie within accounts, or every case below throws
                // before any screen opens.
                val accounts = activity.accounts

                when (id) {
                    1 -> activity.startActivity(Intent(activity, TransferToAccountActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 1)
                    )
                    2 -> activity.startActivity(Intent(activity, TransferToAccountActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 2)
                    )
                    3 -> activity.startActivity(Intent(activity, TransferToCardActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 3)
                    )
                    4 -> activity.startActivity(Intent(activity, MigrationActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 4)
                            .putExtra("flow", 0)
                    )
                    5 -> activity.startActivity(Intent(activity, MigrationActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 5)
                            .putExtra("flow", 0)
                    )
                    // Ids 4 and 5 pass their own number as transfer type with flow 0, while ids 6
                    // and 7 pass types 7 and 6 with flow 1.
                    6 -> activity.startActivity(Intent(activity, MigrationActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 7)
                            .putExtra("flow", 1)
                    )
                    7 -> activity.startActivity(Intent(activity, MigrationActivity::class.java)
                            .putExtra("selectedSenderAccount", accounts[activity.currentAccountPosition])
                            .putExtra("selectedTransferType", 6)
                            .putExtra("flow", 1)
                    )
                }
                // Runs for unmatched ids as well, so the sheet always closes.
                dialog.dismiss()
            }

            1 -> {
                val activity = item as SettingsActivity
                val commonItem = host as CommonItemString

                // Choosing the language already active makes no view model call, and a value other
                // than en, az or ru does nothing either.
                val currentLang = LanguageHelper.currentLanguage()

                when (commonItem.value) {
                    "en" -> if (currentLang != "en") activity.viewModel.changeLanguage("en")
                    "az" -> if (currentLang != "az") activity.viewModel.changeLanguage("az")
                    "ru" -> if (currentLang != "ru") activity.viewModel.changeLanguage("ru")
                }
                dialog.dismiss()
            }
            2 -> {
                val fragment = host as PaymentListFragment
                val statusItem = item as PaymentStatusItem

                // A null tag keeps the previous statusFilter, but the label and list below are
                // still refreshed.
                if (v.tag != null)
                    fragment.statusFilter = v.tag as PaymentStatus

                (fragment.binding.selectedStatusText as TextView).text = statusItem.name
                // The filtered list handed to submitList is computed after statusFilter has been
                // assigned.
                fragment.updateEmptyState()
                (fragment.mAdapter).submitList(fragment.getFilteredPayments())
                dialog.dismiss()
            }
            else -> {
                val fragment = host as TemplateDetailFragment
                val commonItem = item as CommonItemInt
                // Same lookup as kind 0, but through the fragment's template action map; a null
                // action again yields -1.
                val id = commonItem.action?.let { TemplateDetailFragment.TemplateActionMap.transferTemplateAction[it.ordinal] } ?: -1

                when (id) {
                    1 -> {
                        val hint = fragment.getString(R.string.change_template_name)
                        // The rename dialog has an empty message and uses dismiss mode 0.
                        fragment.showTemplateDialog(
                                fragment, hint, "",
                                RenameTemplateCallback(fragment), DismissClickListener(fragment, 0),
                                fragment.getString(R.string.template_name), R.drawable.ic_template_bg
                        )
                    }
                    // Does nothing when templateId is null; otherwise the detail request runs in
                    // viewModelScope, so it is tied to the view model's lifetime rather than the
                    // sheet's.
                    2 -> fragment.templateId?.let { id -> fragment.viewModel.viewModelScope.launch { fragment.viewModel.getTemplateDetails(id) } }
                    3 -> {
                        val title = fragment.getString(R.string.attention)
                        // The delete confirmation uses dismiss mode 1 and yes/no button labels
                        // passed by name.
                        fragment.showTemplateDialog(
                                fragment, title, fragment.getString(R.string.delete_template),
                                DeleteTemplateCallback(fragment),
                                DismissClickListener(fragment, 1), iconRes = R.drawable.ic_attention,
                                positiveText = fragment.getString(R.string.yes),
                                negativeText = fragment.getString(R.string.no)
                        )
                    }
                }
                // The sheet closes whether or not the id matched an action.
                dialog.dismiss()
            }

        }
    }
}
