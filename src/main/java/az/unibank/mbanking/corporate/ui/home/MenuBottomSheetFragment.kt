/*
 * Builds the menu at run time. onCreateView inflates bottom_sheet_dialog as a LinearLayout and
 * calls addItem once per destination, so the rows appear in call order. Each row is a
 * menu_sheet_item TextView; a tap starts its activity and closes the sheet.
 */
package az.unibank.mbanking.corporate.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.notifications.NotificationListActivity
import az.unibank.mbanking.corporate.ui.other.ExchangeRatesActivity
import az.unibank.mbanking.corporate.ui.other.ProfileActivity
import az.unibank.mbanking.corporate.ui.other.settings.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The system menu of the bottom navigation: profile, settings, exchange rates and notifications.
 */
class MenuBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root must be a LinearLayout, or the cast throws.
        val root = inflater.inflate(R.layout.bottom_sheet_dialog, container, false) as LinearLayout
        addItem(inflater, root, R.string.profile_title, ProfileActivity::class.java)
        addItem(inflater, root, R.string.settings, SettingsActivity::class.java)
        addItem(inflater, root, R.string.exchange_rates_title, ExchangeRatesActivity::class.java)
        addItem(inflater, root, R.string.notifications_title, NotificationListActivity::class.java)
        return root
    }

    private fun addItem(inflater: LayoutInflater, root: LinearLayout, title: Int, target: Class<*>) {
        // Inflated against root only to get LayoutParams; the addView below appends it after the
        // rows already added.
        val item = inflater.inflate(R.layout.menu_sheet_item, root, false) as TextView
        item.setText(title)
        item.setOnClickListener {
            // requireContext throws if the fragment is no longer attached when the tap arrives.
            startActivity(Intent(requireContext(), target))
            // Dismissing after the launch means the sheet is gone when the user comes back.
            dismiss()
        }
        root.addView(item)
    }
}
