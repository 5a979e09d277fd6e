/*
 * Handles clicks on the deposit list header, choosing its behaviour from the action code given at
 * construction. Action 0 opens a bottom sheet with two choices, current and closed deposits, and
 * each choice hands its click to an ActionClickListener. Any other action value navigates back.
 */
package deposit.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.statement.share.ActionClickListener
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.ui.products.deposit.DepositListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class DepositHeaderClickListener(val activity: DepositListActivity, val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 ->{
                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                val itemContainer = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                // The list order fixes each index: 0 is current deposits and 1 is closed deposits,
                // and that index is passed to ActionClickListener with action 4.
                listOf(
                    CommonItemInt(activity.getString(R.string.current_deposites),R.drawable.ic_active_credit),
                    CommonItemInt(activity.getString(R.string.closed_deposites),R.drawable.ic_closed_credit),
                ).forEachIndexed { index, ci ->
                    val item = activity.layoutInflater.inflate(R.layout.dialog_item, itemContainer, false)
                    val imgIcon = item.findViewById<View>(R.id.imgView) as ImageView
                    val txtTitle = item.findViewById<View>(R.id.txtTitle) as TextView
                    // The !! on value and name throws a NullPointerException if either field is
                    // null.
                    imgIcon.setImageResource(ci.value!!)
                    txtTitle.text = ci.name!!
                    item.findViewById<LinearLayout>(R.id.itemView)!!.setOnClickListener(
                        ActionClickListener(index,
                        activity,ci,
                        dialog, 4)
                    )
                    // If dialogContainer is not found, the safe call skips adding, so the sheet
                    // shows without items.
                    itemContainer?.addView(item)
                }
                dialog.show()
            }
            else ->{
                // Every action other than 0, for example 1 or -1, ends here.
                activity.onBackPressed()
            }
        }
    }
}
