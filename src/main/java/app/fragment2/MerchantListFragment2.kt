/*
 * Hosts the merchant picker. It gives the adapter the merchant preselected in the parent
 * fragment's arguments. It then requests a load and copies each loaded list into the adapter.
 * After every load and every search keystroke it reruns the adapter's filter, so a reload keeps
 * the current search applied.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import app.ui.binding.MerchantListBinding
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto.MerchantListVM

class MerchantListFragment2 : ViewBindingFragment<MerchantListBinding, MerchantListVM>(), SearchView.OnQueryTextListener {

    /** The list's adapter, for CallbackDispatcher. */
    fun adapter(): MerchantListAdapter = adapter

    companion object {
        const val ZERO = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MerchantListBinding get() = MerchantListBinding::inflate

    private val viewModel : MerchantListVM by viewModels()

    // The selected merchant is passed through the parent fragment's arguments
    private val adapter by lazy {
        // Lazy, so the parent's arguments are read on first use in onViewCreated. With no parent
        // or no "selectedMerchant", the id is null.
        MerchantListAdapter((parentFragment?.arguments?.getSerializable("selectedMerchant") as? MerchantDTO)?.id)
    }

    override fun onViewCreated(view: View) {
        binding.saveButton.setOnClickListener(activitycode.DispatchClickListener(5, this))
        binding.recyclerView.adapter = adapter
        binding.searchView.setOnQueryTextListener(this)
        // States without a merchant list, such as loading or error states, leave the adapter
        // untouched.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.merchantListModel?.let { list ->
                adapter.merchants.clear()
                adapter.merchants.addAll(list)
                // Filtering publishes asynchronously, so rows update after the list is replaced.
                adapter.merchantFilter.filter(binding.searchView.query)
            }
        }
        // Sent after the observer is registered, so the loaded state is delivered here.
        viewModel.input(MerchantListEvents.LoadEvent)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        adapter.merchantFilter.filter(newText)
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submit adds nothing, because the list is already filtered on every change.
        return false
    }

}
