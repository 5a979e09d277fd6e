/*
 * Handles one click on the account details screen, branching on a fixed action code: 0 goes back,
 * 1 and 2 open the start or end date picker, 3 opens a sectioned transfer sheet, and any other
 * value opens a two-row account menu. Both sheets are built the same way: rows are inflated into
 * the sheet's container, and each row gets its own listener that holds the dialog. The transfer
 * sheet appears only for an ACTIVE current account, and AZN accounts get two extra sections at the
 * top.
 */
package app.account

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.userdetail.BottomSheetClickListener as PositionClickListener
import androidx.core.content.ContextCompat as ContextHelper
import app.statement.share.TransferTemplateAction
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.local.CommonItemWithSection
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One instance is bound to one action code, so the same class serves several views on the screen
 * and each view carries its own code.
 */
class AccountActionClickListener(
    private val activity: AccountDetailsActivity,
    private val action: Int
) : View.OnClickListener {
    // action: 0 = back, 1 = start date, 2 = end date, 3 = transfer menu, anything else = account menu
    override fun onClick(v: View?) {
        // Values outside 0..3, negatives included, are caught here first, so the branches below
        // only ever see 0, 1, 2 or 3.
        if (action !in 0..3) {
            val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
            dialog.setContentView(R.layout.bottom_sheet_dialog)

            // This can be null; the addView call below uses a safe call, so if the id is missing
            // the rows are not added and nothing throws.
            val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)

            val items = listOf(
                CommonItemInt(activity.getString(R.string.requisites_title), R.drawable.ic_account_requisites),
                CommonItemInt(activity.getString(R.string.statement_title), R.drawable.ic_account_statement)
            )

            // The position passed to the row listener is the list index, 0 for requisites and 1
            // for statement, so reordering this list changes which action a row triggers.
            items.forEachIndexed { position, item ->
                val view = activity.layoutInflater.inflate(R.layout.dialog_item, container, false)
                val listItemImageView = view.findViewById<View>(R.id.imgView) as ImageView
                val listItemTitleView = view.findViewById<View>(R.id.txtTitle) as TextView
                val listItemLayout =
                    view.findViewById<LinearLayout>(R.id.itemView)

                // The non-null assertion holds because both items above are built with an icon
                // resource.
                listItemImageView.setImageResource(item.value!!)
                // SRC_IN keeps the icon's own shape and alpha and replaces its colours with the
                // brand colour.
                listItemImageView.setColorFilter(
                    ContextHelper.getColor(activity, R.color.brandColor),
                    PorterDuff.Mode.SRC_IN
                )
                listItemTitleView.text = item.name!!

                // This throws if the inflated row has no itemView; the listener gets the row
                // position and code 1.
                listItemLayout!!.setOnClickListener(
                    PositionClickListener(
                        position,
                        activity,
                        dialog,
                        1
                    )
                )

                container?.addView(view)

            }

            // The sheet is shown only after every row has been added.
            dialog.show()
        } else if (action == 1) {
            activity.showDatePicker("start")
        } else if (action == 2) {
            activity.showDatePicker("end")
        } else if (action == 0) {
            activity.onBackPressed()
        } else if (action == 3) {
            // For any other status nothing is shown. The list lookup throws if
            // currentAccountPosition is outside the accounts list.
            if (activity.accounts[activity.currentAccountPosition].status == "ACTIVE") {
                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                val behaviour = dialog.behavior
                // With skipCollapsed, dismissing the sheet hides it without stopping at the
                // collapsed height.
                behaviour.skipCollapsed = true
                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full
                // height.
                behaviour.state = 3
                val container =
                    dialog.findViewById<LinearLayout>(R.id.dialogContainer)


                // A mutable list is needed so that the AZN-only sections can be inserted at the
                // front below.
                val headers = arrayListOf(
                    CommonItemWithSection(
                        activity.getString(R.string.transfer_to_account), listOf(
                            CommonItemInt(
                                activity.getString(R.string.transfer_to_my_account),
                                R.drawable.ic_transfer_to_my_account,
                                TransferTemplateAction.TRANSFER_TO_MY_ACCOUNT
                            ),
                            CommonItemInt(
                                activity.getString(R.string.to_the_other_ubank_account),
                                R.drawable.ic_transfer_to_account,
                                TransferTemplateAction.TRANSFER_TO_UNI_ACCOUNT
                            )
                        )
                    ),
                    CommonItemWithSection(
                        activity.getString(R.string.title_other), listOf(
                            CommonItemInt(
                                activity.getString(R.string.transfer_to_card),
                                R.drawable.ic_transfer_to_card,
                                TransferTemplateAction.TRANSFER_TO_CARD
                            )
                        )
                    )
                )

                // A null currency makes this comparison false, so those accounts get only the two
                // base sections.
                if (activity.accounts[activity.currentAccountPosition].currency?.currencyChar == "AZN") {
                    // Inserting at 0 and then at 1 gives the order: other bank, budget, transfer
                    // to account, other.
                    headers.add(
                        0,
                        CommonItemWithSection(
                            activity.getString(R.string.transfer_to_other_bank), listOf(
                                CommonItemInt(
                                    activity.getString(R.string.physical_person),
                                    R.drawable.ic_transfer_to_physical_person,
                                    TransferTemplateAction.TRANSFER_PHYSICAL_ACCOUNT
                                ),
                                CommonItemInt(
                                    activity.getString(R.string.legal_person),
                                    R.drawable.ic_transfer_to_legal_person,
                                    TransferTemplateAction.TRANSFER_LEGAL_ACCOUNT
                                )
                            )
                        )
                    )

                    headers.add(
                        1,
                        CommonItemWithSection(
                            activity.getString(R.string.into_budget), listOf(
                                CommonItemInt(
                                    activity.getString(R.string.budget),
                                    R.drawable.ic_transfer_to_budget,
                                    TransferTemplateAction.TRANSFER_BUDGET
                                ),
                                CommonItemInt(
                                    activity.getString(R.string.budget_vat),
                                    R.drawable.ic_transfer_to_budget_vat,
                                    TransferTemplateAction.TRANSFER_BUDGET_VAT
                                )
                            )
                        )
                    )
                }
                // Each section adds a title row and then its item rows to the same flat container,
                // so the order on screen follows the headers list.
                headers.forEach { c ->
                    val titleView = activity.layoutInflater.inflate(R.layout.dialog_item_title, container, false)
                    (titleView.findViewById<View>(R.id.txtTitle) as TextView).text = c.name
                    container?.addView(titleView)
                    c.items.forEach {
                        val view = activity.layoutInflater.inflate(R.layout.dialog_item, container, false)
                        val listItemImageView = view.findViewById<View>(R.id.imgView) as ImageView
                        val listItemTitleView = view.findViewById<View>(R.id.txtTitle) as TextView
                        val listItemLayout =
                            view.findViewById<LinearLayout>(R.id.itemView)

                        // Unlike the account menu, the icon is optional here; without one, the
                        // layout's default image stays.
                        it.value?.let { icon -> listItemImageView.setImageResource(icon) }
                        // The single-argument setColorFilter uses PorterDuff SRC_ATOP with the
                        // accent colour.
                        listItemImageView.setColorFilter(
                            ContextHelper.getColor(activity, R.color.colorAccent)
                        )
                        listItemTitleView.text = it.name

                        // This row listener is given the item itself and code 0, where the account
                        // menu passes a position and code 1.
                        listItemLayout!!.setOnClickListener(
                            BottomSheetClickListener(
                                activity,
                                it,
                                dialog,
                                0
                            )
                        )

                        container?.addView(view)
                    }
                }

                dialog.show()
            }
        }
    }
}
