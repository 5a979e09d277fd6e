/*
 * Screen listing payment templates, with a button to start a new payment. On view creation it
 * binds views by hand, attaches PaymentTemplateAdapter to the list, observes the view model's
 * template LiveData through PaymentListObserver and requests the templates. Tapping a template
 * opens MigrationActivity for a result, which another PaymentListObserver handles. Setting
 * needsReload makes the next onResume request the templates once more.
 */
package app.payments.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.payment.create.CreatePaymentFragment
import app.payment.create.getPaymentTemplates
import app.ui.binding.NotificationItemBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.PaymentTemplateItem
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class PaymentTemplatesFragment : BaseDialogFragment() {

    private val viewModel: PaymentViewModel by viewModels()
    @JvmField val templates = arrayListOf<PaymentTemplateItem>()
    /**
     * When true, onResume clears the flag and requests the templates again, so each time it is set
     * causes a single reload.
     */
    var needsReload = false

    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mAdapter: PaymentTemplateAdapter

    lateinit var binding:NotificationItemBinding

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the result API requires.
     */
    private val migrationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentListObserver(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payments_template, container, false)
        // Привязка разметки вручную: при отсутствии вида бросается NullPointerException с его ID
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val createPayment = ViewBindings.findChildViewById<MaterialButton>(view, R.id.createPayment)
            ?: missingView(R.id.createPayment)
        val emptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.emptyLayout)
            ?: missingView(R.id.emptyLayout)
        val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyText)
            ?: missingView(R.id.emptyText)
        val emptyTitle = ViewBindings.findChildViewById<TextView>(view, R.id.emptyTitle)
            ?: missingView(R.id.emptyTitle)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            ?: missingView(R.id.icon)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: missingView(R.id.recyclerView)
        binding = NotificationItemBinding(view as ConstraintLayout, createPayment, emptyLayout, emptyText, emptyTitle, icon, list)

        mLayoutManager = LinearLayoutManager(context)
        // Each click launches MigrationActivity with the template's id and name and a flow extra
        // of 4, and its result returns through migrationLauncher.
        mAdapter = PaymentTemplateAdapter { tempId, tempName ->
            val intent = Intent(requireContext(), MigrationActivity::class.java).apply {
                putExtra("tempId", tempId)
                putExtra("tempName", tempName)
                putExtra("flow", 4)

            }
             migrationLauncher.launch(intent)
        }
        val recyclerView = binding.titleView as RecyclerView
        recyclerView.layoutManager = this.mLayoutManager
        recyclerView.adapter = this.mAdapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches a dead adapter.
        viewModel._templates.observe(viewLifecycleOwner, PaymentListObserver(this))

        // Runs on every view creation, so returning from the back stack fetches the templates
        // again.
        loadTemplates()

        return binding.root
    }

    /**
     * The click target comes from the binding built in onCreateView, which always runs first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.descriptionView as View).setOnClickListener(this::createPayment)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so a second resume without a new request does not
        // reload.
        if (needsReload) {
            needsReload = false
            loadTemplates()
        }
    }

    private fun createPayment(v:View){
        // Lays a white foreground at alpha 100 of 255 over the whole screen before the replacement
        // is shown.
        binding.root.setForeground(ColorDrawable(Color.WHITE)  )
        binding.root.foreground.setAlpha(100)
        navigateTo(CreatePaymentFragment())
    }

    /**
     * Launched in viewModelScope, so the request outlives this view but is cancelled when the view
     * model is cleared. The result reaches the screen only through the observed LiveData.
     */
    fun loadTemplates() {
        viewModel.viewModelScope.launch { viewModel.getPaymentTemplates(0, 100) }
    }

    /**
     * Shows the fragment in the main screen's container in place of the current tab.
     */
    private fun navigateTo(fragment: Fragment) {
        // commit() schedules the replacement rather than running it at once, and this transaction
        // is not added to the back stack.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment).commit()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
