/*
 * Handles a tap on an onboarding tile. For a nonzero serviceType it builds an info-page URL from
 * the fragment's baseUrl and that type. It then opens WebViewActivity with the URL, the tile's
 * title text and two boolean flags. Tiles with serviceType 0 are ignored.
 */
package onboarding

import android.content.Intent
import az.unibank.mbanking.corporate.clean.ui.pelnelin.onboarding.OnboardTapToPhoneFragment
import az.unibank.mbanking.corporate.ui.auth.WebViewActivity

class ServiceRequestAction(val fragment: OnboardTapToPhoneFragment):(PosOnboardUiModel)->Unit {
    override fun invoke(item: PosOnboardUiModel) {
        val serviceType = item.serviceType
        // 0 means the item has no service request page
        if (serviceType != 0) {
            // For serviceType 3 this gives baseUrl followed by
            // "file/service-request/info.html?type=3". No separator is added, so baseUrl must end
            // with its own slash.
            val value = "${fragment.baseUrl}file/service-request/info.html?type=$serviceType"
            // requireActivity throws if the fragment is not attached, so this must run while it is
            // on screen.
            Intent(fragment.requireActivity(), WebViewActivity::class.java).apply {
                putExtra("url", value)
                putExtra("title", fragment.getString(item.titleResId))
                putExtra("closeButtonVisible", true)
                putExtra("addHeaderToken", true)
                fragment.startActivity(this)
            }
        }
    }
}
