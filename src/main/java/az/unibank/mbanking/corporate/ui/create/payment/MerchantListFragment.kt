/*
 * Shows the merchants of one payment category as a list and lets the user pick one. The category
 * arrives in the fragment arguments, the view model loads its merchants, and an observer copies
 * each loaded list into the adapter. Tapping a merchant navigates to the aggregator list, passing
 * the merchant's id and title and the category.
 */
package az.unibank.mbanking.corporate.ui.create.payment

import app.callbacks.MerchantAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseDialogFragment
import app.ui.binding.MerchantListBinding
import app.billing.ItemSpacingDecoration
import app.util.dpToPx

class MerchantListFragment : BaseDialogFragment() {

    /**
     * Set in onCreate from the "category" argument; stays null if it is missing or of another
     * type, and then the title, the load request and the navigation argument are all null.
     */
    private var category: CategoryPaymentItem? = null

    private val viewModel: PaymentViewModel by viewModels()
    private var binding: MerchantListBinding? = null

    /**
     * Created once per fragment instance, so it keeps its items when the view is destroyed and
     * rebuilt.
     */
    private val adapter = MerchantAdapter { merchantId, title, image ->
        findNavController().navigate(
            R.id.action_merchantListFragment_to_aggregatorListFragment,
            bundleOf("title" to title, "merchantID" to merchantId, "category" to category?.category)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getSerializable("category") as? CategoryPaymentItem
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MerchantListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.titleView?.text = category?.displayName

        // Each result with non-null data replaces the whole list; a null result or null data
        // leaves the current items shown.
        viewModel.merchants.observe(viewLifecycleOwner) {
            it?.data?.let {
                adapter.merchants.clear()
                adapter.merchants.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        // Because the adapter outlives the view, returning from the aggregator screen finds items
        // already present and skips a second load.
        if (adapter.itemCount == 0) {
            viewModel.loadMerchants(category?.id)
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MerchantListFragment.context)
            this@MerchantListFragment.context?.let {
                // Both spacings are 16dp converted to pixels; the decoration is skipped when there
                // is no context.
                addItemDecoration(ItemSpacingDecoration(dpToPx(it, 16), dpToPx(it, 16)))
            }
            adapter = this@MerchantListFragment.adapter
        }

        // The layout is shared, so the save button, label and search field are hidden here.
        binding?.apply {
            saveButton.visibility = View.GONE
            labelView.visibility = View.GONE
            searchView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Detaching lets the adapter, which lives as long as the fragment, stop referencing the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
