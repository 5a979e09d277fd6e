package merchantpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import addmerchant.ui.AddNewMerchantFragment
import app.fragment2.MerchantListFragment2
import app.newuser.MerchantSelectedHandler
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserFragment
import com.google.android.material.tabs.TabLayout

/**
 * Hosts the merchant list and, on its second tab, the form that adds a merchant; the merchant
 * either sends back under "requestKey"/"bundleKey" goes to onSelected and the dialog closes.
 * The system recreates it with no onSelected; the new-user form it was opened from (and that is
 * recreated with it) then takes the merchant.
 */
class MerchantPickerDialog(private val onSelected: ((MerchantDTO?) -> Unit)? = null) : DialogFragment() {
    private var containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { containerId = it.getInt("containerId", containerId) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    /** The tabs: 0 the merchant list, 1 a new merchant. */
    lateinit var tabs: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        tabs = TabLayout(inflater.context)
        tabs.addTab(tabs.newTab().setText(R.string.merchant_from_list))
        tabs.addTab(tabs.newTab().setText(R.string.merchant_add_new))
        root.addView(tabs)
        root.addView(FrameLayout(inflater.context).apply { id = containerId },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, result ->
            (onSelected ?: MerchantSelectedHandler(parentFragment as AddNewUserFragment))(result.getSerializable("bundleKey") as? MerchantDTO)
            dismiss()
        }
        if (savedInstanceState == null) show(0)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun show(tab: Int) {
        childFragmentManager.beginTransaction()
            .replace(containerId, if (tab == 0) MerchantListFragment2() else AddNewMerchantFragment())
            .commit()
    }
}
