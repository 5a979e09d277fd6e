/*
 * Shows a list of accounts loaded through AccountViewModel and handles taps on it. onCreate binds
 * the views by hand, observes viewModel.accountList, starts the load and finally reads
 * mustReturnData from the intent extras. Each emitted result goes through onApiResult, which
 * appends to accounts and installs a fresh adapter. Taps then either return the chosen AccountInfo
 * to the caller or open AccountDetailsActivity for that position.
 */
package az.unibank.mbanking.corporate.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.CommonListObject
import databinding.PickerLayoutBinding as CommonLayoutBinding
import az.unibank.mbanking.corporate.ui.account.ItemClickListener
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R

import java.io.Serializable
import java.util.ArrayList

class AccountPickerActivity : BaseActivity() {

    lateinit var binding: CommonLayoutBinding
    @JvmField
    var mustReturnData: Boolean = false

    val viewModel: AccountViewModel by viewModels()

    @JvmField
    val accounts: ArrayList<AccountInfo> = ArrayList()

    @JvmField
    val itemClickListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Either hand the picked account back to the caller or open its details
            if (mustReturnData) {
                val result = Intent()

                // The caller reads the account under the key "accountInfo"; the Serializable cast
                // selects that putExtra overload.
                result.putExtra("accountInfo", accounts[position] as Serializable)
                setResult(RESULT_OK, result)
                finish()
            } else
                startActivity(
                    Intent(
                        this@AccountPickerActivity,
                        AccountDetailsActivity::class.java
                    ).putExtra("position", position)
                )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; the first missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_account_picker, null, false)
        // id tracks the view being looked up, so a failed lookup names that view, e.g. a missing
        // txtEmpty reports R.id.txtEmpty's resource name.
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbarBinding = CommonLayoutBinding.bind(toolbarView)
                id = R.id.txtEmpty
                val txtEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.txtEmpty)
                if (txtEmpty != null) {
                    id = R.id.txtLabel
                    val txtLabel = ViewBindings.findChildViewById<TextView>(view, R.id.txtLabel)
                    if (txtLabel != null) {
                        binding = CommonLayoutBinding(view as LinearLayout, recyclerView, toolbarBinding, txtEmpty, txtLabel, 0)
                        setContentView(binding.root)

                        setSupportActionBar((binding.toolbarView as CommonLayoutBinding).toolbar)
                        ((binding.toolbarView as CommonLayoutBinding).txtTitle as TextView).text =
                            getString(R.string.account_picker_title)

                        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)

                        // The empty label is updated after onApiResult has run, so it reflects
                        // accounts including the latest emission.
                        viewModel.accountList.observe(this) {
                            onApiResult(it)
                            (binding.txtEmpty as TextView).visibility =
                                if (accounts.isEmpty()) View.VISIBLE else View.GONE
                        }

                        // Results of this load reach the UI only through the observer registered
                        // above.
                        viewModel.loadStatementPage(200)

                        val backButton = findViewById<ImageView>(R.id.imgBack)
                        backButton?.setOnClickListener { finish() }

                        // Without extras the flag keeps its default, so taps open the details
                        // screen.
                        intent.extras?.let {
                            mustReturnData = it.getBoolean("mustReturnData")
                        }
                        // Returning here skips the exception, which is reached only when one of
                        // the four views was not found.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun onApiResult(result: Resource<CommonListObject<AccountInfo>>) {
        // A result whose data or content is null leaves accounts and the adapter unchanged.
        result.data?.content?.let {
            accounts.addAll(it)
            (binding.recyclerView as RecyclerView).adapter = AdapterAccountPicker(it, itemClickListener)
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
