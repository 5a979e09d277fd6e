/*
 * Shows Card rows in a picker list, built the same way as the account picker. pickerType is fixed
 * at 1, so rows always use card_picker_item, may be highlighted and show the half card number. The
 * lock icon shows unless cardStatus is 0 and clientLocked is not true. Taps go to
 * RecyclerClickHandler with the code 2.
 */
package app.payment.create

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.RecyclerClickHandler
import app.inputfield.RecyclerItemInflater
import app.ui.click.ItemClickListener
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Card

class CardPickerAdapter(
    val mList: List<Card>,
    @JvmField
    val onClick: ItemClickListener,
    val selectedCardNumber: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a constant 1, so the else branches below never run.
     */
    val pickerType = 1
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardViewHolder
        val item = mList[position]

        viewHolder.amountView.text = item.amountString
        viewHolder.cardNumberView.text = item.fullCardNumber
        viewHolder.cardTypeView.text = item.cardInfo?.cardType
        viewHolder.branchCodeView.text = item.branch?.branchCode
        if (pickerType == 1) {
            // With ignoreCase false the match is exact. A null selectedCardNumber can only match a
            // card whose cardNo is also null.
            if (item.cardNo.equals(selectedCardNumber, false))
                viewHolder.container.setBackgroundResource(R.drawable.selected_card_item_background)
            else
                viewHolder.container.setBackgroundResource(R.drawable.card_item_background)

            viewHolder.shortNumberView.text = item.halfCardNumber
        } else viewHolder.shortNumberView.text = item.fullCardNumber
        // Code 2 here versus 1 in the account picker tells the shared click handler which kind of
        // row was tapped.
        viewHolder.container.setOnClickListener(RecyclerClickHandler(this,position,2))
        // A missing cardInfo gives null, which is not 0, so such a card counts as inactive and
        // shows the lock.
        val activeCard =
            item.cardInfo?.cardStatus == 0
        // Status 0 with clientLocked true shows the lock, and status 0 with false or null hides
        // it. Any other status always shows it.
        if (activeCard)
            if (item.cardInfo?.clientLocked == true)
                viewHolder.lockIcon.visibility = View.VISIBLE
            else
                viewHolder.lockIcon.visibility = View.GONE
        else
            viewHolder.lockIcon.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            when (pickerType) {
                1 ->
                    RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.card_picker_item, parent, false)
                else ->
                    RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.card_picker_item_checkout, parent, false)
            }
        )
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lockIcon: ImageView = view.findViewById(R.id.imgLock)
        val container: RelativeLayout = view.findViewById(R.id.container)
        val cardTypeView: TextView = view.findViewById(R.id.txtCardType)
        val branchCodeView: TextView = view.findViewById(R.id.txtBranchCode)
        val amountView: TextView = view.findViewById(R.id.txtAmount)
        val cardNumberView: TextView = view.findViewById(R.id.txtCardNumber)
        val shortNumberView: TextView = view.findViewById(R.id.txtCardShortNumber)
    }

}
