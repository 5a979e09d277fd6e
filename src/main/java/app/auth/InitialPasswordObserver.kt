package app.auth

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.InitialPasswordFragment

/**
 * Kind 0 follows a password check, any other kind the recovery request: progress while loading,
 * the error dialog on failure. On success the progress is hidden, and a checked password goes on
 * to setting the new password with the same arguments.
 */
class InitialPasswordObserver(private val fragment: InitialPasswordFragment, private val kind: Int) :
    Observer<Resource<Any>> {

    override fun onChanged(value: Resource<Any>) {
        when (value.status - 1) {
            0 -> {
                fragment.hideProgressDialog()
                if (kind == 0) fragment.findNavController().navigate(
                    R.id.action_initialPasswordFragment_to_setPasswordFragment,
                    bundleOf(
                        "registrationToken" to fragment.registrationToken,
                        "phoneNumber" to fragment.phoneNumber,
                        "tin" to fragment.tin
                    )
                )
            }
            1 -> {
                fragment.hideProgressDialog()
                fragment.handleErrorResponse(value.error, null)
            }
            2 -> fragment.showProgressDialog()
        }
    }
}
