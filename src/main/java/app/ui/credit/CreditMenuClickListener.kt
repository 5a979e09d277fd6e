/*
 * Handles taps on the credit list screen's menu. Type 0 builds a new bottom sheet on every tap,
 * listing current and repaid loans, and each row is wired to an ActionClickListener that receives
 * the row's index and the dialog. Any other type calls the activity's onBackPressed.
 */
package app.ui.credit

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.statement.share.ActionClickListener
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.ui.products.credit.CreditListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class CreditMenuClickListener (
    private val activity: CreditListActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The list order sets each row's index passed on below: 0 for current loans, 1 for
                // repaid loans.
                val list = listOf(
                    CommonItemInt(
                        activity.getString(R.string.current_loans), R.drawable.ic_active_credit
                    ),
                    CommonItemInt(
                        activity.getString(R.string.repaid_loans), R.drawable.ic_closed_credit
                    )
                )

                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                // If bottom_sheet_dialog has no dialogContainer, this is null. The rows are still
                // inflated, but addView is skipped, so the sheet stays empty.
                val dialogContainer = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                for ((index, item) in list.withIndex()) {
                    val row = activity.layoutInflater.inflate(R.layout.dialog_item, dialogContainer, false)
                    val imgView = row.findViewById<View>(R.id.imgView) as ImageView
                    val txtTitle = row.findViewById<View>(R.id.txtTitle) as TextView
                    // The !! and the casts throw if dialog_item lacks these ids or types.
                    val itemView = row.findViewById<LinearLayout>(R.id.itemView)!!
                    // value and name are non-null here because both are set in the constructor
                    // calls above.
                    imgView.setImageResource(item.value!!)
                    txtTitle.text = item.name!!
                    itemView.setOnClickListener(
                        ActionClickListener(index, activity,  item, dialog, 3)
                    )
                    dialogContainer?.addView(row)
                }
                // The listener receives the dialog, so a row tap can close the same sheet.
                dialog.show()
            }

            else -> {
                activity.onBackPressed()
            }
        }
    }
}
