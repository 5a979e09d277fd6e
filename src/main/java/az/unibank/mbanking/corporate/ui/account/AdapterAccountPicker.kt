/*
 * Turns a fixed list of AccountInfo into item_account_picker rows. onCreateViewHolder inflates a
 * row and the holder finds its three TextViews once; onBindViewHolder then fills them from the
 * item at the given position and sets a fresh click listener. The list reference is kept as given,
 * and its size is the item count.
 */
package az.unibank.mbanking.corporate.ui.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo

/**
 * The accounts of AccountPickerActivity: name, number and balance per row; a tap reports the
 * row's position to listener.
 */
class AdapterAccountPicker(
    private val items: List<AccountInfo>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<AdapterAccountPicker.AccountViewHolder>() {

    /**
     * findViewById!! throws when the row layout lacks one of the three ids, at holder creation
     * rather than at bind time.
     */
    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txtAccountName)!!
        val txtNumber: TextView = view.findViewById(R.id.txtAccountNumber)!!
        val txtAmount: TextView = view.findViewById(R.id.txtAmount)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_account_picker, parent, false)
    )

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = items[position]
        holder.txtName.text = account.accountName
        // The number text shows accountId; the balance text comes from
        // AccountInfo.getAmountString().
        holder.txtNumber.text = account.accountId
        holder.txtAmount.text = account.getAmountString()
        // The position is read when the tap happens, so a row that has moved reports its current
        // place; a row being removed reports RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}
