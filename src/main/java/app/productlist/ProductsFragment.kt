/*
 * Shows four product sections (accounts, cards, credits and deposits), each in its own
 * RecyclerView, filled from LiveData on two fragment-scoped view models. onCreateView inflates the
 * binding and creates empty adapters. It then attaches click listeners, layout managers and
 * observers, each observer being a ProductsCallback tagged with an index from 1 to 4. Last, it
 * starts the first load for each section. Tapping an item opens a details screen. The card details
 * screen returns through an activity-result launcher, and the credit details screen returns under
 * request code 14; an OK result from credit details reloads open credits.
 */
package app.productlist

import app.payment.create.AccountPickerAdapter
import app.payment.create.CardPickerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.ui.account.AccountDetailsActivity
import az.unibank.mbanking.corporate.ui.account.AccountPickerActivity
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.card.CardDetailsActivity
import az.unibank.mbanking.corporate.ui.create.AccountCardPickerActivity
import az.unibank.mbanking.corporate.ui.products.ProductViewModel
import az.unibank.mbanking.corporate.ui.products.credit.CreditDetailsActivity
import az.unibank.mbanking.corporate.ui.products.credit.CreditListActivity
import az.unibank.mbanking.corporate.ui.products.deposit.DepositDetailsActivity
import az.unibank.mbanking.corporate.ui.products.deposit.DepositListActivity
import app.base.BaseDialogFragment
import app.ui.binding.LoadingBinding
import app.ui.click.ItemClickListener
import androidx.activity.result.contract.ActivityResultContracts
import app.productlist.ProductsObserver as ProductsCallback

class ProductsFragment : BaseDialogFragment() {

    /**
     * Each adapter is assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardAdapter: CardPickerAdapter
    lateinit var accountAdapter: AccountPickerAdapter
    lateinit var creditAdapter: CreditListAdapter
    lateinit var depositAdapter: DepositListAdapter

    /**
     * viewModels() scopes both models to this fragment, so they outlive configuration changes but
     * are not shared with the host activity.
     */
    val accountViewModel: AccountViewModel by viewModels()

    val productViewModel: ProductViewModel by viewModels()

    @JvmField
    val accountItems = ArrayList<Any>()
    @JvmField
    val cardItems = ArrayList<Any>()
    @JvmField
    val creditItems = ArrayList<Any>()
    @JvmField
    val depositItems = ArrayList<Any>()
    @JvmField
    var accountsFirstLoad = true
    @JvmField
    var cardsFirstLoad = true
    @JvmField
    var creditsFirstLoad = true
    @JvmField
    var depositsFirstLoad = true

    lateinit var binding: LoadingBinding
    /**
     * Registering in a property initializer keeps this before the fragment starts, since
     * registerForActivityResult throws IllegalStateException when called later; results go to
     * ProductsCallback with index 0.
     */
    val cardDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductsCallback(this, 0))

    val cardListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Only the adapter position travels to the details screen, not the item itself.
            val intent = Intent(context, CardDetailsActivity::class.java)
                .putExtra("position", position)
            cardDetailsLauncher.launch(intent)
        }
    }

    val depositListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Deposit details open with plain startActivity, so no result comes back and deposits
            // are not reloaded afterwards.
            startActivity(Intent(requireContext(), DepositDetailsActivity::class.java)
                .putExtra("depositType", "OPEN")
                .putExtra("position", position))
        }
    }

    val creditListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            // Request code 14 is the value onActivityResult checks before reloading credits.
            startActivityForResult(Intent(requireContext(), CreditDetailsActivity::class.java)
                .putExtra("creditType", "OPEN")
                .putExtra("position", position), 14)
        }
    }

    val accountListener = object : ItemClickListener {
        override fun onItemClick(position: Int) {
            startActivity(Intent(context, AccountDetailsActivity::class.java)
                .putExtra("position", position))
        }
    }
    /**
     * Hides the card list and its section header, then asks for all accounts; the card-list
     * observer is attached before the first call to this method in onCreateView.
     */
    fun resetAccountView() {
        binding.list2.setVisibility(View.GONE)
        binding.section2.root.setVisibility(View.GONE)
        accountViewModel.loadAllAccounts()
    }

    /**
     * Maps an action string to a full-list screen; any other string does nothing. Cards reuse the
     * picker activity with isPicker set to false and getCards set to true.
     */
    fun openListByType(type: String) {
        when(type) {
            "getDeposits" -> {startActivity(Intent(context, DepositListActivity::class.java)) }
            "getAccounts" -> {startActivity(Intent(context, AccountPickerActivity::class.java)) }
            "getCards" -> {startActivity(Intent(context, AccountCardPickerActivity::class.java)
                .putExtra("isPicker", false)
                .putExtra("getCards", true))}
            "getCredits" -> {startActivity(Intent(context, CreditListActivity::class.java))}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled credit screen or another request code leaves the
        // list as it is. The reload uses the same arguments as the first load, and fresh data
        // reaches the list through the credits observer.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
           productViewModel.loadItems("OPEN", 100)
        }
    }

    /** Opens a screen the click listeners pick. */
    fun launch(intent: Intent) = startActivity(intent)

    /**
     * Adds nothing beyond the superclass; all setup happens in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateProductsBinding(inflater, container, false)

        // Adapters start empty; rows arrive only after the matching observer fires.
        cardAdapter = CardPickerAdapter(ArrayList(), cardListener, null)
        accountAdapter = AccountPickerAdapter(ArrayList<AccountInfo>(), accountListener, 1, null)
        depositAdapter = DepositListAdapter(ArrayList(), depositListener)
        creditAdapter = CreditListAdapter(ArrayList(), creditListener)

        // List and section numbers pair up the same way: 1 accounts, 2 cards, 3 credits, 4
        // deposits.
        binding.list2.adapter = cardAdapter
        binding.list1.adapter = accountAdapter
        binding.list4.adapter = depositAdapter
        binding.list3.adapter = creditAdapter

        (binding.section1.firstView as ImageView).setImageResource(R.drawable.empty_account)
        (binding.section2.tabsRef as ImageView).setImageResource(R.drawable.empty_card)
        (binding.section3.firstView as ImageView).setImageResource(R.drawable.empty_credit)
        (binding.section4.firstView as ImageView).setImageResource(R.drawable.empty_deposit)

        // Each view gets its own ProductsClickListener holding the fragment and an integer that
        // picks the action; indices 0 to 10 each appear exactly once.
        binding.section2.pagerView.setOnClickListener(ProductsClickListener(this, 0))
        binding.subtitleView.setOnClickListener(ProductsClickListener(this, 6))
        binding.titleView.setOnClickListener(ProductsClickListener(this, 7))
        binding.button1.setOnClickListener(ProductsClickListener(this, 8))
        binding.button4.setOnClickListener(ProductsClickListener(this, 9))
        binding.button3.setOnClickListener(ProductsClickListener(this, 10))
        binding.button2.setOnClickListener(ProductsClickListener(this, 1))
        binding.container2.setOnClickListener(ProductsClickListener(this, 2))
        binding.container1.setOnClickListener(ProductsClickListener(this, 3))
        binding.container3.setOnClickListener(ProductsClickListener(this, 4))
        binding.container4.setOnClickListener(ProductsClickListener(this, 5))

       //  recycler for cards
        run {
            // Each RecyclerView needs its own LayoutManager, because one instance cannot serve two
            // lists.
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.list2.setLayoutManager(linearLayoutManager)
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a recreated view does not stack duplicate observers on the same LiveData.
            accountViewModel.cardList.observe(viewLifecycleOwner, ProductsCallback(this, 1))
            resetAccountView()
        }

        // recycler for accounts
        run {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.list1.setLayoutManager(linearLayoutManager)
            accountViewModel.accountList.observe(viewLifecycleOwner, ProductsCallback(this, 2))
            // Accounts load here as one page of 100, even though resetAccountView above also
            // requested all accounts.
            accountViewModel.loadStatementPage(100)

        }

        // recycler for credits
        run {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.list3.setLayoutManager(linearLayoutManager)
            productViewModel.credits.observe(viewLifecycleOwner, ProductsCallback(this, 3))
            // Credits load as open items capped at 100; onActivityResult repeats this exact call.
            productViewModel.loadItems("OPEN", 100)
        }


        // recycler for deposits
        run {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.list4.setLayoutManager(linearLayoutManager)
            productViewModel.deposits.observe(viewLifecycleOwner, ProductsCallback(this, 4))
            // Deposits use loadAllItems with no size argument, unlike the paged credits load.
            productViewModel.loadAllItems("OPEN")
        }



        // The binding's scroll root becomes the fragment's view.
        return binding.rootScroll
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun rotateArrow(arrow: ImageView, down: Boolean) {
            var fromDegrees: Float
            var toDegrees: Float
            if (down) {
                fromDegrees = 180f
                toDegrees = 360f
            } else {
                fromDegrees = 0f
                toDegrees = 180f
            }
            val animate: Animation = RotateAnimation(
                fromDegrees,
                toDegrees,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            // Without fillAfter the view would snap back to its unrotated look once the animation
            // ended, since RotateAnimation does not change the view's real rotation property.
            animate.fillAfter = true
            animate.duration = 300
            animate.interpolator = LinearInterpolator()
            arrow.startAnimation(animate)
        }
    }
}
