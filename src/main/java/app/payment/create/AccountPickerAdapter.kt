/*
 * Shows AccountInfo rows in a picker list. onCreateViewHolder picks one of two row layouts from
 * pickerType. onBindViewHolder fills each row, highlights the row whose accountId equals
 * selectedAccountId, and shows a lock icon for any status other than "ACTIVE". Each tap goes to a
 * RecyclerClickHandler built from this adapter, the row position and the code 1.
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
import az.unibank.mbanking.corporate.data.model.AccountInfo

class AccountPickerAdapter(
    val mList: List<AccountInfo>,
    @JvmField
    val onClick: ItemClickListener,
    val pickerType: Int,
    val selectedAccountId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AccountViewHolder.
        val viewHolder = holder as AccountViewHolder
        val item = mList[position]
        // A null selectedAccountId highlights no row. Both branches set a background, so a
        // recycled row never keeps an old highlight.
        if(selectedAccountId!=null && item.accountId == selectedAccountId)
            viewHolder.container.setBackgroundResource(R.drawable.selected_card_item_background)
        else
            viewHolder.container.setBackgroundResource(R.drawable.card_item_background)
        viewHolder.amountView.text = item.amountString
        viewHolder.numberView.text = item.modifiedAccountId
        viewHolder.accountNameView.text = item.accountName
        viewHolder.branchCodeView.text = item.branch?.branchCode
        // The comparison is exact and case-sensitive, so a null or lowercase status also shows the
        // lock.
        if (item.status == "ACTIVE")
            viewHolder.lockIcon.visibility = View.GONE
        else
            viewHolder.lockIcon.visibility = View.VISIBLE
        // The listener is replaced on every bind, so it carries the position of the item now in
        // this row.
        viewHolder.container.setOnClickListener(RecyclerClickHandler(this,position,1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountViewHolder(
            when (pickerType) {
                // Every row uses the same layout, whatever viewType says: 1 gives the standard
                // item, and any other value gives the checkout item.
                1 ->
                    RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.account_picker_item, parent, false)
                else ->
                    RecyclerItemInflater.inflateItem(parent as RecyclerView, R.layout.account_picker_item_checkout, parent, false)
            }
        )
    }

    /**
     * Both layouts must contain all these ids, because these non-null fields fail at creation if a
     * view is missing.
     */
    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: RelativeLayout = view.findViewById(R.id.container)
        val amountView: TextView = view.findViewById(R.id.txtAmount)
        val numberView: TextView = view.findViewById(R.id.txtNumber)
        val accountNameView: TextView = view.findViewById(R.id.txtAccountName)
        val branchCodeView: TextView = view.findViewById(R.id.txtBranchCode)
        val lockIcon: ImageView = view.findViewById(R.id.imgLock)
    }

}
