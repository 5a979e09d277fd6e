/*
 * Builds a dashboard with two horizontal, snapping carousels for cards and accounts, a bottom
 * sheet holding stories and a paged list of last actions, and a tile for unsigned items.
 * onCreateView wires the parts in a fixed order: layout managers, then the last-actions list and
 * its loads, then the carousel adapters, then the list observers, and finally a first account
 * load. The card and account lists belong to the fragment and are passed to the adapters; they are
 * cleared before each reload. Results come back through PaymentFragmentCallbacks, and the integer
 * passed to it picks the branch. A refresh runs five seconds after the view is created and is
 * cancelled in onDestroyView.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.payment.create.getUnsignedCount
import app.payment.create.loadLastActions
import app.base.BaseDialogFragment
import app.base.PrefsProvider
import app.story.StoryClickListener
import status.ResultStatus
import app.ui.binding.DashboardBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.MockStatusList
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.ui.account.AccountViewModel
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import az.unibank.mbanking.corporate.ui.home.StoryActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Serializable

class DashboardFragment2 : BaseDialogFragment() {

    /**
     * Read only when the carousels are set up, where both of them scroll to this index; at 0 both
     * start on their first item.
     */
    var savedScrollPosition = 0  // Scroll pozisiyasını yadda saxlamaq üçün
    /**
     * Holds an item index, not pixels: the card carousel's first visible position, taken when
     * scrolling stops.
     */
    var horizontalScrollOffset = 0  // Horizontal scroll pozisiyasını yadda saxlamaq üçün
    lateinit var cardAdapter: HomeSliderAdapter<Card>
    lateinit var accountAdapter: HomeSliderAdapter<AccountInfo>
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Page index for loadLastActions; it starts at 0 and goes up by one each time the bottom sheet
     * is scrolled down to its end.
     */
    var initialPage = 0
    lateinit var verticalLayoutManager: LinearLayoutManager
    lateinit var lastActionsAdapter: PaymentListAdapter
    var hasLoaded = false
    var refreshJob: Job? = null
    lateinit var binding: DashboardBinding
    lateinit var horizontalLayoutManager: LinearLayoutManager
    lateinit var accountsLayoutManager: LinearLayoutManager
    val accountViewModel: AccountViewModel by viewModels()
    /**
     * Page size sent with initialPage, so page 2 asks for the items after the first 20.
     */
    val pageLimit = 10
    val paymentViewModel: PaymentViewModel by viewModels()
    val pendingList = arrayListOf<Any>()
    val cardList = arrayListOf<Card>()
    val accountList = arrayListOf<AccountInfo>()


    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every initializer below reads binding, so it has to be assigned first; the view is
        // inflated from the fragment's own layoutInflater and is not attached to container.
        binding  = DashboardBinding.inflate(layoutInflater)

        // Order matters: initializeAdapters creates verticalLayoutManager, which
        // initializePaymentAdapter reads as a lateinit, and showLoadingState runs last so that the
        // adapters and observers it feeds already exist.
        initializeAdapters()
        initializePaymentAdapter()
        initializeData()
        initializeObservers()
        showLoadingState()

        // onCreateView can run again on the same fragment instance, so any earlier pending refresh
        // is cancelled and at most one is ever waiting.
        refreshJob?.cancel()
        // Refresh the account data five seconds after the view is created
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            accountViewModel.refreshAccounts()
        }

        initializeClickListeners()

        // Stories come from MockStatusList, and storyClickListener indexes the same source, so a
        // clicked position maps to the story that was shown.
        binding.bottomSheetContainer.recyclerViewStories.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetContainer.recyclerViewStories.adapter =
            StoryAdapter(MockStatusList.getStories(), storyClickListener)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet's parent is a
        // CoordinatorLayout whose layout params carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer.root)
        scrollToTop()
        return binding.root
    }




    private fun initializeAdapters() {
        horizontalLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        accountsLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerViewAccounts.layoutManager = accountsLayoutManager

        binding.recyclerViewCards.layoutManager = horizontalLayoutManager
        // Because PagerSnapHelper is attached, the idle state means the carousel has settled on
        // one page, and that page's position is what gets stored.
        binding.recyclerViewCards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isIdle = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                val currentPosition = horizontalLayoutManager.findFirstVisibleItemPosition()
                if (isIdle && horizontalScrollOffset != currentPosition) {
                    horizontalScrollOffset = currentPosition
                }
            }
        })

        // Created here but first used by initializePaymentAdapter for the last-actions list.
        verticalLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun initializePaymentAdapter() {
        lastActionsAdapter = PaymentListAdapter()
        with(binding.bottomSheetContainer.recyclerViewLastActions) {
            layoutManager = verticalLayoutManager
            adapter = lastActionsAdapter
        }
        // Each delivered page is appended to what is already shown; when data or content is null,
        // nothing is added.
        paymentViewModel.lastActions.observe(viewLifecycleOwner) { updateLastActionList(it.data?.content ?: emptyList()) }
        paymentViewModel.statusLiveData.observe(viewLifecycleOwner) { loading ->
        }
        // The unsigned count reaches the card above the sheet through the count branch of the callbacks.
        paymentViewModel._unsignedCount.observe(viewLifecycleOwner, PaymentFragmentCallbacks(this, 2))

        // These use the fragment's lifecycleScope rather than the view's, so the loads keep
        // running across view recreation for as long as the fragment lives.
        lifecycleScope.launch { paymentViewModel.getUnsignedCount() }
        lifecycleScope.launch { paymentViewModel.loadLastActions(initialPage, pageLimit) }

        // The check fires when the content's bottom lines up with the visible bottom while
        // scrolling down. For example, with a child bottom of 2400, a view height of 800 and
        // scrollY at 1600, the next page is requested.
        binding.bottomSheetContainer.bottomNestedScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
                if (view.getChildAt(0)?.bottom == (view.height + scrollY) && scrollY > oldScrollY) {
                    initialPage++; lifecycleScope.launch { paymentViewModel.loadLastActions(initialPage, pageLimit) }
                }
            }
        )
    }

    /**
     * addItems appends to the list, so paging builds up one running list.
     */
    private fun updateLastActionList(list: List<Any>) {
        lastActionsAdapter.addItems(list)
    }

    private fun initializeData() {
        // The adapter, the page indicator and the PagerSnapHelper make the carousel move one card
        // at a time; the account carousel below is set up the same way.
        cardAdapter = HomeSliderAdapter(cardList, 1, CardClickHandler(this))
        binding.recyclerViewCards.setHasFixedSize(true)
        binding.recyclerViewCards.adapter = cardAdapter
        binding.indicator.attachToRecyclerView(binding.recyclerViewCards)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerViewCards)
        binding.recyclerViewCards.layoutManager?.smoothScrollToPosition(binding.recyclerViewCards, null, savedScrollPosition)

        accountAdapter = HomeSliderAdapter(accountList, 0, AccountClickHandler(this))
        binding.recyclerViewAccounts.setHasFixedSize(true)
        binding.recyclerViewAccounts.adapter = accountAdapter
        binding.indicatorAccount.attachToRecyclerView(binding.recyclerViewAccounts)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerViewAccounts)
        binding.recyclerViewAccounts.layoutManager?.smoothScrollToPosition(binding.recyclerViewAccounts, null, savedScrollPosition)


    }

    private fun initializeObservers() {
        // A loaded list replaces the one shown; the card and account branches of the callbacks add the
        // "add" tile after the items, or show the empty view when there are none.
        accountViewModel.cardList.observe(viewLifecycleOwner) { cards ->
            if (cards.status == ResultStatus.SUCCESS) cardList.clear()
            PaymentFragmentCallbacks(this, 4).onChanged(cards)
        }

        accountViewModel.accountList.observe(viewLifecycleOwner) { accounts ->
            if (accounts.status == ResultStatus.SUCCESS) accountList.clear()
            PaymentFragmentCallbacks(this, 5).onChanged(accounts)
        }

        // Any emission redraws every account item, whatever changed.
        accountViewModel.updateDescription.observe(viewLifecycleOwner) {
            accountAdapter.notifyDataSetChanged()
        }
    }



    /**
     * post defers the scroll until the pending layout pass has run, so fullScroll sees measured
     * content and can reach the top.
     */
    fun scrollToTop() {
        binding.root.post {
            binding.bottomSheetContainer.bottomNestedScroll.fullScroll(View.FOCUS_UP)
        }
    }



    /**
     * Each radio button toggles the containers and starts its own load: rdbAccount calls
     * showLoadingState and rdbCard calls showEmptyState.
     */
    private fun initializeClickListeners() {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdbAccount -> showLoadingState()
                R.id.rdbCard -> showEmptyState()
            }
        }

        // Both empty-state add buttons open the same web page.
        binding.emptyCardView.addNewCard.setOnClickListener {
            openWebView()
        }
        binding.emptyAccountView.addNewAccount.setOnClickListener {
            openWebView()
        }

        binding.cardViewUnsigned.setOnClickListener(HomeActionListener(this, 2))
    }


    /**
     * Property initializers run in declaration order while the fragment is constructed, so this
     * listener exists before onCreateView hands it to StoryAdapter.
     */
    val storyClickListener = object : StoryClickListener {
        override fun onStoryClick(position: Int) {
            // The cast throws ClassCastException if the story element does not implement
            // Serializable.
            startActivity(
                Intent(requireContext(), StoryActivity::class.java)
                    .putExtra("story", MockStatusList.getStories()[position] as Serializable)
            )
        }

    }

    /**
     * Shows only the account container and hides both empty views and the card container. It then
     * clears accountList so that the statement load fills an empty list.
     */
    fun showLoadingState() {
        binding.run {
            lytAccountContainer.visibility = View.VISIBLE
            emptyAccountView.root.visibility = View.GONE
            emptyCardView.root.visibility = View.GONE
            lytCardContainer.visibility = View.GONE
        }
        scrollToTop()
        accountList.clear()
        accountViewModel.loadStatementPage(100)
    }

    /**
     * The card counterpart of showLoadingState: it shows only the card container, clears cardList
     * and reloads all accounts.
     */
    fun showEmptyState() {
        binding.run {
            lytAccountContainer.visibility = View.GONE
            emptyCardView.root.visibility = View.GONE
            emptyAccountView.root.visibility = View.GONE
            lytCardContainer.visibility = View.VISIBLE

        }
        scrollToTop()
        cardList.clear()
        accountViewModel.loadAllAccounts()
    }

    fun openWebView() {
        // The report is sent only while the ACCOUNT_ORDER_REPORTED preference reads false; this
        // method never sets the flag.
        if (!PrefsProvider.getPrimaryPrefs().getValueBoolean("ACCOUNT_ORDER_REPORTED")) {
            app.productlist.AccountOrderReport.report()
        }
        // The web screen receives the page url, an empty title and the addClient flag set to true.
        startActivity(Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("url", "https://portal.example")
            putExtra("title", "")
            putExtra("addClient", true)
        })
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created. A card screen's RESULT_OK with REFRESH_CARD reloads the cards;
     * any other result does nothing.
     */
    val loginLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        PaymentFragmentCallbacks(this, 3).onActivityResult(result)
    }


    /**
     * Cancels a refresh that is still waiting out its five-second delay, so refreshAccounts is not
     * called once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshJob?.cancel()
    }


}
