package app.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.other.OtherViewModel
import kotlinx.coroutines.launch

/** A page of the exchange rates screen: the bank's own (TELLER) rates, one row per currency with buy and sell. */
class CompanyFragment : BaseDialogFragment(){

    private val viewModel: OtherViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_company_rates, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        viewModel.rates.observe(viewLifecycleOwner) { result ->
            if (result.status != 1) return@observe
            list.removeAllViews()
            // Each currency comes twice: busy = true is the bank's buy rate, false its sell rate.
            result.data?.exchangeRates.orEmpty().groupBy { it.currencyCode }.forEach { (code, rates) ->
                val buy = rates.firstOrNull { it.busy == true }?.rateAmount ?: ""
                val sell = rates.firstOrNull { it.busy == false }?.rateAmount ?: ""
                list.addView(TextView(requireContext()).apply { text = "$code   $buy   $sell"; setPadding(32, 24, 32, 24) })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadCurrencyRates() }
    }

}
