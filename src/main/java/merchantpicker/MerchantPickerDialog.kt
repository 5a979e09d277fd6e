package merchantpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.fragment2.MerchantListFragment2
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.MerchantDTO

/**
 * Hosts the merchant list; the merchant it sends back under "requestKey"/"bundleKey" goes to
 * onSelected and the dialog closes.
 */
class MerchantPickerDialog(private val onSelected: (MerchantDTO?) -> Unit = {}) : DialogFragment() {
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, result ->
            onSelected(result.getSerializable("bundleKey") as? MerchantDTO)
            dismiss()
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(containerId, MerchantListFragment2()).commit()
        }
    }
}
