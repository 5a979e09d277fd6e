package az.unibank.mbanking.corporate.ui.create.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AggregatorResponse
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.base.BaseDialogFragment
import com.google.android.material.button.MaterialButton
import app.ui.binding.NotificationItemBinding

class AggregatorListFragment : BaseDialogFragment() {

    private var title: String? = null
    private var merchantId: Int? = null
    private var category: String? = null
    private var aggregatorResponse: AggregatorResponse? = null
    private val viewModel: PaymentViewModel by viewModels()

    private var binding: NotificationItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        // If arguments exist but lack the key, getInt yields 0, not null; merchantId is null only
        // when there are no arguments at all.
        merchantId = arguments?.getInt("merchantID")
        category = arguments?.getString("category")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NotificationItemBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.asConstraintLayout()
    }

    override fun onViewCreated(view: View) {
        (binding?.priceView as TextView?)?.text = title

        Log.d("TAG", "onViewCreated: ")
        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // register again when it is recreated.
        viewModel.aggregatorsResult.observe(viewLifecycleOwner) {
            // Kept so the button handler can forward the latest result; a tap before the first
            // emission forwards null.
            aggregatorResponse = it
        }
        viewModel.aggregatorsError.observe(viewLifecycleOwner) { }
        // Requested after the observers are attached, and again on every view creation.
        viewModel.loadAggregators(merchantId)

        (binding?.descriptionView as MaterialButton?)?.setOnClickListener {
            findNavController().navigate(
                R.id.action_aggregatorListFragment_to_aggregatorSelectFragment,
                bundleOf(Pair("aggregatorResponse", aggregatorResponse))
            )
        }
    }
}
