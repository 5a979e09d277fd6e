/*
 * A no-argument callback that sends RefreshRequested to the fragment's view model each time it is
 * invoked.
 */
package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class ReloadAction(private val fragment: ActivityCodeFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.send(ActivityCodeEvent.RefreshRequested)
    }
}
