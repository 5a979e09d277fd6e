/*
 * Copies the parcelled values into the adapter's full list and into a separate filtered copy, then
 * lets the search box narrow that copy. onSelect is a plain property that is not restored, so
 * after recreation a tap only closes the sheet until a caller sets it again.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet listing the values of one select-type billing parameter (argument "parameterValues"),
 * searchable by label; a tap hands the value to onSelect and closes the sheet.
 */
class BillingValuePickerFragment : BottomSheetDialogFragment() {
    var onSelect: ((BillingParameterValue) -> Unit)? = null

    /**
     * The adapter is built with the fragment, and the lambda reads onSelect at tap time, so it can
     * be assigned later.
     */
    private val adapter = BillingValueAdapter { value ->
        onSelect?.invoke(value)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_billing_value_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val values = arguments?.getParcelableArrayList<BillingParameterValue>("parameterValues")
        // Clearing first stops the values from doubling when the view is created again for the
        // same fragment instance.
        adapter.allValues.clear()
        values?.let { adapter.allValues.addAll(it) }
        // This is a separate copy, so filtering never removes entries from allValues. A missing
        // argument gives an empty list.
        adapter.filteredValues = ArrayList(adapter.allValues)
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BillingValuePickerFragment.adapter
        }
        view.findViewById<SearchView>(R.id.searchView)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already follows every keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Goes through the adapter's Filter, which filters off the main thread and
                // publishes the result on it.
                adapter.filter.filter(newText)
                return true
            }
        })
    }
}
