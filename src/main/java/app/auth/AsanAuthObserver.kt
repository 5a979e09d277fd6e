package app.auth

import android.content.Intent
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.base.PrefsProvider
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.UserToken
import az.unibank.mbanking.corporate.ui.auth.AsanAuth2Activity
import az.unibank.mbanking.corporate.ui.auth.PinSetterActivity
import session.PaymentPathProvider

/**
 * Observer of AsanAuth2Activity. Kind 0 follows the agreement signing status: once signed, the
 * session token is requested for the chosen company; expired, cancelled or failed requests end in
 * a dialog that leaves the screen; an outstanding one is checked again 2 s later. Any other kind
 * stores the issued token and the registration token and opens the PIN setup.
 */
class AsanAuthObserver(private val activity: AsanAuth2Activity, private val kind: Int) : Observer<Resource<Any?>> {

    override fun onChanged(value: Resource<Any?>) {
        when (value.status - 1) {
            1 -> {
                activity.hideProgress()
                activity.showErrorResponse(value.error)
                return
            }
            2 -> {
                if (kind != 0) activity.showProgress()
                return
            }
        }
        if (kind == 0) {
            val result = value.data as AsanSignResult? ?: return
            when (result.statusMessage) {
                "SIGNATURE_CREATED" -> activity.viewModel.createToken(
                    "Bearer ${activity.certResult?.registrationToken}",
                    activity.deviceId ?: "",
                    activity.selectedTaxNumber ?: ""
                )
                "OUTSTANDING_TRANSACTION" -> activity.scheduleExpiryCheck(2_000L)
                "EXPIRED_TRANSACTION" -> BaseActivity.showDialogWithCallback(
                    activity, activity.getString(R.string.attention),
                    activity.getString(R.string.asan_expire_message), AsanAuth2BackHandlerOne(activity)
                )
                "USER_CANCEL" -> BaseActivity.showDialogWithCallback(
                    activity, activity.getString(R.string.attention),
                    activity.getString(R.string.asan_canceled), AsanAuth2BackHandlerTwo(activity)
                )
                else -> BaseActivity.showDialogWithCallback(
                    activity, activity.getString(R.string.attention),
                    activity.getString(R.string.asan_other_error_message), AsanAuth2BackHandlerThree(activity)
                )
            }
        } else {
            activity.hideProgress()
            val token = value.data as UserToken? ?: return
            PaymentPathProvider.saveUserToken(token)
            PrefsProvider.primaryPrefs.put(activity.certResult?.registrationToken, "RegistrationToken")
            activity.startActivity(Intent(activity, PinSetterActivity::class.java))
            activity.finish()
        }
    }
}
