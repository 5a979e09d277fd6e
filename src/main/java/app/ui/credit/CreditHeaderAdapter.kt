/*
 * Shows one card per CreditItem in paymentList, filling the amount, the name, three debt figures
 * and a progress bar from the item's own formatting methods. Callers fill paymentList directly,
 * and RecyclerView only redraws after the caller notifies it.
 */
package app.ui.credit

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CreditHeaderBinding
import az.unibank.mbanking.corporate.data.model.CreditItem

class CreditHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable and is read by index on every bind. It must not shrink
     * without notifying the adapter.
     */
    val paymentList = ArrayList<CreditItem>()
    class CreditHeaderViewHolder(val binding: CreditHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CreditHeaderViewHolder(
            CreditHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = paymentList[position]
        (holder as CreditHeaderViewHolder).binding.apply {
            txtAmount.text = item.getAmountString()
            // creditName is used when it is non-null, and type is the fallback.
            txtType.text = item.creditName ?: item.type
            currentDebt.text = item.getCurrentDebtString()
            paidDebt.text = item.getPaidDebtString()
            totalDebt.text = item.getTotalDebtString()
            Log.d("TAG", "progress: ${item.getCreditProgress()}")
            // The value goes straight into the progress bar, which clamps it to the bar's range.
            progress.progress = item.getCreditProgress()
        }
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }
}
