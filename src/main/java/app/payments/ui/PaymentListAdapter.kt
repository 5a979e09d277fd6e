/*
 * Binds payment rows into a RecyclerView. Each row shows the receiver, the amount with its
 * currency, a reformatted date, a status icon and a transfer-type image, plus swipe-revealed
 * share, repeat and template buttons whose visibility depends on status and transfer type. A row
 * tap either toggles the row's checkbox in selection mode or goes to onClick. Checkbox changes are
 * written back into the item's isChecked, which setSelectionMode and outside callers also change
 * in place. boundHolders collects every holder bound so far, so a PaymentSwipeListener can close
 * open rows before opening its own.
 */
package app.payments.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.AppUtils
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentStatus
import com.chauthai.swipereveallayout.SwipeRevealLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Receives the tapped item, the row's transfer-type ImageView and a flag that this adapter always
 * passes as true.
 */
typealias ItemClickListener = (PaymentListItem, ImageView, Boolean) -> Unit

class PaymentListAdapter(
    paymentList: List<PaymentListItem>,
    @JvmField val onClick: ItemClickListener,
    @JvmField var selectionMode: Boolean,
    @JvmField val onCreateTemplate: (PaymentListItem) -> Unit,
    @JvmField val onRepeatPayment: (PaymentListItem) -> Unit,
    @JvmField val onShareDocument: (PaymentListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by submitList; changed in place through isChecked by bind listeners,
     * setSelectionMode and outside callers.
     */
    @JvmField var items: List<PaymentListItem> = paymentList

    // Every holder bound so far, so the swipe listener can reset the other rows
    val boundHolders = ArrayList<PaymentViewHolder>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders only come from onCreateViewHolder, which always returns a PaymentViewHolder, so this cast holds.
        holder as PaymentViewHolder

        // The contains check keeps a rebound holder listed once. Holders are never removed, so the
        // list grows to the number of holders the RecyclerView creates.
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder)
        }

        // Snaps the row shut without animation, so a reused holder does not show the previous
        // item's revealed buttons.
        holder.swipeLayout.close(true)
        val checkbox = holder.checkBox

        if (selectionMode) {
            checkbox.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
        }
        // Installed before checkbox.isChecked is set below. That assignment then fires this
        // listener for the current position; the previous binding's listener would write into
        // another item.
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            items[position].isChecked = isChecked
        }

        holder.templateButton.setOnClickListener {
            onCreateTemplate(items[position])
        }

        holder.repeatButton.setOnClickListener {
            onRepeatPayment(items[position])
        }

        holder.shareButton.setOnClickListener {
            onShareDocument(items[position])
        }

        // In selection mode the tap only flips the checkbox, and the checked-change listener
        // stores the new value in the item.
        holder.mainLayout.setOnClickListener {
            if (selectionMode) {
                checkbox.isChecked = !checkbox.isChecked
            } else {
                onClick(items[position], holder.statusView, true)
            }
        }

        val item = items[position]
        // Only the first character is uppercased, e.g. "abc def" becomes "Abc def"; a null
        // receiver leaves the name text empty.
        val name = item.receiver?.replaceFirstChar { it.uppercase(Locale.ROOT) }
        holder.nameText.text = name
        val price = AppUtils.formatAmount(item.amount) + " " + item.currency


        holder.priceText.text = price

        val dateStr = item.date
        // Null or empty dates show blank. Otherwise the string must begin with the date, 'T' and
        // time fields of the pattern, or parse throws ParseException; parse(String) ignores any
        // text after the seconds.
        val date = if (dateStr.isNullOrEmpty()) {
            ""
        } else {
            AppUtils.dateTimeFormat.format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(item.date!!)!!)
        }

        holder.dateText.text = date

        // Restores this item's stored flag on a reused checkbox; through the listener above, it
        // writes the same value back.
        checkbox.isChecked = item.isChecked

        val status = item.status

        // Every branch sets all three button visibilities and the status icon, so nothing carries
        // over from the holder's previous item.
        holder.apply {
            when (status) {
                PaymentStatus.SUCCESS -> {
                    shareButton.visibility = View.VISIBLE
                    repeatButton.visibility = View.VISIBLE
                    templateButton.visibility = View.VISIBLE
                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            statusView.context,
                            R.drawable.ic_payment_success
                        )
                    )
                }

                PaymentStatus.SCHEDULED,
                PaymentStatus.IN_PROGRESS -> {
                    shareButton.visibility = View.VISIBLE
                    repeatButton.visibility = View.GONE
                    templateButton.visibility = View.VISIBLE
                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            statusView.context,
                            R.drawable.ic_payment_pending
                        )
                    )
                }

                PaymentStatus.WAITING_FOR_SIGN -> {
                    shareButton.visibility = View.GONE
                    repeatButton.visibility = View.GONE
                    templateButton.visibility = View.VISIBLE
                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            statusView.context,
                            R.drawable.ic_payment_pending
                        )
                    )
                }

                PaymentStatus.CANCELED,
                PaymentStatus.ERROR -> {
                    shareButton.visibility = View.GONE
                    repeatButton.visibility = View.GONE
                    templateButton.visibility = View.VISIBLE
                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            statusView.context,
                            R.drawable.ic_payment_error
                        )
                    )
                }

                else -> {
                    shareButton.visibility = View.GONE
                    repeatButton.visibility = View.GONE
                    templateButton.visibility = View.VISIBLE
                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            statusView.context,
                            R.drawable.ic_payment_pending
                        )
                    )
                }
            }
            // Cleared first so that an item with no transferType does not keep the previous item's
            // image.
            statusView.setImageDrawable(null)
            item.transferType?.let {
                statusView.setImageResource(it.resource)

                // These two transfer types hide repeat and template whatever the status; this must
                // run after the when block, which turns template back on.
                if (it == PaymentListItem.TransferType.MA2GPPA || it == PaymentListItem.TransferType.MC2GPPA) {
                    repeatButton.visibility = View.GONE
                    templateButton.visibility = View.GONE
                }
            }
        }

        // A fresh listener on every bind replaces the one left from the holder's previous item.
        holder.swipeLayout.setSwipeListener(PaymentSwipeListener(this, holder))
    }

    class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup uses !!, so creating a holder fails at once if payments_list_item lacks one
         * of these ids.
         */
        @JvmField val checkBox = view.findViewById<CheckBox>(R.id.checkbox)!!
        @JvmField val statusView = view.findViewById<ImageView>(R.id.statusView)!!
        val statusIcon = view.findViewById<ImageView>(R.id.status)!!
        val priceText = view.findViewById<TextView>(R.id.price)!!
        val nameText = view.findViewById<TextView>(R.id.name)!!
        val dateText = view.findViewById<TextView>(R.id.description)!!

        val repeatButton = view.findViewById<LinearLayout>(R.id.repeatPayment)!!
        val templateButton = view.findViewById<LinearLayout>(R.id.createTemplate)!!
        val shareButton = view.findViewById<LinearLayout>(R.id.shareDocument)!!

        @JvmField val swipeLayout = view.findViewById<SwipeRevealLayout>(R.id.swipeLayout)!!
        val mainLayout = view.findViewById<ConstraintLayout>(R.id.mainLayout)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_list_item, parent, false)
        return PaymentViewHolder(view)
    }

    /**
     * Makes the same close(true) call that onBindViewHolder makes at the start of each bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as PaymentViewHolder).let {
            it.swipeLayout.close(true)
        }
    }

    /**
     * Leaving selection mode clears every checked flag before notifyDataSetChanged(), so rows read
     * false when they bind again. Entering it keeps existing flags.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled

        if (!enabled) {
            items.forEach { it.isChecked = false }
        }

        notifyDataSetChanged()
    }

    /**
     * Shows another list (the payments under a new status filter).
     */
    fun submitList(list: List<PaymentListItem>) {
        items = list
        notifyDataSetChanged()
    }
}
