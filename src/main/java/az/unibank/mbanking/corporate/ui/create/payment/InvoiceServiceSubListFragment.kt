/*
 * Lets the user pick one destination (sub-service) of a chosen tax service, with any earlier pick
 * preselected and a search filter over the list. The parent service and the earlier pick come from
 * the arguments. Adapter taps overwrite selectedSubService, and the confirm button reads both
 * public fields, so those fields hold the state the result is built from.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import app.callbacks.InvoiceSubServiceAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import app.base.BaseDialogFragment
import com.google.android.material.button.MaterialButton
import az.unibank.mbanking.corporate.databinding.FragmentInvoiceServiceSubListBinding as TabsLayoutBinding
import activitycode.DispatchClickListener

class InvoiceServiceSubListFragment : BaseDialogFragment(),
    SearchView.OnQueryTextListener {

    private var binding: TabsLayoutBinding? = null
    @JvmField var selectedService: PaymentOptionsResponse.UnUsedPrePaidService? = null
    @JvmField var selectedSubService: PaymentOptionsResponse.PrePaidService? = null
    /**
     * Invoked with the tapped item. Only the field changes here; nothing leaves this screen until
     * confirm is pressed.
     */
    private val adapter = InvoiceSubServiceAdapter {
        selectedSubService = it
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TabsLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.asConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? PaymentActivity)?.setToolbarTitle(getString(R.string.choose_destination))
        selectedService =
            arguments?.getParcelable("paymentInvoiceServices")
        selectedSubService =
            arguments?.getParcelable("paymentInvoiceSubServices")
        (binding!!.toolbarView as SearchView).setOnQueryTextListener(this)
        (binding!!.tabsRef as RecyclerView).adapter = adapter
        selectedService?.let {
            // indexOf yields -1 when no element equals the earlier pick, including when none was
            // passed. The index is null when the service has no list. Both values go to the
            // adapter as they are.
            val selectedIndex = it.prePaidServiceList?.indexOf(selectedSubService)
            val data = it.prePaidServiceList
            adapter.setServices(data, selectedIndex)
        }

        // Confirm returns the chosen service and sub-service as the "INVOICE" fragment result.
        (binding!!.pagerView as MaterialButton).setOnClickListener(DispatchClickListener(26, this))
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        adapter.filter.filter(newText)
        return true
    }
}
