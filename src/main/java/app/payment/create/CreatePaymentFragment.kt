/*
 * Shows the payment-creation screen as two lists: fixed transfer options from MockCreate and
 * payment categories from PaymentViewModel. Both lists use a three-column grid or a single column,
 * chosen by viewType. viewType is restored from preferences when the options menu is created and
 * flipped by the menu action. Every change rebuilds both adapters through refreshRecyclerViews.
 * Tapping a category opens the payment screen, while a transfer option opens a screen directly or
 * shows a bottom sheet whose rows each start a screen with a transfer type number.
 */
package app.payment.create

import android.content.Intent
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseDialogFragment
import app.base.PrefsProvider
import az.unibank.mbanking.corporate.databinding.FragmentCreateNewBinding as MultiLayoutBinding2
import app.dispatch.CallbackDispatcher
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToAccountActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import listener.TransferItemListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.CommonItemInt
import az.unibank.mbanking.corporate.data.local.MockCreate
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.create.payment.PaymentActivity
import az.unibank.mbanking.corporate.ui.create.transfer.TransferToCardActivity

 class CreatePaymentFragment : BaseDialogFragment() {
    /**
     * Replaced by a fresh instance on every refreshRecyclerViews call, so any reference held
     * elsewhere goes stale after a layout switch.
     */
    @JvmField var categoryAdapter: CategoryPaymentAdapter? = null
    /**
     * Set only in onCreateOptionsMenu; refreshMenuIcon touches it, so that method must not run
     * before the menu has been created.
     */
    private lateinit var menu: Menu
    private lateinit var binding: MultiLayoutBinding2
    // 1 = grid of three columns, 0 = single-column list
    private var viewType = 1

    private val viewModel: PaymentViewModel by viewModels()

    /**
     * Kept on the fragment rather than in the adapter so each adapter rebuilt on a layout switch
     * is refilled; while null the category list stays empty.
     */
    @JvmField var categoryItems: List<CategoryPaymentItem>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_new, container, false)
        binding = MultiLayoutBinding2.bind(view)
        return binding.asLinearLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // Builds both lists with the in-memory viewType (grid by default); the saved preference is
        // applied later when the options menu is created, which rebuilds them again.
        refreshRecyclerViews()
        // Observation is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and are not delivered to a stale binding.
        viewModel.categories.observe(viewLifecycleOwner, CallbackDispatcher(28, this))
        loadCategories()
    }

    private fun setupViews() {
        setHasOptionsMenu(true)
    }
    private fun loadCategories() {
        viewModel.fetchCategories()
    }

    fun refreshRecyclerViews() {
        // viewType 1 gives three columns, anything else one column; both lists get the same span
        // count.
        if (viewType == 1) {
            binding.secondView.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.firstView.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.secondView.layoutManager = GridLayoutManager(requireContext(), 1)
            binding.firstView.layoutManager = GridLayoutManager(requireContext(), 1)
        }
        // transferItemListener is a property initialized at construction, so it is already set
        // here even though it is declared further down.
        binding.secondView.adapter = IconAdapter(
                MockCreate.getTransferList(requireContext()),
                transferItemListener,
                viewType
        )
        binding.secondView.setHasFixedSize(true)

        // Clicks on categories without an id are ignored; others start PaymentActivity with the
        // whole category as the "category" extra.
        categoryAdapter = CategoryPaymentAdapter(viewType) { category ->
            if (category.id != null) {
                startActivity(
                    Intent(requireContext(), PaymentActivity::class.java).putExtra("category", category)
                )
            }
        }
        // The adapter was just assigned above; reapplying the last received categories keeps a
        // layout switch from blanking the list.
        categoryItems?.let { categoryAdapter!!.setData(it) }
        binding.firstView.adapter = categoryAdapter
        binding.firstView.setHasFixedSize(true)
    }

    private fun refreshMenuIcon(inflater: MenuInflater) {

        menu.clear()
        inflater.inflate(R.menu.format_menu, menu)
        // The persisted choice overrides the in-memory viewType; with nothing saved it defaults to
        // 1, the grid.
        viewType = PrefsProvider.primaryPrefs.getValueInt("ViewType", 1)
        if (viewType == 0) {
            // Item 0 of format_menu gets the icon for the current mode, the same pairing
            // onOptionsItemSelected uses: 0 with ic_menu_group, 1 with ic_navigation_menu.
            menu.getItem(0).icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_menu_group)
            refreshRecyclerViews()
        } else {
            menu.getItem(0).icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_navigation_menu)
            refreshRecyclerViews()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        refreshMenuIcon(inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view -> {
                // Flips between the two modes and sets the matching icon in the same step, e.g.
                // from grid (1) to list (0) with ic_menu_group.
                viewType = if (viewType == 1) {
                    item.icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_menu_group)
                    0
                } else {
                    item.icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_navigation_menu)

                    1
                }
                refreshRecyclerViews()
                // Saved after the rebuild so refreshMenuIcon restores this mode the next time the
                // menu is created.
                PrefsProvider.primaryPrefs.save("ViewType", viewType)
            }
        }
        return false
    }

    /**
     * Maps the tapped position back to its entry in MockCreate's transfer list; the entry's value,
     * not the position, picks the action, and values other than 1 to 4 do nothing.
     */
    private val transferItemListener = object : TransferItemListener {
        override fun onItemClick(position: Int) {
            // Builds the list again rather than reading the adapter's copy, so it depends on
            // getTransferList returning entries in the same order each time.
            val model = MockCreate.getTransferList(requireContext())[position].value
            if (model == 1) {
                // Value 1: a sheet with own-account and other-account rows; row index 0 sends
                // selectedTransferType 1 and index 1 sends 2 to TransferToAccountActivity.
                val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                // If the layout lacks dialogContainer this is null; rows are then inflated but
                // never added, leaving the sheet empty.
                val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                listOf(
                    CommonItemInt(getString(R.string.transfer_to_my_account), R.drawable.ic_transfer_to_my_account),
                    CommonItemInt(getString(R.string.to_the_other_ubank_account), R.drawable.ic_transfer_to_account),
                ).forEachIndexed { index, commonItemInt ->
                    val view = layoutInflater.inflate(R.layout.dialog_item, container, false)
                    val img = view.findViewById<ImageView>(R.id.imgView)
                    val title = view.findViewById<TextView>(R.id.txtTitle)
                    val mainV = view.findViewById<LinearLayout>(R.id.itemView)
                    img.setImageResource(commonItemInt.value!!)
                    img.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    title.text = commonItemInt.name!!
                    mainV.setOnClickListener {
                        startActivity(
                        Intent(requireContext(), TransferToAccountActivity::class.java).putExtra(
                                "selectedTransferType",
                                index + 1
                        )
                    )
                        dialog.dismiss()
                    }
                    container?.addView(view)
                }
                dialog.show()

            } else if (model == 2) {
                // Value 2 opens card transfer directly with no sheet, using type 3, which follows
                // the two account types.
                startActivity(
                        Intent(requireContext(), TransferToCardActivity::class.java).putExtra(
                                "selectedTransferType",
                                3
                        )
                )
            } else if (model == 3) {
                val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                listOf(
                    CommonItemInt(getString(R.string.budget), R.drawable.ic_transfer_to_budget),
                    CommonItemInt(getString(R.string.budget_vat), R.drawable.ic_transfer_to_budget_vat),
                ).forEachIndexed { index, commonItemInt ->
                    val view = layoutInflater.inflate(R.layout.dialog_item, container, false)
                    val img = view.findViewById<ImageView>(R.id.imgView)
                    val title = view.findViewById<TextView>(R.id.txtTitle)
                    val mainV = view.findViewById<LinearLayout>(R.id.itemView)
                    img.setImageResource(commonItemInt.value!!)
                    img.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    title.text = commonItemInt.name!!
                    // Budget (type 4) and VAT (type 5) open the budget transfer screen.
                    mainV.setOnClickListener {
                        startActivity(Intent(requireContext(), MigrationActivity::class.java).putExtra("flow", 0).putExtra("selectedTransferType", 4 + index))
                        dialog.dismiss()
                    }
                    container?.addView(view)
                }
                dialog.show()

            } else if (model == 4) {
                // Value 4 builds the same kind of sheet but launches MigrationActivity with flow 1
                // instead of the budget sheet's flow 0.
                val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
                dialog.setContentView(R.layout.bottom_sheet_dialog)
                val container = dialog.findViewById<LinearLayout>(R.id.dialogContainer)
                listOf(
                    CommonItemInt(getString(R.string.physical_person), R.drawable.ic_transfer_to_physical_person),
                    CommonItemInt(getString(R.string.legal_person), R.drawable.ic_transfer_to_legal_person),
                ).forEachIndexed { index, commonItemInt ->
                    val view = layoutInflater.inflate(R.layout.dialog_item, container, false)
                    val img = view.findViewById<ImageView>(R.id.imgView)
                    val title = view.findViewById<TextView>(R.id.txtTitle)
                    val mainV = view.findViewById<LinearLayout>(R.id.itemView)
                    img.setImageResource(commonItemInt.value!!)
                    img.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    title.text = commonItemInt.name!!
                    // Physical (type 7) and legal (type 6) persons open the other-bank transfer screen.
                    mainV.setOnClickListener {
                        startActivity(Intent(requireContext(), MigrationActivity::class.java).putExtra("flow", 1).putExtra("selectedTransferType", 7 - index))
                        dialog.dismiss()
                    }
                    container?.addView(view)
                }
                dialog.show()

            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
