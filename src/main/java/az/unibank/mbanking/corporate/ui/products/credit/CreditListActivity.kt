/*
 * Shows the user's credits of one status, held in creditType, as a list. onCreate registers an
 * observer on viewModel.credits and then calls loadItems. When a status 1 result arrives, the
 * header and title appear and the adapter gets the credits whose creditStatus equals creditType.
 * Tapping a row opens CreditDetailsActivity; the header and back image pass their clicks to
 * CreditMenuClickListener with codes 0 and 1.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import app.base.BaseActivity
import app.ui.click.ItemClickListener
import app.productlist.CreditListAdapter
import az.unibank.mbanking.corporate.ui.products.inflateProductListBinding
import az.unibank.mbanking.corporate.ui.products.setupToolbar
import app.ui.binding.RowBinding2
import app.ui.credit.CreditMenuClickListener
import app.corporate.remote.Resource

class CreditListActivity : BaseActivity() {

    @JvmField
    var binding: RowBinding2? = null
    val viewModel: ProductViewModel by viewModels()

    @JvmField
    val items: ArrayList<Any> = arrayListOf()

    /**
     * Starts as "OPEN"; it decides which credits are kept, which title is shown, and what is sent
     * to the details screen.
     */
    @JvmField
    var creditType: String = "OPEN"

    @JvmField
    val itemClickListener = object : ItemClickListener {
        override fun onItemClick(pos: Int) {
            // The details screen receives creditType and the position the adapter reports for the
            // tapped row.
            startActivity(
                Intent(this@CreditListActivity, CreditDetailsActivity::class.java)
                    .putExtra("creditType", creditType)
                    .putExtra("position", pos)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateProductListBinding(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        (binding.contentBinding.secondView as TextView).text = getString(R.string.credit_title)
        setupToolbar((binding.contentBinding.toolbar))
        binding.itemList.layoutManager = LinearLayoutManager(this)

        viewModel.credits.observe(this) {
            when (it.status) {
                // Only status 1 is handled; any other status leaves the screen unchanged.
                1 -> {
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.titleView.text =
                        if (creditType == "OPEN") getString(R.string.active_credits)
                        else getString(R.string.closed_credits)

                    // If data or its content is null, the header still shows but no adapter is
                    // set.
                    it.data?.content?.let { model ->
                        val creditAdapter = CreditListAdapter(
                            ArrayList(model.filter { it.creditStatus == creditType }),
                            itemClickListener
                        )
                        // items gets the header view and one empty-string placeholder per credit
                        // in the unfiltered list; the adapter never sees items and works on its
                        // own filtered copy.
                        items.add(binding.headerLayout)
                        model.forEach { item -> items.add("") }
                        binding.itemList.adapter = creditAdapter
                    }
                }

                else -> {}
            }
        }
        // The request always asks for "OPEN" whatever creditType holds, so narrowing to creditType
        // happens only when the result arrives.
        viewModel.loadItems("OPEN", 10)

        binding.headerLayout.setOnClickListener(CreditMenuClickListener(this, 0))
        findViewById<ImageView?>(R.id.imgBack)?.setOnClickListener(CreditMenuClickListener(this, 1))
    }

}
