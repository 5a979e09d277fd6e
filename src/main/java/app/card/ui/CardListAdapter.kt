/*
 * Binds each Card in a list to a two-sided card view inside a RecyclerView, showing the front or
 * the back according to a per-position expanded flag. The back side holds a MotionLayout whose
 * transitions report to a CardTransitionListener for the bound holder. A tap on the whole item
 * goes to a BottomSheetClickListener, which is given this adapter and the row's position.
 */
package app.card.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import app.ui.binding.CardHeaderContainerBinding
import activitycode.DispatchClickListener
import activitycode.coroutines.CheckChangeListener
import app.userdetail.BottomSheetClickListener
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity

class CardListAdapter(mList: ArrayList<Card>, val activity: CardDetailsActivity): RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {
    val cards: List<Card> = mList

    /**
     * There is one slot per card, sized from the list at construction, so positions must stay
     * below that first size; null and false both count as collapsed.
     */
    val expandedStates: Array<Boolean?> = Array(mList.size) { null }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]

        holder.itemBinding.run {
            // Listeners are set again on every bind, so a recycled holder never keeps the
            // listeners of the card it showed before.
            backView.chkCardNumber.setOnCheckedChangeListener(CheckChangeListener(1, holder, card))
            backView.relativeLayout.setOnClickListener(DispatchClickListener(20, holder))

            (card.cardInfo).run {
                // The blocked overlay stays visible unless the card is active and not locked by the client
                if (this?.cardStatus == 0) {
                    // With status 0, only an explicit true shows the overlay, so a null
                    // clientLocked counts as unlocked; any other status or a missing cardInfo
                    // keeps the overlay visible.
                    if(this?.clientLocked == true) {
                        blocked.visibility = View.VISIBLE
                    } else blocked.visibility = View.GONE
                } else blocked.visibility = View.VISIBLE

                blocked.setOnClickListener(DispatchClickListener(21, activity))

                // Amount and card name are written only when cardInfo exists. Otherwise these
                // fields are cleared.
                if (this != null) {
                    frontView.run {
                        this.txtAmount.text = card.getAmountString()
                        this.txtCardName.text = card.cardInfo?.cardName
                    }
                } else {
                    // Clearing matters because holders are recycled; without it, an earlier card's
                    // amount and name would stay on screen.
                    frontView.txtAmount.text = ""
                    frontView.txtCardName.text = ""
                }
                frontView.run {
                    txtCardNumber.text = card.getFullCardNumber()
                    txtBranchCode.text = card.branch?.branchCode
                }
                backView.run {
                    txtCardNumber.text = card.getHalfCardNumber()
                    txtDate.text = AppUtils.formatCardExpiry(card.cardInfo?.expiryDate)
                }
                backView.motionLayout.setTransitionListener(CardTransitionListener(holder))

                // An expanded card shows its back side
                val isExpanded = expandedStates[position] == true
                // These locals shadow the binding's frontView and backView for the rest of the
                // block and are the root CardViews of those two included layouts.
                val frontView = holder.frontView
                val backView = holder.backView

                if (isExpanded) {
                    frontView.visibility = View.GONE
                    backView.visibility = View.VISIBLE
                } else {
                    frontView.visibility = View.VISIBLE
                    backView.visibility = View.GONE
                }


                holder.itemView.setOnClickListener(BottomSheetClickListener( holder, this@CardListAdapter, position))
            }
        }

    }


    override fun getItemCount() = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(CardHeaderContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    class CardViewHolder(val itemBinding: CardHeaderContainerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        companion object {
            /**
             * Matches the default type 0 that RecyclerView uses, since getItemViewType is not
             * overridden.
             */
            const val viewType = 0
        }

        val frontView: CardView = itemBinding.frontView.root
        val backView: CardView = itemBinding.backView.root
    }
}
