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
import activitycode.DispatchClickListener
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.AggregatorResultObserver

class AggregatorListFragment : BaseDialogFragment() {

    @JvmField var title: String? = null
    private var merchantId: Int? = null
    @JvmField var category: String? = null
    @JvmField var aggregatorResponse: AggregatorResponse? = null
    @JvmField val viewModel: Lazy<PaymentViewModel> = viewModels()

    @JvmField var binding: NotificationItemBinding? = null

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
        val root = inflater.inflate(R.layout.fragment_aggregator_list, container, false) as ConstraintLayout
        // descriptionView: continue button, cardView: conditional block holding imageView's
        // inputs, layoutView: the billing parameter form, priceView and titleView: the title.
        val binding = NotificationItemBinding(root, root.findViewById<MaterialButton>(R.id.btnContinue)!!,
            root.findViewById<View>(R.id.conditionalLayout)!!, root.findViewById<LinearLayout>(R.id.formLayout)!!,
            root.findViewById<LinearLayout>(R.id.conditionalInputs)!!, root.findViewById<TextView>(R.id.txtTitle)!!,
            root.findViewById<TextView>(R.id.txtTitle)!!, 0)
        this.binding = binding
        return binding.asConstraintLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding?.priceView as TextView?)?.text = title

        Log.d("TAG", "onViewCreated: ")
        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // register again when it is recreated. The list result builds the billing form; the
        // options result opens the invoice or options screen.
        viewModel.value.paymentAggregators.observe(viewLifecycleOwner, AggregatorResultObserver(this, 0))
        viewModel.value.paymentOptions.observe(viewLifecycleOwner, AggregatorResultObserver(this, 1))
        // Requested after the observers are attached, and again on every view creation.
        viewModel.value.loadAggregators(merchantId)

        // Continue collects the form and posts payments/invoices.
        (binding?.descriptionView as MaterialButton?)?.setOnClickListener(DispatchClickListener(25, this))
    }
}
