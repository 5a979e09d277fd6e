/*
 * Shows the tax services passed in as a parcelable list, lets the user narrow them with a search
 * field, and opens the sub-service screen for the one tapped. The list arrives in the arguments
 * under "paymentInvoiceServices" and is given to the adapter once the view exists. Each text
 * change in the search view is forwarded to the adapter's filter.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import app.callbacks.UnusedServiceAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import app.base.BaseDialogFragment
import az.unibank.mbanking.corporate.databinding.FragmentInvoiceServiceListBinding as MultiLayoutBinding2

class InvoiceServiceListFragment : BaseDialogFragment(), SearchView.OnQueryTextListener {
    private var binding: MultiLayoutBinding2? = null
    private var unUsedServices: ArrayList<PaymentOptionsResponse.UnUsedPrePaidService>? = null

    /**
     * The tapped service is forwarded under the same "paymentInvoiceServices" key, but as a single
     * parcelable rather than the list this screen reads, which is the form the sub-list fragment
     * reads back.
     */
    private val adapter = UnusedServiceAdapter {
        findNavController().navigate(
            R.id.action_invoiceServiceListFragment_to_invoiceServiceSubListFragment,
            bundleOf(
                Pair(
                    "paymentInvoiceServices",
                    it
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MultiLayoutBinding2.inflate(inflater, container, false)
        this.binding = binding
        return binding.asConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may stay on the back
        // stack. The adapter is a field and survives, so onViewCreated gives it the services
        // again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? PaymentActivity)?.setToolbarTitle(getString(R.string.choose_tax_type))
        unUsedServices =
            arguments?.getParcelableArrayList("paymentInvoiceServices")
        (binding!!.secondView as SearchView).setOnQueryTextListener(this)
        (binding!!.firstView as RecyclerView).adapter = adapter
        adapter.setServices(unUsedServices)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        adapter.filter.filter(newText)
        return true
    }
}
