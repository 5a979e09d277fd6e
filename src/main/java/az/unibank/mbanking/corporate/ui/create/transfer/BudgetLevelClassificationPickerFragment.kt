/*
 * Shows a searchable list whose contents depend on the source argument. onViewCreated sets up a
 * BudgetLevelAdapter that reports picks through BudgetLevelSelectedHandler, connects the search
 * box to the adapter's filter, observes two AccountViewModel lists and then starts the load chosen
 * by source. The loads run in the view model's scope. Their LiveData results are handled by the
 * two BudgetLevelObserver instances, which stop when the view is destroyed.
 */
package az.unibank.mbanking.corporate.ui.create.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.getBudgetAccountList
import app.account.getBudgetDestinationList
import app.account.getBudgetLevelList
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import kotlinx.coroutines.launch
import transfer.listeners.BudgetLevelAdapter
import transfer.listeners.BudgetLevelObserver
import transfer.listeners.BudgetLevelSelectedHandler
import transfer.listeners.HiltBudgetLevelPickerBase

/**
 * Lists what the budget transfer screen asks for by "source": 0 budget levels, 1 classification
 * codes (destinations), 2 budget destination accounts. A pick goes back as the "requestKey"
 * fragment result with the item and the source.
 */
class BudgetLevelClassificationPickerFragment : HiltBudgetLevelPickerBase() {
    /**
     * Null until onViewCreated; after that it holds the adapter set on the RecyclerView.
     */
    @JvmField var adapter: BudgetLevelAdapter? = null
    var source: Int = 0
    private val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_budget_level_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, or no "source" key, source is 0.
        source = arguments?.getInt("source") ?: 0
        val listAdapter = BudgetLevelAdapter(BudgetLevelSelectedHandler(this))
        adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply this sets the RecyclerView's adapter, not the fragment's field of the
            // same name, which was assigned just above.
            adapter = listAdapter
        }
        view.findViewById<SearchView>(R.id.searchView)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves a submit to the SearchView's default handling; filtering
            // already follows every change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filter.filter does its work off the main thread and publishes the results later;
                // a null query is passed through unchanged.
                listAdapter.filter.filter(newText)
                return true
            }
        })
        // The number given to each BudgetLevelObserver sets budgetAccounts (0) apart from
        // budgetLevels (1).
        viewModel.budgetAccounts.observe(viewLifecycleOwner, BudgetLevelObserver(this, 0))
        viewModel.budgetLevels.observe(viewLifecycleOwner, BudgetLevelObserver(this, 1))
        // viewModelScope lives as long as the fragment's view model rather than its view, so a
        // load keeps running until the view model is cleared.
        viewModel.viewModelScope.launch {
            // 0 loads levels and 1 loads destinations; any other source value, 2 included, loads
            // budget accounts with argument 0.
            when (source) {
                0 -> getBudgetLevelList(viewModel)
                1 -> getBudgetDestinationList(viewModel)
                else -> getBudgetAccountList(viewModel, 0)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
