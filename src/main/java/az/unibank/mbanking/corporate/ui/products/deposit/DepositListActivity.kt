/*
 * Lists deposits of the type in creditType. It asks ProductViewModel to load all items for that
 * type and, on each non-null response, replaces items and attaches a new DepositListAdapter built
 * from the DepositItem entries. Tapping a row opens DepositDetailsActivity with the type and the
 * row position.
 */
package az.unibank.mbanking.corporate.ui.products.deposit

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import android.widget.TextView
import app.ui.click.ItemClickListener
import app.productlist.DepositListAdapter
import az.unibank.mbanking.corporate.data.model.DepositItem
import az.unibank.mbanking.corporate.ui.products.inflateProductListBinding
import deposit.ui.DepositHeaderClickListener
import app.ui.binding.RowBinding2
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

class DepositListActivity : BaseActivity() {

    @JvmField
    var binding: RowBinding2? = null
    val viewModel: ProductViewModel by viewModels()

    @JvmField val items: MutableList<Any> = ArrayList()

    /**
     * Used both for the load request in onCreate and as the depositType extra sent on a row click.
     */
    @JvmField
    var creditType = "OPEN"

    @JvmField val itemClickListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Only the row position and the type are sent, not the deposit itself.
            startActivity(
                Intent(this@DepositListActivity, DepositDetailsActivity::class.java)
                    .putExtra("depositType", creditType)
                    .putExtra("position", position)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The local binding is used throughout onCreate, and the field holds the same object.
        val binding = inflateProductListBinding(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        (binding.contentBinding.secondView as TextView).text = getString(R.string.deposites_title)
        setSupportActionBar(binding.contentBinding.toolbar)

        binding.headerLayout.setOnClickListener(DepositHeaderClickListener(this, 0))

        binding.itemList.layoutManager = LinearLayoutManager(this)

        viewModel.deposits.observe(this) { response ->
            if (response != null) {
                // A loaded list replaces the rows in items, and a fresh adapter is attached
                // each time instead of updating the old one.
                if (response.data != null) items.clear()
                items.addAll(response.data?.content.orEmpty())
                binding.itemList.adapter =
                    DepositListAdapter(ArrayList(items.filterIsInstance<DepositItem>()), itemClickListener)
            }
        }

        viewModel.loadAllItems(creditType)

        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            finish()
        }
    }
}
