package app.company

import androidx.lifecycle.viewModelScope
import app.auth.DeleteFirebaseTokenTask
import app.coroutines.CoroutineLauncher
import az.unibank.mbanking.corporate.ui.other.ProfileActivity

class ProfileInputHandler(private val activity: ProfileActivity) :
    Function1<String, Unit> {

    /**
     * The input string is ignored; every call starts Firebase token deletion in the view model's
     * scope, which is cancelled with the view model.
     */
    override fun invoke(input: String) {
        CoroutineLauncher.launch(
            activity.viewModel.viewModelScope, null,
            DeleteFirebaseTokenTask(
                activity.viewModel, null
            )
        )
    }
}
