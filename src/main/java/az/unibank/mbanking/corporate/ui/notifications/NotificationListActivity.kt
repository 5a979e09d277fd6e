/*
 * Shows the user's notifications as a list loaded page by page. It opens a dialog for a
 * notification, either one tapped in the list or one that a push notification launched the screen
 * with. onCreate builds the views, gives the adapter the same list instance that
 * showNotificationList later appends to, observes the view model and requests page 0. A scroll
 * listener asks for later pages. Each response is appended to both notificationObjects and
 * itemHistory, and taps are resolved against itemHistory.
 */
package az.unibank.mbanking.corporate.ui.notifications

import app.ui.click.ItemClickListener as OnItemClickListener
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.local.NotificationItemObject
import az.unibank.mbanking.corporate.data.model.NotificationItem
import app.base.BaseActivity
import app.ui.binding.NotificationListBinding as ListLayoutBinding
import az.unibank.mbanking.corporate.data.local.ListObject
import app.notifications.NotificationAdapter
import app.notifications.ReadNotificationLambda
import app.corporate.remote.Resource

class NotificationListActivity : BaseActivity(), OnItemClickListener {

    private lateinit var binding: ListLayoutBinding

    val viewModel: NotificationViewModel by viewModels()

    private val notificationObjects: MutableList<NotificationItemObject> = mutableListOf()
    /**
     * Receives the same objects as notificationObjects, appended in the same order, so positions
     * in both lists match.
     */
    private val itemHistory = ArrayList<NotificationItemObject>()

    private lateinit var notificationListAdapter: NotificationAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Holds an item position, not a page number: the one that last triggered a page request, so
     * that the same position can't request twice.
     */
    private var lastLoadedPage: Int = defaultPage
    private var currentPage: Int = defaultPage
    private val pageSize: Int = 10


    companion object {
        const val defaultPage: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = layoutInflater

        binding = ListLayoutBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_notification_list,
                null,
                false
            )
        )

        setContentView(binding.constRoot)

        setSupportActionBar(binding.contentBinding.toolbar)

        binding.contentBinding.secondView.text = getString(
            R.string.notifications_title
        )
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener {
            onBackPressed()
        }

        notificationListAdapter = NotificationAdapter(notificationObjects as MutableList<ListObject>, this@NotificationListActivity)
        layoutManager = LinearLayoutManager(this@NotificationListActivity)

        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = notificationListAdapter

        viewModel.notifications.observe(this) { resource -> showNotificationList(resource) }

        viewModel.getNotifications(currentPage, pageSize)

        // When the screen is launched from FirebasePushService, that notification is shown at
        // once. Its id is parsed to an Int, so "17" gives 17 and a non-numeric id gives null.
        if (intent.hasExtra("notificationId")) {
            if (intent.extras?.getString("notificationId").isNullOrEmpty().not()) {
                showDialogWithCallback(
                    this@NotificationListActivity,
                    null,
                    intent.getStringExtra("notificationBody") ?: "",
                    ReadNotificationLambda(
                        intent.getStringExtra("notificationId")?.let {
                            try {
                                it.toInt()
                            } catch (e: Exception) {
                                null
                            }
                        },
                        this
                    )
                )
            }
        }

        // Loads the next page once scrolling stops on the last loaded item while every page so far was full.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            private var isScrolling: Boolean = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // isScrolling is true only once the list has come to rest, so loading is checked
                // after a fling ends rather than during it.
                isScrolling = newState == RecyclerView.SCROLL_STATE_IDLE
                var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Example with pageSize 10: after page 0 returns ten items, resting on position 9
                // passes, since 10 >= (0 + 1) * 10, and page 1 is requested. If page 1 then brings
                // 7 items, the size of 17 is below 20 and no further page is requested.
                if (isScrolling && lastLoadedPage != lastVisibleItemPosition &&
                    lastVisibleItemPosition == notificationObjects.size - 1 &&
                    notificationObjects.size >= (currentPage + 1) * pageSize
                ) {
                    lastLoadedPage = lastVisibleItemPosition
                    // currentPage is raised before the response arrives, which also blocks a
                    // second request for the same page until the list has grown.
                    currentPage++

                    viewModel.getNotifications(currentPage, pageSize)
                }
            }
        }

        binding.itemList.addOnScrollListener(scrollListener)

    }

    private fun showNotificationList(resource: Resource<List<NotificationItem>>) {
        // Status 1 appends the page, status 2 shows the error, and any other status changes
        // nothing.
        if (resource.status == 1) resource.data?.let {
            notificationObjects.addAll(it.map { item -> NotificationItemObject().apply { notificationItem = item } })
            itemHistory.addAll(notificationObjects.takeLast(it.size))

            notificationListAdapter.notifyDataSetChanged()
        } else if (resource.status == 2) {
            resource.error.let {
                showErrorResponse(it)
            }

        }
    }

    override fun onItemClick(position: Int) {
        // The position indexes itemHistory, which stays aligned with the adapter's list.
        val notificationObject = itemHistory[position]
        val notificationItem = notificationObject.notificationItem

        // Marks the item read on the object shared with the adapter, which shows it the next time
        // the row is bound.
        notificationObject.notificationItem?.read = true

        if (notificationItem != null) {
           showDialogWithCallback(
                this,
                null,
                notificationItem.body ?: "",
                ReadNotificationLambda(notificationItem.id, this)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No menu item is handled here; every selection goes to the base implementation.
        when (item.itemId) {
        }

        return super.onOptionsItemSelected(item)
    }

}
