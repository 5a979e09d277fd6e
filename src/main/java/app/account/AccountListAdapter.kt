/*
 * Shows a list of AccountInfo rows in a RecyclerView using one item layout. onCreateViewHolder
 * inflates the layout, looks up its six child views by id and wraps them in a
 * NotificationItemBinding held by AccountViewHolder. onBindViewHolder then writes an item's name,
 * id, branch code and amount string into that binding, and shows or hides one view based on
 * status. Rows are read straight from mList, so whoever owns the list must notify the adapter
 * after changing it.
 */
package app.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.NotificationItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo

class AccountListAdapter(private val mList: ArrayList<AccountInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Children are checked in a fixed order, and the first absent one ends the chain; for example,
     * if the layout lacks lblAccount, missingId has just been set to R.id.lblAccount, so the
     * exception names that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account_header, parent, false)
        // id of the view looked up last, reported when it is missing from the layout
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
        if (imageView != null) {
            missingId = R.id.imgLock
            val imgLock = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.imgLock)
            if (imgLock != null) {
                missingId = R.id.lblAccount
                val lblAccount = ViewBindings.findChildViewById<TextView>(view, R.id.lblAccount)
                if (lblAccount != null) {
                    missingId = R.id.txtAccountNumber
                    val txtAccountNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtAccountNumber)
                    if (txtAccountNumber != null) {
                        missingId = R.id.txtAmount
                        val txtAmount = ViewBindings.findChildViewById<TextView>(view, R.id.txtAmount)
                        if (txtAmount != null) {
                            missingId = R.id.txtBranchCode
                            val txtBranchCode = ViewBindings.findChildViewById<TextView>(view, R.id.txtBranchCode)
                            if (txtBranchCode != null) {
                                // The root view must also be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                val binding = NotificationItemBinding(
                                    view as RelativeLayout, imageView, imgLock, lblAccount,
                                    txtAccountNumber, txtAmount, txtBranchCode, 7
                                )
                                return AccountViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the id and throws if the id
        // is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns AccountViewHolder.
        val accountHolder: AccountViewHolder = holder as AccountViewHolder
        val accountInfo: AccountInfo = mList[position]
        (accountHolder.binding.cardView as TextView).text = accountInfo.accountName
        (accountHolder.binding.layoutView as TextView).text = accountInfo.accountId
        (accountHolder.binding.titleView as TextView).text = accountInfo.branch?.branchCode
        (accountHolder.binding.priceView as TextView).text = accountInfo.getAmountString()
        // The match is exact and case-sensitive; a null status, or any other value such as
        // "active", counts as inactive and makes descriptionView visible.
        val isActive = "ACTIVE" == accountInfo.status
        (accountHolder.binding.descriptionView as View).visibility = if (isActive) View.GONE else View.VISIBLE
    }

    class AccountViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.asRelativeLayout())

}
