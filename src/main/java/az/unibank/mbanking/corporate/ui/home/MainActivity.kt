/*
 * Runs the app's main screen: a bottom bar swaps fragments into one container, while a
 * MotionLayout header is pinned collapsed or allowed to expand, and a title banner is shown or
 * hidden. Each tab change calls showFragment, then collapseHeader or expandHeader, then
 * setBannerText. onCreate wires every listener and starts the header's timed animation. It
 * registers the update observers before asking the view model for an update check, sends a stored
 * push token if it is flagged unsent, forwards notification extras to the notification list, and
 * asks for notification permission.
 */
package az.unibank.mbanking.corporate.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import app.base.BaseActivity
import app.base.PrefsProvider
import app.company.OthersFragment
import app.home.DashboardFragment2
import app.home.MainClickListener
import app.home.MainUpdateObserver
import app.payment.create.CreateFragment
import app.ui.binding.MainBinding
import session.PaymentPathProvider
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.FirebaseReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity

class MainActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener or delayed callback can read it; every view change in
     * this class goes through it.
     */
    lateinit var binding: MainBinding

    /**
     * Never placed in the container; the menu tab only calls open(this) on it.
     */
    private val helper: CreateFragment = CreateFragment()
    private val dashboardFragment: OthersFragment = OthersFragment()
    /**
     * Scoped to this activity, so both observers and the update and token requests in onCreate
     * share one instance.
     */
    private val viewModel by viewModels<UserManagementViewModel>()
    /**
     * Assigned inside onCreate because registerForActivityResult must run before the activity is
     * started.
     */
    private lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        @JvmField val defaultFlag: Int = 0
    }


    override fun onResume() {

        super.onResume()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        title = ""

        // Status bar, toolbar and app bar get the same colour so the top of the screen looks like
        // one surface.
        val backgroundColor = ContextCompat.getColor(this, R.color.dashboard_background_color)
        applyStatusBarColor(backgroundColor)

        // Starts on the dashboard with the header collapsed and no title; tapping the home tab
        // later shows the same screen but expands the header.
        showFragment(DashboardFragment2())
        setBannerText(View.GONE, "")
        collapseHeader()


        // Returning true marks the tapped item as selected. The menu and system items return
        // false, so the highlight stays on the current tab while they open over it.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu -> {
                    helper.open(this)
                    false
                }

                R.id.system -> {
                    // The sheet opens over whatever fragment is showing; the container is not
                    // changed.
                    val bottomSheetFragment = MenuBottomSheetFragment()
                    bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
                    false
                }

                R.id.home -> {
                    // A new fragment is built on every tap, so reselecting home rebuilds the
                    // dashboard from scratch.
                    showFragment(DashboardFragment2())
                    showImageAnimated(R.drawable.transparent_1_1)
                    expandHeader()
                    setBannerText(View.GONE, "")
                    true
                }

                R.id.products -> {
                    showFragment(app.productlist.ProductsFragment())
                    collapseHeader()
                    setBannerText(View.VISIBLE, getString(R.string.products_tab))
                    true
                }

                R.id.others -> {
                    showFragment(OthersFragment())
                    showImageAnimated(R.drawable.transparent_1_1)
                    collapseHeader()
                    setBannerText(View.VISIBLE, getString(R.string.others))
                    true
                }
                else -> true
            }
        }

        binding.imageView.setOnClickListener(MainClickListener(this, 0))
        binding.imgPage.setOnClickListener {
            animateImageScaleDown()
        }

        binding.btnUpdate.setOnClickListener {
            // The https store link is tried first; if no app can handle it, the http form of the
            // same link is tried, and a failure there is not caught.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + packageName
                        )
                    )
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            }
        }
        // The update bar starts hidden.
        binding.updateLayout.visibility = View.GONE
        // Called once here, so the timed header animation runs whichever tab is showing when its
        // delays end.
        scheduleAutoAdvance()

        // Both observers are registered before checkForUpdate is called below, so its results have
        // listeners to reach.
        viewModel.response.observe(this, MainUpdateObserver(this, 0))

        viewModel.checkUpdateSignal.observe(this, MainUpdateObserver(this, 1))

        // The flag and the token are stored as JSON text and parsed back with Gson.
        val firebaseTokenSentJson =
            PrefsProvider.getSecondaryPrefs().getValueString("isFcmTokenSent")
        val firebaseTokenSent: Boolean? = com.google.gson.GsonBuilder().create()
            .fromJson<Boolean>(firebaseTokenSentJson, Boolean::class.javaObjectType)
        val firebaseTokenJson =
            PrefsProvider.getSecondaryPrefs().getValueString("FirebaseToken")
        val firebaseToken = com.google.gson.GsonBuilder().create()
            .fromJson<String>(firebaseTokenJson, String::class.java)
        // Only whether a token exists is logged, never its value.
        Log.i("UBusinessFirebaseToken", if (firebaseToken.isNullOrEmpty()) "token missing" else "token present")

        // Sends only when the flag parses to exactly false: a null flag skips, as does an empty
        // token. For example, flag false with token present sends one request, while flag null
        // sends nothing.
        if (firebaseTokenSent == false && !firebaseToken.isNullOrEmpty()) {

            val firebaseReqBody = FirebaseReqBody()
            // With no device id the body keeps its own default deviceId.
            if(PaymentPathProvider.getDeviceId() !=null){
                firebaseReqBody.deviceId = PaymentPathProvider.getDeviceId()!!
            }
            firebaseReqBody.deviceType = "android"
            firebaseReqBody.firebaseToken = firebaseToken
            viewModel.firebaseToken(firebaseReqBody)

        }

        // Opened from a notification: the list screen is started on top of this one, which stays
        // underneath.
        if (intent.hasExtra("notificationId")) {


            val extras = intent.extras
            val notificationId = extras?.getString("notificationId")

            // An empty id keeps the user on the main screen; otherwise both body and id are copied
            // across as strings.
            if (!notificationId.isNullOrEmpty()) {

                val notificationIntent = Intent(this, NotificationListActivity::class.java)
                notificationIntent.putExtra("notificationBody",
                    intent.getExtras()?.getString("notificationBody")
                )
                notificationIntent.putExtra("notificationId",
                    intent.getExtras()?.getString("notificationId")
                )
                startActivity(notificationIntent)
            }
        }

        viewModel.checkForUpdate()

        requestNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ){ isGranted ->


        }


        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )
        // Asked on every onCreate while the permission is not granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {

            requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.dashboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The notification action opens the list, but super still runs and its result is what gets
        // returned.
        if (item.getItemId() == R.id.action_notification) {
            startActivity(Intent(this, NotificationListActivity::class.java))
        }

        return super.onOptionsItemSelected(item)
    }



    /**
     * Both posts are timed from the same moment, so the header reaches start after 1000 ms and
     * expanded after 6000 ms; neither is cancelled.
     */
    fun scheduleAutoAdvance() {
        // Plays the header animation after short delays
        Handler(Looper.getMainLooper()).postDelayed({
            binding.motionLayout.transitionToState(R.id.start)
        }, 1000)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.motionLayout.transitionToState(R.id.expanded)
        }, 6000)
    }

    private fun applyStatusBarColor(color: Int) {
        window.statusBarColor = color
        binding.toolbar.setBackgroundColor(color)
        binding.appBarLayout.setBackgroundColor(color)
    }

    /**
     * With start and end both set to collapsed the header can't move, and turning off interaction
     * stops swipes from driving it.
     */
    private fun collapseHeader() {
        binding.motionLayout.setInteractionEnabled(false)
        binding.motionLayout.setTransition(R.id.collapsed, R.id.collapsed)
    }

    private fun expandHeader() {
        // A transition from expanded to collapsed lets the header move between the two states
        // again.
        binding.motionLayout.setTransition(R.id.expanded, R.id.collapsed)
    }

    fun openCreateTab() {
        // ask the create tab to open the waiting list
        PrefsProvider.getPrimaryPrefs().save("openWaitingList", true)
        binding.bottomNavigationView.selectedItemId = R.id.create
        // The bar holds no create item, so the payments tab is shown here (as the dashboard's card does).
        showPayments()
    }

    /**
     * The 600 ms delay lets the scale-down animation play before the tab switches.
     * A screen left meanwhile switches once it is started again (its fragments can't change while
     * stopped), and a screen closed meanwhile not at all.
     */
    fun animateImageScaleDown() {
        // The scale_down animation is loaded fresh on each tap.
        val animation = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        binding.imgPage.startAnimation(animation)

        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch { withStarted { openCreateTab() } }
        }, 600)
    }

    fun showImageAnimated(resId: Int) {
        // The view is made visible before scale_up starts so the animation can be seen; every call
        // replays it.
        binding.imgPage.setImageResource(resId)
        binding.imgPage.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.scale_up)
        binding.imgPage.startAnimation(animation)
    }

    private fun showFragment(fragment: Fragment) {
        // replace drops whatever fragment is in the container, and nothing goes on the back stack,
        // so Back leaves the activity instead of returning to the last tab. commit() throws once
        // state is saved, which is why the delayed switch waits until the activity is started.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    /** The payments tab: history and templates (the dashboard's unsigned card opens it on the waiting list). */
    fun showPayments() {
        showFragment(app.payments.ui.PaymentsFragment())
        collapseHeader()
        setBannerText(View.VISIBLE, getString(R.string.payment_list_title))
    }

    private fun setBannerText(flag: Int, title: String) {
        // flag is a View visibility constant; callers hiding the banner pass an empty title with
        // it.
        binding.title.visibility = flag
        binding.title.text = title
    }
}
