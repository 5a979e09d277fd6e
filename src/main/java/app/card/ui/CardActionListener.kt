/*
 * Handles clicks on the card details screen, with the action number given to the constructor
 * choosing the response. Action 0 returns an OK result carrying the refresh flag and the selected
 * card index, then finishes the activity. Actions 1 and 2 open the start and end date pickers.
 * Actions 3 and 4 act on the currently selected card only when its status is 0. Any other number
 * opens an options sheet built the same way as the transfer sheet, one inflated row per entry,
 * each row wired to a CardDetailsOptionClickListener.
 */
package app.card.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat as ContextHelper
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One instance can serve several views, since it keeps only the activity and the fixed action
 * number and ignores the clicked view.
 */
class CardActionListener(val activity: CardDetailsActivity, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                with(activity) {
                    // intent is the activity's own launching intent, so apply adds the two extras
                    // to it and the result keeps any extras it already had.
                    val resultIntent = intent.apply {
                        putExtra("REFRESH_CARD", refreshCard)
                        putExtra("SCROLL_CARD", selectedCard)

                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }
            1 -> activity.showDatePicker("start")
            2 -> activity.showDatePicker("end")
            3 -> {
                (activity.cards[activity.selectedCard] as Card).run {
                    // Transfers are offered only for an active card that the client has not locked
                    if (cardInfo?.cardStatus == 0 && cardInfo?.clientLocked == false) {


                        // Getting here needs a non-null cardInfo with clientLocked exactly false;
                        // a missing cardInfo or a null lock flag makes the click do nothing.
                        val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                        dialog.setContentView(R.layout.bottom_sheet_dialog)
                        // findViewById may return null; the rows are then inflated but never
                        // added, and the sheet opens empty.
                        val dialogView = dialog.findViewById<LinearLayout>(R.id.dialogContainer)

                        // Row order sets the index passed on: 0 for the own-account transfer and 1
                        // for the card transfer; the trailing 1 sets this sheet apart from the
                        // default sheet, which passes 0.
                        listOf(
                            CommonItemInt(activity.getString(R.string.transfer_to_my_account), R.drawable.ic_transfer_to_my_account),
                            CommonItemInt(activity.getString(R.string.transfer_to_card), R.drawable.ic_transfer_to_card),
                        ).forEachIndexed { idx, item ->
                            val view = activity.layoutInflater.inflate(R.layout.dialog_item, dialogView, false)
                            view.findViewById<ImageView>(R.id.imgView)!!.apply {
                                setImageResource(item.value!!)
                                setColorFilter(ContextHelper.getColor(activity, R.color.colorAccent))
                            }
                            view.findViewById<TextView>(R.id.txtTitle)!!.text = item.name!!
                            view.findViewById<LinearLayout>(R.id.itemView)!!.setOnClickListener(CardDetailsOptionClickListener( idx, activity, dialog, 1))
                            dialogView?.addView(view)
                        }

                        dialog.show()
                    }
                }
            }
            4 -> {
                (activity.cards[activity.selectedCard] as Card).run {
                    // Unlike action 3, only the status is checked here, not the client lock.
                    if (cardInfo?.cardStatus == 0) {
                        activity.onActiveCardClick()
                    }
                }
            }
            else -> {
                // Reached for any action outside 0 to 4; this sheet reads no card state, so it
                // opens even for a blocked card.
                val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                val dialogView = dialog.findViewById<LinearLayout>(R.id.dialogContainer)


                listOf(
                    CommonItemInt(activity.getString(R.string.card_info), R.drawable.ic_info),
                    CommonItemInt(activity.getString(R.string.statement_card_account), R.drawable.ic_account_statement),
                ).forEachIndexed { idx, item ->
                    val view = activity.layoutInflater.inflate(R.layout.dialog_item, dialogView, false)
                    view.findViewById<ImageView>(R.id.imgView)!!.apply {
                        setImageResource(item.value!!)
                        setColorFilter(ContextHelper.getColor(activity, R.color.colorAccent))
                    }
                    view.findViewById<TextView>(R.id.txtTitle)!!.text = item.name!!
                    view.findViewById<LinearLayout>(R.id.itemView)!!.setOnClickListener(CardDetailsOptionClickListener( idx, activity, dialog, 0))
                    dialogView?.addView(view)
                }

                dialog.show()
            }
        }
    }


}
