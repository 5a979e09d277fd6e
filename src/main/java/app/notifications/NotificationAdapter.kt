/*
 * Shows a mixed list of date headers and notification rows in a RecyclerView, taking the row kind
 * from each item's type: 0 is a header and 1 is a notification. onCreateViewHolder builds a holder
 * for a type, and onBindViewHolder fills it from the item at the same position. Each item's
 * runtime class must therefore match its type value, or the casts fail. Notification rows show an
 * unread marker and a reformatted date, and send clicks through a handler built from the adapter
 * and the row's position.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.dialog2.AppUtils
import app.inputfield.RecyclerItemInflater
import app.auth.RecyclerClickHandler
import app.ui.binding.NotificationHeaderBinding
import app.ui.binding.NotificationRowBinding as NotificationItemBinding

import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.local.NotificationItemObject

import app.ui.click.ItemClickListener

/**
 * items is public and mutable, so after changing it a caller must notify the adapter before the
 * list redraws.
 */
class NotificationAdapter(
    var items: MutableList<ListObject>, val onClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Types other than 0 and 1 get a header holder in onCreateViewHolder, but onBindViewHolder
     * leaves them unbound.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                // Items of type 0 must be DateObject, or this cast throws ClassCastException.
                val item = items[position] as DateObject
                val v = holder as DateHeaderViewHolder

                v.binding.dateView.text = item.date
            }
            1 -> {
                val item = items[position] as NotificationItemObject
                val v = holder as NotificationItemViewHolder
                val notification = item.notificationItem
               // A null notification or a null read flag counts as unread, so the marker is shown.
               val isRead =  notification?.read == true

                // Both branches set visibility because holders are recycled; setting only one
                // would keep a stale marker from an earlier row.
                if(isRead) {
                    v.binding.icTemplate.visibility = View.GONE
                }
                else {
                    v.binding.icTemplate.visibility = View.VISIBLE
                }

                v.binding.txtTitle.text = notification?.title
                v.binding.txtMerchant.text = notification?.body
                // A null or empty date gives an empty string; otherwise the date is parsed with
                // the API format and shown in the full format.
                v.binding.txtDetails.text =
                    if (notification?.date.isNullOrEmpty()) "" else AppUtils.apiDateFormat.parse(
                        notification?.date
                    )?.let { AppUtils.fullDateFormat.format(it) }

                // A new handler is made on each bind, so a recycled holder reports its current
                // position rather than an old one.
                v.itemView.setOnClickListener(
                    RecyclerClickHandler(
                        this,
                        position,
                        5,
                    )
                )
            }
        }
    }

    class DateHeaderViewHolder(val binding: NotificationHeaderBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    class NotificationItemViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            1 -> {
                // The view is inflated without being attached, because RecyclerView adds it to the
                // parent itself.
                val view = RecyclerItemInflater.inflateItem(
                    parent as RecyclerView,
                    R.layout.notification_list_item,
                    parent, false
                )
                // Look up every required child; the first one that is missing is reported
                var missingId = R.id.icTemplate
                val icTemplate = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.icTemplate) as ImageView?
                if (icTemplate != null) {
                    missingId = R.id.imageView
                    // imageView and lytContent are checked only for presence; the binding keeps
                    // only the root, icTemplate and the three text views.
                    if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.imageView) as ImageView? != null) {
                        missingId = R.id.lytContent
                        if (androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.lytContent) as LinearLayout? != null) {
                            missingId = R.id.txtDetails
                            val txtDetails = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txtDetails) as TextView?
                            if (txtDetails != null) {
                                missingId = R.id.txtMerchant
                                val txtMerchant = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txtMerchant) as TextView?
                                if (txtMerchant != null) {
                                    missingId = R.id.txtTitle
                                    val txtTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
                                    if (txtTitle != null) {
                                        // The layout's root view must be a ConstraintLayout, or
                                        // this cast fails.
                                        val binding = NotificationItemBinding(
                                            view as ConstraintLayout,
                                            icTemplate,
                                            txtDetails,
                                            txtMerchant,
                                            txtTitle
                                        )
                                        return NotificationItemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // This point is reached only when a lookup returned null, and missingId then holds
                // the ID of that view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Every type other than 1 is inflated as a date header.
                val binding = NotificationHeaderBinding.inflate(inflater, parent as RecyclerView)
                DateHeaderViewHolder(binding)

            }
        }
    }
}
