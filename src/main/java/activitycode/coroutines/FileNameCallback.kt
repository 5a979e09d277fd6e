/*
 * Forwards each received file name to the fragment's view model as an AddNewFile event.
 */
package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class FileNameCallback(private val fragment: ActivityCodeFragment) : (String) -> Unit {

    override fun invoke(fileName: String) {
        fragment.viewModel.send(ActivityCodeEvent.AddNewFile(fileName))
    }
}
