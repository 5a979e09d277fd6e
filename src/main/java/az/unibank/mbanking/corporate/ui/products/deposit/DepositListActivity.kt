package az.unibank.mbanking.corporate.ui.products.deposit

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.callbacks.ItemClickListener
import app.ui.binding.RowBinding2
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

class DepositListActivity : BaseActivity() {

    private lateinit var binding: RowBinding2
    private val viewModel: ProductViewModel by viewModels()

    private val items: MutableList<Any> = ArrayList()

    /**
     * This fixed type is used both to load the list and as the extra sent to the details screen.
     */
    private var depositType = "OPEN"

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Only the type and the clicked row's position are passed, not the row data itself.
            startActivity(
                Intent(this@DepositListActivity, DepositDetailsActivity::class.java)
                    .putExtra("depositType", depositType)
                    .putExtra("position", position)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RowBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.contentBinding.secondView.text = getString(R.string.deposites_title)
        setSupportActionBar(binding.contentBinding.toolbar)

        binding.headerLayout.setOnClickListener {
            startActivity(Intent(this, DepositHeaderActivity::class.java))
        }

        binding.itemList.layoutManager = LinearLayoutManager(this)

        viewModel.deposits.observe(this) { response ->
            if (response != null) {
                // Rows from every emission are appended to items, and a fresh adapter is attached
                // each time instead of updating the old one.
                items.addAll(response.rows)
                binding.itemList.adapter =
                    DepositProductAdapter(items, itemClickListener)
            }
        }

        // This request fills items through the deposits observer above.
        viewModel.loadAllItems(depositType)

        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            finish()
        }
    }
}
