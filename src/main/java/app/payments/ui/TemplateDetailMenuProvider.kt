/*
 * Supplies the options menu of the template detail fragment. Its single "more" item opens a bottom
 * sheet that lists rename, edit and delete actions. Each row is inflated from a shared item layout
 * and filled with its label and icon. The row gets a BottomSheetClickListener that holds the
 * action, the fragment and the open dialog, so the listener can act on the fragment and also close
 * the sheet.
 */
package app.payments.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MenuProvider
import app.account.BottomSheetClickListener
import app.statement.share.TransferTemplateAction
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class TemplateDetailMenuProvider(
    private val fragment: TemplateDetailFragment
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.more, menu)
    }

    override fun onPrepareMenu(menu: Menu) = Unit

    /**
     * Only the "more" item is consumed. Any other id returns false, so other menu handlers can
     * still take it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.more -> {
                with(fragment) {
                    // With no attached context, nothing is shown, but the selection still counts
                    // as handled.
                    context?.also { context ->
                        val actions = listOf(
                            CommonItemInt(
                                getString(R.string.rename),
                                R.drawable.ic_rename,
                                TransferTemplateAction.TEMPLATE_RENAME
                            ),
                            CommonItemInt(
                                getString(R.string.edit),
                                R.drawable.ic_edit,
                                TransferTemplateAction.TEMPLATE_EDIT
                            ),
                            CommonItemInt(
                                getString(R.string.delete),
                                R.drawable.ic_delete_red,
                                TransferTemplateAction.TEMPLATE_DELETE
                            )
                        )
                        // Inside apply, this is the dialog itself, so each row's listener receives
                        // the sheet that it belongs to.
                        BottomSheetDialog(context, R.style.SheetDialog).apply {
                            setContentView(R.layout.bottom_sheet_dialog)
                            val dialogContainer =
                                findViewById<LinearLayout>(R.id.dialogContainer)
                            actions.forEach {
                                // The rows are inflated against the container without attaching,
                                // so they get the right layout params, and are then added by hand
                                // after they are filled.
                                val dialogItem = fragment.layoutInflater.inflate(
                                    R.layout.dialog_item,
                                    dialogContainer,
                                    false
                                )
                                val imgView = dialogItem.findViewById<View>(R.id.imgView) as ImageView
                                val txtTitle = dialogItem.findViewById<View>(R.id.txtTitle) as TextView
                                val itemView = dialogItem.findViewById<LinearLayout>(R.id.itemView)!!
                                // The icon comes from the item's value field. A null value throws
                                // here, before the row is added.
                                imgView.setImageResource(it.value!!)
                                txtTitle.text = it.name
                                itemView.setOnClickListener(
                                    BottomSheetClickListener(
                                        it,
                                        fragment,
                                        this
                                    )
                                )
                                // When the container is missing, the rows are dropped silently,
                                // yet the sheet is still shown. The rows appear in list order:
                                // rename, edit, delete.
                                dialogContainer?.addView(dialogItem)
                            }
                            show()
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) = Unit
}
