/*
 * Ignores the incoming string and launches deleteFirebaseTokenTask in the profile view model's
 * scope, tying the task to that view model's lifetime.
 */
package app.company

import androidx.lifecycle.viewModelScope
import app.auth.deleteFirebaseTokenTask
import kotlinx.coroutines.launch
import az.unibank.mbanking.corporate.ui.other.ProfileActivity

class ProfileInputHandler(private val activity: ProfileActivity) :
    Function1<String, Unit> {

    override fun invoke(input: String) {
        activity.viewModel.viewModelScope.launch {
            deleteFirebaseTokenTask(activity.viewModel)
        }
    }
}
