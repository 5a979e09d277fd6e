/*
 * Shows the payment schedule of one loan. The extras "agrNo" and "branch" are read, and an absent
 * extra becomes an empty string. They go to loadLoanGraph after the observer on loanGraph is
 * registered. A status 1 result is sorted, split into years with a title row before each, and
 * handed to CreditGraphAdapter.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import app.base.BaseActivity
import app.ui.binding.RowBinding2
import app.ui.credit.CreditGraphAdapter
import app.ui.credit.LoanGraphDateComparator
import az.unibank.mbanking.corporate.data.local.DateObject
import az.unibank.mbanking.corporate.data.local.ListObject
import az.unibank.mbanking.corporate.data.local.LoanGraphObject
import az.unibank.mbanking.corporate.data.model.LoanGraph
import az.unibank.mbanking.corporate.ui.products.inflateProductListBinding
import az.unibank.mbanking.corporate.ui.products.setupToolbar
import app.corporate.remote.Resource

class CreditLoanGraphActivity: BaseActivity() {

    lateinit var binding: RowBinding2
    private val viewModel: ProductViewModel by viewModels()
    private val items: ArrayList<Any> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateProductListBinding(layoutInflater)
        setContentView(binding.root)
        setupToolbar((binding.contentBinding.toolbar))
        (binding.contentBinding.secondView as TextView).text = getString(R.string.payment_graph)
        findViewById<ImageView?>(R.id.imgBack)?.setOnClickListener { onBackPressed() }
        val agrNo = intent.getStringExtra("agrNo").orEmpty()
        val branch = intent.getStringExtra("branch").orEmpty()

        binding.itemList.layoutManager = LinearLayoutManager(this)

        viewModel.loanGraph.observe(this) {
            when (it.status) {
                1 -> {
                    // Null data becomes an empty list, so an adapter is still set and the list is
                    // simply empty.
                    binding.itemList.adapter = CreditGraphAdapter(withYearTitles(it.data.orEmpty()))
                }

                else -> {}
            }
        }
        viewModel.loadLoanGraph(agrNo = agrNo, branch = branch)
    }

    /** The schedule in date order, with the year as a title before each year's payments. */
    private fun withYearTitles(graphs: List<LoanGraph>): ArrayList<ListObject> {
        val list = ArrayList<ListObject>()
        var lastYear: String? = null
        for (graph in graphs.sortedWith(LoanGraphDateComparator())) {
            // The year is the first four characters of fromDate. A null fromDate gives a null
            // year, which equals the starting lastYear, so undated entries at the front of the
            // order get no title.
            val year = graph.fromDate?.take(4)
            // A title is added only when the year differs from the previous entry's. Two payments
            // in one year and one in the next give title, payment, payment, title, payment. A year
            // that reappears after another year gets a second title.
            if (year != lastYear) {
                list.add(DateObject().apply { date = year })
                lastYear = year
            }
            list.add(LoanGraphObject().apply { loanGraphItem = graph })
        }
        return list
    }
}
