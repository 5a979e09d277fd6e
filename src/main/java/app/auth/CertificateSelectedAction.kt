/*
 * Ignores its string argument, dismisses the selector's dialog and opens AsanAuth2Activity,
 * passing the certificate result data and the selected org code.
 */
package app.auth

import android.content.Intent
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CertResult
import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity
import az.unibank.mbanking.corporate.ui.auth.AsanCertificateSelectorActivity

class CertificateSelectedAction(
    private val activity: AsanCertificateSelectorActivity,
    private val certResult: Resource<CertResult>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.dialog.dismiss()
        activity.startActivity(
            Intent(activity, AsanAuth2Activity::class.java)
                .putExtra("certResult", certResult.data)
                .putExtra("selectedTaxNumber", activity.orgCode ?: "")
        )
    }
}
