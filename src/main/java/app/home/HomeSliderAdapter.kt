/*
 * RecyclerView adapter that shows one kind of item for the whole list, either cards or accounts,
 * chosen by the viewType passed to the constructor. onCreateViewHolder inflates the matching
 * layout and builds its binding by hand, throwing at once if a required child view is missing.
 * onBindViewHolder casts the list element to Card or AccountInfo, fills the row and attaches a
 * BottomSheetClickListener. Entries not flagged as real are drawn as an "add new" tile instead of
 * data.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import app.ui.binding.HomeSliderCardItemBinding as DateRangeBinding
import app.ui.binding.HomeSliderAccountItemBinding as MultiLayoutBinding
import app.userdetail.BottomSheetClickListener

/**
 * T is only nominal: with the card viewType every element must be a Card, and otherwise an
 * AccountInfo, or the casts in onBindViewHolder throw ClassCastException.
 */
class HomeSliderAdapter<T>(
    mList: ArrayList<T>,
    val viewType: Int,
    val onItemClick: (Int, View, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutable so the list can be swapped; getItemCount and onBindViewHolder read it directly, so
     * after a replacement the adapter must be notified before rows redraw.
     */
    var mList: List<T> = mList

    // viewType value that shows cards; any other value shows accounts
    val cardViewType = 1

    override fun getItemCount(): Int {
        return mList.size
    }

    class AccountViewHolder(val itemBinding: MultiLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class CardViewHolder(val itemBinding: DateRangeBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Each view set in one branch is also set in the other, because recycled holders keep the
     * values of the row they showed before; leaving one out would show stale amounts, names or
     * lock icons.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemView = holder.itemView

        if (viewType == cardViewType) {
            val card = mList[position] as Card
            val viewHolder = holder as CardViewHolder
            val viewItem = viewHolder.itemBinding
            // Real cards show their data, and any other entry becomes the add-new-card tile in the
            // else branch.
            if (card.isRealCard) {
                viewItem.addNewCardLayout.visibility = View.GONE
                // A real card without cardInfo still shows its number, but its amount, name and
                // branch are blanked and the lock is hidden.
                if (null != card.cardInfo) {
                    viewItem.txtAmount.text = card.amountString
                    viewItem.txtCardName.text = card.cardInfo?.cardName
                    viewItem.txtBranchCode.text = card.branch?.branchCode
                    // The lock shows for any status other than 0, and for status 0 only when
                    // clientLocked is true; for example, status 0 with clientLocked null or false
                    // hides it, and status 3 shows it whatever the flag is.
                    if (card.cardInfo?.cardStatus == 0) {
                        if (card.cardInfo?.clientLocked == true) {
                            viewItem.imgLock.visibility = View.VISIBLE
                        } else {
                            viewItem.imgLock.visibility = View.GONE
                        }
                    } else {
                        viewItem.imgLock.visibility = View.VISIBLE
                    }
                } else {
                    viewItem.txtAmount.text = ""
                    viewItem.txtCardName.text = ""
                    viewItem.txtBranchCode.text = ""
                    viewItem.imgLock.visibility = View.GONE
                }
                viewItem.txtCardNumber.text = card.fullCardNumber
            } else {
                viewItem.txtAmount.text = ""
                viewItem.txtCardNumber.text = ""
                viewItem.txtCardName.text = ""
                viewItem.txtBranchCode.text = ""
                viewItem.addNewCardLayout.visibility = View.VISIBLE
                viewItem.imgLock.visibility = View.GONE
            }
            // Card rows pass 3 as the last argument and account rows pass 4; the listener also
            // gets this adapter, the position and the bound item.
            itemView.setOnClickListener(
                BottomSheetClickListener(
                    this,
                    position,
                    card,
                    3
                )
            )
        } else {
            val account = mList[position] as AccountInfo
            val viewHolder = holder as AccountViewHolder
            val viewItem = viewHolder.itemBinding
            if (account.isRealAccount) {
                viewItem.addNewAccountLayout.visibility = View.GONE
                viewItem.lblAccount.text = account.accountName
                viewItem.txtAccountNumber.text = account.modifiedAccountId
                viewItem.txtBranchCode.text = account.branch?.branchCode
                viewItem.txtAmount.text = account.amountString
                // Only the exact, case-sensitive string "ACTIVE" hides the lock; null, "active" or
                // any other status shows it.
                if (account.status == "ACTIVE") {
                    viewItem.imgLock.visibility = View.GONE
                } else {
                    viewItem.imgLock.visibility = View.VISIBLE
                }
            } else {
                viewItem.lblAccount.text = ""
                viewItem.txtAccountNumber.text = ""
                viewItem.txtBranchCode.text = ""
                viewItem.txtAmount.text = ""
                viewItem.imgLock.visibility = View.GONE
                viewItem.addNewAccountLayout.visibility = View.VISIBLE
            }
            itemView.setOnClickListener(
                BottomSheetClickListener(
                    this,
                    position,
                    account,
                    4
                )
            )
        }
    }

    /**
     * The viewType argument is ignored in favour of the adapter's own viewType, since this class
     * does not override getItemViewType and every row shares one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (this.viewType == cardViewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the layout root
            // must be a CardView for the cast in the binding.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_slider_card_item, parent, false)
            val addNewCardLayout = findRequiredView<LinearLayout>(view, R.id.addNewCardLayout)
            val container = findRequiredView<RelativeLayout>(view, R.id.container)
            val imgCardType = findRequiredView<ImageView>(view, R.id.imgCardType)
            val imgLock = findRequiredView<RelativeLayout>(view, R.id.imgLock)
            val txtAmount = findRequiredView<TextView>(view, R.id.txtAmount)
            val txtBranchCode = findRequiredView<TextView>(view, R.id.txtBranchCode)
            val txtCardName = findRequiredView<TextView>(view, R.id.txtCardName)
            val txtCardNumber = findRequiredView<TextView>(view, R.id.txtCardNumber)
            return CardViewHolder(
                DateRangeBinding(
                    view as CardView,
                    addNewCardLayout,
                    container,
                    imgCardType,
                    imgLock,
                    txtAmount,
                    txtBranchCode,
                    txtCardName,
                    txtCardNumber
                )
            )
        }
        // Reached for every viewType other than the card one; the account layout root must be a
        // ConstraintLayout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_slider_account_item, parent, false)
        val addNewAccountLayout = findRequiredView<LinearLayout>(view, R.id.addNewAccountLayout)
        val imageView = findRequiredView<ImageView>(view, R.id.imageView)
        val imgLock = findRequiredView<RelativeLayout>(view, R.id.imgLock)
        val lblAccount = findRequiredView<TextView>(view, R.id.lblAccount)
        val txtAccountNumber = findRequiredView<TextView>(view, R.id.txtAccountNumber)
        val txtAmount = findRequiredView<TextView>(view, R.id.txtAmount)
        val txtBranchCode = findRequiredView<TextView>(view, R.id.txtBranchCode)
        return AccountViewHolder(
            MultiLayoutBinding(
                view as ConstraintLayout,
                addNewAccountLayout,
                imageView,
                imgLock,
                lblAccount,
                txtAccountNumber,
                txtAmount,
                txtBranchCode
            )
        )
    }

    /**
     * Searches the root's descendants, not the root itself, for the id, and throws
     * NullPointerException naming the resource when nothing matches.
     */
    private fun <V : View> findRequiredView(root: View, id: Int): V {
        return ViewBindings.findChildViewById<V>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
