/*
 * Defines bindings for dashboard rows, story tiles and several activity screens. Each is a Kotlin
 * class whose @JvmField properties Java reads as plain fields. Most have a companion bind or
 * inflate that looks children up through MainBinding.find and passes them straight to the
 * constructor, while NotificationRowBinding has no factory and is built by its caller. Three
 * screens share NotificationListBinding.NotificationToolbarBinding for their toolbar and title;
 * the settings screen uses its own toolbar holder, whose title is typed Any.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import az.unibank.mbanking.corporate.R

/** Binding for last_actions_item: one payment row of the dashboard's last actions. */
class LastActionItemBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val titleView: TextView,
    @JvmField val txtDescription: TextView,
    @JvmField val txtAmount: TextView
) : ViewBinding {
    /**
     * Returns the same object as asRelativeLayout, typed as View to satisfy ViewBinding.
     */
    override fun getRoot(): View = rootView
    fun asRelativeLayout(): RelativeLayout = rootView

    companion object {
        /**
         * The title view comes from R.id.txtTitle, although the property is named titleView. The
         * root cast throws ClassCastException unless the row root is a RelativeLayout.
         */
        @JvmStatic
        fun bind(view: View) = LastActionItemBinding(
            view as RelativeLayout,
            MainBinding.find(view, R.id.txtTitle),
            MainBinding.find(view, R.id.txtDescription),
            MainBinding.find(view, R.id.txtAmount)
        )
    }
}

/** Binding for story_item: a story tile (an image in a tinted card). */
class StoryItemBinding(
    @JvmField val container: CardView,
    @JvmField val pagerView: CardView,
    @JvmField val tabsRef: ImageView
) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        /**
         * The root card is passed twice, so container and pagerView are the same CardView. Only
         * the image is looked up.
         */
        @JvmStatic
        fun bind(view: View) = StoryItemBinding(view as CardView, view, MainBinding.find(view, R.id.story_image))
    }
}

/** Binding for activity_story: the story container (firstView) and the close button (secondView). */
class StoryActivityBinding(
    @JvmField val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val firstView: Any,
    @JvmField val secondView: Any
) : ViewBinding {
    override fun getRoot(): View = rootView
    /**
     * Gives callers the root typed as ConstraintLayout rather than View.
     */
    fun asConstraintLayout() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): StoryActivityBinding {
            // Inflated with a null parent, so the root gets no layout parameters from the
            // inflater.
            val view = inflater.inflate(R.layout.activity_story, null, false)
            // Both children are looked up with find<View>, so the properties hold plain Views
            // behind the Any type, and callers must cast them.
            return StoryActivityBinding(
                view as androidx.constraintlayout.widget.ConstraintLayout,
                MainBinding.find<View>(view, R.id.storyContainer),
                MainBinding.find<View>(view, R.id.imgClose)
            )
        }
    }
}

/** Binding for activity_settings: toolbar, current language row, change-PIN row, biometrics switch. */
class SettingsBinding(
    @JvmField val rootView: android.widget.LinearLayout,
    @JvmField val toolbar: SettingsToolbarBinding,
    @JvmField val txtLastLoginDate: TextView,
    @JvmField val rltLanguage: View,
    @JvmField val rltNotification: View,
    @JvmField val biometricSwitch: androidx.appcompat.widget.SwitchCompat
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The toolbar of the screen and its title (secondView). */
    class SettingsToolbarBinding(@JvmField val root: androidx.appcompat.widget.Toolbar, @JvmField val secondView: Any)

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): SettingsBinding {
            // The settings toolbar holder takes the toolbar and its title view. The title is
            // requested as View and stored as Any.
            val view = inflater.inflate(R.layout.activity_settings, null, false)
            return SettingsBinding(
                view as android.widget.LinearLayout,
                SettingsToolbarBinding(MainBinding.find(view, R.id.toolbar), MainBinding.find<View>(view, R.id.txtToolbarTitle)),
                MainBinding.find(view, R.id.txtLastLoginDate),
                MainBinding.find(view, R.id.rltLanguage),
                MainBinding.find(view, R.id.rltNotification),
                MainBinding.find(view, R.id.biometricSwitch)
            )
        }
    }
}

/** Binding for activity_notification_list: the toolbar with its title and the list. */
class NotificationListBinding(
    @JvmField val constRoot: android.widget.LinearLayout,
    @JvmField val contentBinding: NotificationToolbarBinding,
    @JvmField val itemList: androidx.recyclerview.widget.RecyclerView
) : ViewBinding {
    override fun getRoot(): View = constRoot

    /** The toolbar of the list and its title. */
    class NotificationToolbarBinding(@JvmField val toolbar: androidx.appcompat.widget.Toolbar, @JvmField val secondView: TextView)

    companion object {
        /**
         * Binds a view that is already inflated, unlike the sibling screens here that inflate
         * their own layout. In this holder the toolbar title is stored as a TextView.
         */
        @JvmStatic
        fun bind(view: View) = NotificationListBinding(
            view as android.widget.LinearLayout,
            NotificationToolbarBinding(MainBinding.find(view, R.id.toolbar), MainBinding.find(view, R.id.txtToolbarTitle)),
            MainBinding.find(view, R.id.itemList)
        )
    }
}

/** Binding for notification_list_item: unread marker, title, body and date. */
class NotificationRowBinding(
    @JvmField val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val icTemplate: ImageView,
    @JvmField val txtDetails: TextView,
    @JvmField val txtMerchant: TextView,
    @JvmField val txtTitle: TextView
) : ViewBinding {
    /**
     * No companion bind exists for this row, so its caller builds it through the constructor,
     * passing the root and all four children.
     */
    override fun getRoot(): View = rootView
}

/** Binding for activity_exchange_rates: toolbar with title, tabs and the pager. */
class ExchangeRatesBinding(
    @JvmField val rootView: android.widget.LinearLayout,
    @JvmField val toolbarView: NotificationListBinding.NotificationToolbarBinding,
    @JvmField val tabsRef: com.google.android.material.tabs.TabLayout,
    @JvmField val pagerView: androidx.viewpager2.widget.ViewPager2
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): ExchangeRatesBinding {
            val view = inflater.inflate(R.layout.activity_exchange_rates, null, false)
            // Reuses the notification list's toolbar holder and reads the same toolbar and
            // txtToolbarTitle IDs inside this layout. tabsRef is the TabLayout and pagerView is
            // the ViewPager2.
            return ExchangeRatesBinding(
                view as android.widget.LinearLayout,
                NotificationListBinding.NotificationToolbarBinding(MainBinding.find(view, R.id.toolbar), MainBinding.find(view, R.id.txtToolbarTitle)),
                MainBinding.find(view, R.id.tabLayout),
                MainBinding.find(view, R.id.viewPager)
            )
        }
    }
}

/** Binding for activity_profile: toolbar, company name, version, choose company and log-out rows. */
class ProfileLayoutBinding(
    @JvmField val rootView: android.widget.LinearLayout,
    @JvmField val toolbarView: NotificationListBinding.NotificationToolbarBinding,
    @JvmField val txtCompanyName: TextView,
    @JvmField val version: TextView,
    @JvmField val chooseCompany: View,
    @JvmField val logoutView: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): ProfileLayoutBinding {
            val view = inflater.inflate(R.layout.activity_profile, null, false)
            // Uses the same toolbar pattern as the exchange-rates screen. chooseCompany and
            // logoutView are kept as plain Views, so only View methods can be reached on them
            // without a cast.
            return ProfileLayoutBinding(
                view as android.widget.LinearLayout,
                NotificationListBinding.NotificationToolbarBinding(MainBinding.find(view, R.id.toolbar), MainBinding.find(view, R.id.txtToolbarTitle)),
                MainBinding.find(view, R.id.txtCompanyName),
                MainBinding.find(view, R.id.version),
                MainBinding.find(view, R.id.chooseCompany),
                MainBinding.find(view, R.id.logoutView)
            )
        }
    }
}
