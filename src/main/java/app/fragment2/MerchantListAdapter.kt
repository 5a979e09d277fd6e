/*
 * Shows merchants as single-choice radio rows that can be narrowed by a search query. The full
 * list lives in merchants, while the rows on screen come from filteredList, which only
 * MerchantFilter's results replace. The filter must therefore run at least once after merchants is
 * filled, or nothing is displayed. Tapping a row stores its id in merchantId and redraws every
 * row, so only that row stays checked.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMerchantListBinding
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO

/**
 * merchantId is the current selection; each bound row is checked only when its id equals it.
 */
class MerchantListAdapter(var merchantId: Int?) : RecyclerView.Adapter<MerchantListAdapter.MerchantViewHolder>(), Filterable {

    val merchants = arrayListOf<MerchantDTO>()
    /**
     * Starts empty and is swapped for a new list on each publishResults call, so getItemCount
     * stays 0 until a filter pass completes.
     */
    var filteredList = arrayListOf<MerchantDTO>()
    val merchantFilter = MerchantFilter()


    override fun getItemCount()= filteredList.size

    override fun onBindViewHolder(holder: MerchantViewHolder, position: Int) {
        filteredList[position].also {
            with(holder.binding){
                // With objectCode "A1" and a null shopName, the title reads "A1 - ".
                titleView.text = String.format("%s - %s", it.objectCode ?: "", it.shopName?:"")
                radioButton.isChecked = it.id == merchantId
                root.setOnClickListener { _ ->
                    val clickedPosition = holder.adapterPosition
                    // The position is read at click time because filtering can move rows after
                    // binding; NO_POSITION means the holder no longer maps to a row.
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        merchantId = filteredList[clickedPosition].id
                        // A full refresh is needed so the previously checked row is redrawn
                        // unchecked.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantViewHolder {
        return ItemMerchantListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                MerchantViewHolder(it)
            }
    }

    override fun getFilter():Filter{
        return merchantFilter
    }


    inner class MerchantFilter : Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val tempList = arrayListOf<MerchantDTO>()

            // A null or empty query keeps every merchant.
            if(constraint == null || constraint.isEmpty()){
                tempList.addAll(merchants)
            } else {

                merchants.forEach {

                    // Matching is case-insensitive on either field: query "sh" matches shopName
                    // "Fresh Shop". A null field never matches.
                    if((it.objectCode?.lowercase()?.contains(constraint.toString().lowercase())==true) ||
                            it.shopName?.lowercase()?.contains(constraint.toString().lowercase())==true){
                        tempList.add(it)
                    }
                }
            }

            return FilterResults().also {
                it.values = tempList
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast relies on performFiltering always returning an ArrayList of MerchantDTO.
            filteredList = results?.values as ArrayList<MerchantDTO>
            notifyDataSetChanged()
        }

    }


    class MerchantViewHolder(val binding: ItemMerchantListBinding) : RecyclerView.ViewHolder(binding.root)

}
