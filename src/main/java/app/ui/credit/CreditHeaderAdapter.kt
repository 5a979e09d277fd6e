package app.ui.credit

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardOrderContentBinding
import az.unibank.mbanking.corporate.data.model.CreditItem

/**
 * Shows one card per CreditItem in paymentList. Callers fill the list directly and must notify the
 * adapter themselves.
 */
class CreditHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val paymentList = ArrayList<CreditItem>()
    class CreditHeaderViewHolder(val binding: CardOrderContentBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CreditHeaderViewHolder(
            CardOrderContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = paymentList[position]
        (holder as CreditHeaderViewHolder).binding.apply {
            txtAmount.text = item.amountString
            // A user-set creditName takes precedence over the type as the card label.
            txtType.text = item.creditName ?: item.type
            currentDebt.text = item.currentDebtString
            paidDebt.text = item.paidDebtString
            totalDebt.text = item.totalDebtString
            Log.d("TAG", "progress: ${item.creditProgress}")
            progress.progress = item.creditProgress
        }
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }
}
