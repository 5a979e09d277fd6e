package az.unibank.mbanking.corporate.ui.products.credit

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import app.base.BaseActivity
import app.ui.binding.ListLayoutBinding
import app.corporate.remote.Resource

class CreditLoanGraphActivity: BaseActivity() {

    lateinit var binding: ListLayoutBinding
    private val viewModel: ProductViewModel by viewModels()
    private val items: ArrayList<Any> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListLayoutBinding.inflate(
            layoutInflater, null, false
        )
        setContentView(binding.root)
        setupToolbar((binding.contentBinding.toolbar))
        (binding.contentBinding.secondView as TextView).text = getString(R.string.payment_graph)
        findViewById<ImageView?>(R.id.imgBack)?.setOnClickListener { onBackPressed() }
        // A missing extra becomes an empty string, and the graph request is still sent with it.
        val agrNo = intent.getStringExtra("agrNo").orEmpty()
        val branch = intent.getStringExtra("branch").orEmpty()

        binding.itemList.layoutManager = LinearLayoutManager(this)

        // Only Success is handled, so loading and error states leave the list empty.
        viewModel.loanGraph.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Each Success replaces the adapter with a new one built from the latest
                    // response.
                    binding.itemList.adapter = CreditGraphAdapter(this, it.response)
                }

                else -> {}
            }
        }
        viewModel.loadLoanGraph(agrNo = agrNo, branch = branch)
    }
}
