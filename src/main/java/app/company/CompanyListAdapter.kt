/*
 * Shows a list of CompanyItem entries as cards, and sends taps back through the activity, which
 * must implement ViewItemClickListener. onCreateViewHolder inflates company_item and looks up five
 * required child views in a fixed order to build a CardBinding. onBindViewHolder fills the card
 * from one item and attaches a fresh RecyclerClickHandler that holds the adapter and the bound
 * position.
 */
package app.company

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.RecyclerClickHandler
import app.listener.ViewItemClickListener
import app.ui.binding.CardBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CompanyItem
import az.unibank.mbanking.corporate.ui.other.CompanyListActivity
import com.google.android.material.card.MaterialCardView

class CompanyListAdapter(mList: List<CompanyItem>, activity: CompanyListActivity) : RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder>() {

    private val items = mList
    /**
     * Taking the activity as a ViewItemClickListener means the activity must implement that
     * interface; unlike items, this field is public.
     */
    val listener: ViewItemClickListener = activity

    /**
     * The cast to MaterialCardView throws ClassCastException if the binding's root is any other
     * view type.
     */
    class CompanyViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.rootLayout as MaterialCardView)

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            // A null or empty description sets GONE, so the title takes no space; for example, ""
            // hides it even though the text is still assigned below.
            titleView.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            titleView.text = item.description
            (subtitleView as TextView).text = item.companyName
            (actionView as TextView).text = item.type
        }
        /**
         * A new handler is set on every bind, and it captures the position as it was at bind time.
         */
        holder.itemView.setOnClickListener(RecyclerClickHandler(this, position, 6))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.company_item, parent, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.icArrowRight
        val icArrowRight = ViewBindings.findChildViewById<ImageView>(view, R.id.icArrowRight)
        if (icArrowRight != null) {
            missingId = R.id.photo
            val photo = ViewBindings.findChildViewById<ImageView>(view, R.id.photo)
            if (photo != null) {
                missingId = R.id.txtDescription
                val txtDescription = ViewBindings.findChildViewById<TextView>(view, R.id.txtDescription)
                if (txtDescription != null) {
                    missingId = R.id.txtName
                    val txtName = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                    if (txtName != null) {
                        missingId = R.id.txtType
                        val txtType = ViewBindings.findChildViewById<TextView>(view, R.id.txtType)
                        if (txtType != null) {
                            // The inflated root must be a MaterialCardView, or this cast throws.
                            val binding = CardBinding(view as MaterialCardView, icArrowRight, photo, txtDescription, txtName, txtType, 1)
                            return CompanyViewHolder(binding)
                        }
                    }
                }
            }
        }
        // The numeric id is turned into its full resource name so the exception message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount() = items.size
}
