package app.auth

import androidx.lifecycle.Observer
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.InitialPasswordFragment

/**
 * Kind 0 follows a password check, any other kind the recovery request: progress while loading,
 * the error dialog on failure, and on success the progress is hidden.
 */
class InitialPasswordObserver(private val fragment: InitialPasswordFragment, private val kind: Int) :
    Observer<Resource<Any>> {

    override fun onChanged(value: Resource<Any>) {
        when (value.status - 1) {
            0 -> fragment.hideProgressDialog()
            1 -> {
                fragment.hideProgressDialog()
                fragment.handleErrorResponse(value.error, null)
            }
            2 -> fragment.showProgressDialog()
        }
    }
}
