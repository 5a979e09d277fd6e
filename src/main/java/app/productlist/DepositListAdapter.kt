/*
 * Shows deposit items in a RecyclerView. onCreateViewHolder inflates deposite_loan_item and checks
 * each required child before building a MultiLayoutBinding, throwing with the name of the first
 * one missing. onBindViewHolder writes the amount with its currency, percentAccId and typeDog,
 * then attaches a RecyclerClickHandler. mList is read directly, so changes to it need an adapter
 * notification.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.RecyclerClickHandler
import app.ui.click.ItemClickListener as ProductClickListener
import app.ui.binding.MultiLayoutBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.DepositItem

class DepositListAdapter(
    val mList: ArrayList<DepositItem>,
    @JvmField
    val onClick: ProductClickListener
) : RecyclerView.Adapter<DepositListAdapter.DepositViewHolder>() {
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): DepositViewHolder {
        val inflater = LayoutInflater.from(p0.context)
        val view = inflater.inflate(R.layout.deposite_loan_item, p0, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.btnRight
        val btnRight = ViewBindings.findChildViewById<ImageView>(view, R.id.btnRight)
        if (btnRight != null) {
            missingId = R.id.cardImg
            val cardImg = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.cardImg)
            if (cardImg != null) {
                // The root cast comes after the btnRight and cardImg checks; a root that is not a
                // RelativeLayout throws ClassCastException.
                val rootLayout = view as RelativeLayout
                missingId = R.id.imgView
                val imgView = ViewBindings.findChildViewById<ImageView>(view, R.id.imgView)
                if (imgView != null) {
                    missingId = R.id.txtAmount
                    val txtAmount = ViewBindings.findChildViewById<TextView>(view, R.id.txtAmount)
                    if (txtAmount != null) {
                        missingId = R.id.txtNumber
                        val txtNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtNumber)
                        if (txtNumber != null) {
                            missingId = R.id.txtType
                            val txtType = ViewBindings.findChildViewById<TextView>(view, R.id.txtType)
                            if (txtType != null) {
                                // As in the credit adapter, the root view fills two slots of the
                                // binding.
                                val binding = MultiLayoutBinding(
                                    rootLayout, btnRight, cardImg, rootLayout, imgView, txtAmount, txtNumber, txtType
                                )
                                return DepositViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, when missingId holds the id looked up last. For
        // example, it is R.id.imgView when btnRight and cardImg exist but imgView does not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(p0: DepositViewHolder, p1: Int) {
        val item = mList[p1]
        // The amount gets two decimals, then a space and curNo, so agreAmount 1500.5 gives
        // "1500.50" before the space. String.format uses the default locale, so some locales show
        // a comma as the decimal separator.
        val binding = p0.binding
        (binding.primaryView as TextView).text = "" + String.format("%.2f", item.agreAmount) + " " + item.curNo
        (binding.secondaryView as TextView).text = item.percentAccId
        binding.labelView.text = item.typeDog
        // Each bind makes a new handler holding this adapter, position p1 and the constant 9.
        p0.itemView.setOnClickListener(
          RecyclerClickHandler(
            this,
            p1,
            9)
        )
    }

    class DepositViewHolder(
        val binding: MultiLayoutBinding
    ) : RecyclerView.ViewHolder(binding.container as RelativeLayout) {
    }
}
