/*
 * Shows credit items in a RecyclerView. onCreateViewHolder inflates credit_item and checks each
 * required child view before building an ItemBinding. onBindViewHolder fills that binding from the
 * CreditItem at the position and attaches a RecyclerClickHandler to the row. The adapter reads
 * mList directly, so the caller must notify it after changing that list.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.RecyclerClickHandler
import app.ui.click.ItemClickListener as ProductClickListener
import app.ui.binding.ItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CreditItem
import com.google.android.material.progressindicator.LinearProgressIndicator

class CreditListAdapter(
    val mList: ArrayList<CreditItem>,
    @JvmField
    val onClick: ProductClickListener
) : RecyclerView.Adapter<CreditListAdapter.CreditViewHolder>() {

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): CreditViewHolder {
        val layoutInflater = LayoutInflater.from(p0.context)
        val view = layoutInflater.inflate(R.layout.credit_item, p0, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.btnRight
        val btnRight = ViewBindings.findChildViewById<ImageView>(view, R.id.btnRight)
        if (btnRight != null) {
            // The root cast runs only once btnRight is found; a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            val rootLayout = view as ConstraintLayout
            // Lookups run in a fixed chain, and missingId is set just before each one, so a
            // failure names the first view not found. For example, with btnRight found and
            // detailLayout absent, the message names detailLayout.
            missingId = R.id.detailLayout
            val detailLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.detailLayout)
            if (detailLayout != null) {
                missingId = R.id.imgView
                val imgView = ViewBindings.findChildViewById<ImageView>(view, R.id.imgView)
                if (imgView != null) {
                    missingId = R.id.progress
                    val progress = ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progress)
                    if (progress != null) {
                        missingId = R.id.rltCard
                        val rltCard = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rltCard)
                        if (rltCard != null) {
                            missingId = R.id.txtAmount
                            val txtAmount = ViewBindings.findChildViewById<TextView>(view, R.id.txtAmount)
                            if (txtAmount != null) {
                                missingId = R.id.txtNumber
                                val txtNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtNumber)
                                if (txtNumber != null) {
                                    missingId = R.id.txtType
                                    val txtType = ViewBindings.findChildViewById<TextView>(view, R.id.txtType)
                                    if (txtType != null) {
                                        // The root view fills two of the constructor's slots.
                                        val binding = ItemBinding(
                                            rootLayout, btnRight, rootLayout, detailLayout, imgView, progress,
                                            rltCard, txtAmount, txtNumber, txtType
                                        )
                                        return CreditViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(p0: CreditViewHolder, p1: Int) {
        val item = mList[p1]
        // The casts narrow binding fields to the widget types whose setters are used; the title
        // falls back to item.type when creditName is null.
        val binding = p0.binding
        (binding.amountText as TextView).text = item.getAmountString()
        (binding.titleText as TextView).text = item.creditName ?: item.type
        binding.subtitleText.text = item.agreementNumber
        (binding.footerText as LinearProgressIndicator).progress = item.getCreditProgress()

        // A new handler is made on every bind. It holds this adapter, the bound position p1 and
        // the constant 8, where the deposit adapter passes 9. The position is fixed when the row
        // is bound.
        p0.itemView.setOnClickListener(
            RecyclerClickHandler(
                this,
                p1,
                8
            )
        )
    }

    /**
     * Keeps the binding so bind can reach the row's views; binding.root becomes the item view.
     */
    class CreditViewHolder(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
