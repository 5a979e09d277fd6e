/*
 * Shows the other-feature icons from MockCreate.getOtherList in a RecyclerView and routes each tap
 * by the tapped entry's value. Depending on that value, a tap opens a loans bottom sheet, starts
 * an activity, opens the dialer, or starts a status check on OthersVM. The grid switches between
 * three columns (viewType 1) and one column (viewType 0). That choice is saved in primary prefs
 * under "ViewType" and restored when the options menu is created. onCreateView must run before
 * setupRecyclerView, because setupRecyclerView reads the lateinit binding.
 */
package app.company

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.PrefsProvider
import app.icons.IconClickListener
import app.others.coroutine.checkStatus
import kotlinx.coroutines.launch
import app.payment.create.IconAdapter
import session.PaymentPathProvider
import app.ui.binding.DetailsBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.main.others.OthersVM
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.local.MockCreate
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity
import az.unibank.mbanking.corporate.ui.other.ExchangeRatesActivity
import az.unibank.mbanking.corporate.ui.other.location.LocationsActivity
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class OthersFragment : ProfileFragmentBase() {

    private val owner: ViewModelStoreOwner by lazy { this }
    /**
     * owner is the fragment itself, so the view model lives in this fragment's store and uses the
     * fragment's default factory and extras; the fallbacks apply only to an owner without
     * defaults.
     */
    private val viewModel: OthersVM by createViewModelLazy(OthersVM::class, { owner.viewModelStore }, { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }, { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory })
    /**
     * This starts at 1, so the first setup in onCreateView uses three columns until the menu reads
     * the saved value.
     */
    private var viewType = 1
    private lateinit var binding: DetailsBinding
    private lateinit var menu: Menu

    /**
     * Each call replaces both the layout manager and the adapter, and passes viewType to
     * IconAdapter so its items match the column count.
     */
    private fun setupRecyclerView(){
        if (viewType==1) {

            (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
        }
        else{
            (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 1)
        }
        (binding.recyclerView as RecyclerView).adapter = IconAdapter(MockCreate.getOtherList(requireContext()), itemClickListener, viewType)
        (binding.recyclerView as RecyclerView).setHasFixedSize(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        menu.clear()
        inflater.inflate(R.menu.format_menu, menu)
        // The saved mode is read here and applied to both the icon and the list; if nothing is
        // saved, it defaults to 1 (three columns).
        viewType = PrefsProvider.primaryPrefs.getValueInt("ViewType", 1)
        if (viewType ==0) {
            this.menu.getItem(0)
                .setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_group))
            setupRecyclerView()
        }
        else{
            this.menu.getItem(0)
                .setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_navigation_menu))
            setupRecyclerView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        // The view is inflated with the fragment's own layoutInflater, not the inflater parameter.
        val contentView = layoutInflater.inflate(R.layout.fragment_other, group, false)
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(contentView, R.id.recyclerView)
        // A missing recyclerView fails fast with an exception that names the resource, instead of
        // failing later on the binding.
        if (recyclerView == null) {
            val missingId: String = contentView.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The layout root must be a LinearLayout, or this cast throws.
        val linearLayout = contentView as LinearLayout
        binding = DetailsBinding(
            1,
            recyclerView,
            linearLayout
        )
        setupRecyclerView()
        // Without this call, onCreateOptionsMenu is never invoked, and the saved view mode is
        // never applied.
        setHasOptionsMenu(true)
        val root = binding.root
        return root
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view -> {
                // The toggle flips the mode: 1 becomes 0 with the ic_menu_group icon, and 0
                // becomes 1 with ic_navigation_menu. These pairings match the ones used when the
                // menu is created.
                if (viewType==1){
                    item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_group)
                    viewType = 0
                    setupRecyclerView()
                } else{
                    item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_navigation_menu)
                    viewType = 1
                    setupRecyclerView()
                }
                // The mode is saved after each toggle, so the next menu creation restores it.
                PrefsProvider.primaryPrefs.save("ViewType", viewType)
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // even if the fragment instance lives on.
        viewModel.loading.observe(viewLifecycleOwner, SingleRequestObserver(this, 0))
        viewModel
            .message
            .observe(viewLifecycleOwner, SingleRequestObserver(this, 1))
    }

    private val itemClickListener = object : IconClickListener {
        override fun onClick(position: Int) {
            // The list is rebuilt from the same source that feeds IconAdapter, so positions line
            // up. Values with no branch here, such as 4 or 7, do nothing.
            when (MockCreate.getOtherList(requireContext())[position].value){
                1-> {
                    val bottomSheet = BottomSheetDialog(requireContext(), R.style.SheetDialog)
                    bottomSheet.setContentView(R.layout.bottom_sheet_dialog)
                    val linearLayoutContainer =
                        bottomSheet.findViewById<LinearLayout>(R.id.dialogContainer)
                    val items = listOf(CommonItemInt(
                            getString(R.string.current_loans),
                            R.drawable.ic_active_credit
                        ),
                        CommonItemInt(
                            getString(R.string.repaid_loans),
                            R.drawable.ic_closed_credit
                        )
                    )
                    for (item in items) {
                        val itemView =
                            layoutInflater.inflate(R.layout.dialog_item, linearLayoutContainer, false)
                        val imgView = itemView.findViewById<View>(R.id.imgView) as ImageView
                        val txtTitle = itemView.findViewById<View>(R.id.txtTitle) as TextView
                        imgView.setImageResource(item.value!!)
                        txtTitle.text = item.name!!
                        // If dialogContainer is not found, the rows are skipped and the sheet
                        // shows without them.
                        linearLayoutContainer?.addView(itemView)
                    }
                    bottomSheet.show()
                }
                2->startActivity(Intent (requireContext(), LocationsActivity::class.java))
                3->startActivity(Intent (requireContext(), NotificationListActivity::class.java))
                5->startActivity(Intent (requireContext(), ExchangeRatesActivity::class.java))
                6->{
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:5550100")
                    startActivity(intent)
                }
                8->startActivity(Intent (requireContext(), SettingsActivity::class.java))
                9->{
                    // Only the auth method compared here may start the status check; every other
                    // method gets an attention dialog instead.
                    if (PaymentPathProvider.getAuthMethod() == "ASAN") {
                        // Loading is set before launching, so the loading observer reacts before
                        // checkStatus runs.
                        viewModel.mutableLoading.value = true
                        viewModel.viewModelScope.launch { viewModel.checkStatus() }
                    }
                    else{
                            val title = getString(R.string.attention)
                            val message = getString(R.string.use_asan_sign)
                            showAlertDialog(title, message)
                    }

                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
