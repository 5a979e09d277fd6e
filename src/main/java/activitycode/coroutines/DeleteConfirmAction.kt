/*
 * When invoked, sends a DeleteFile event for the stored content id to the fragment's view model;
 * ShowDeleteDialog hands it to ChoiceDialog.
 */
package activitycode.coroutines

import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class DeleteConfirmAction(private val fragment: ActivityCodeFragment, private val contentId: String) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.send(ActivityCodeEvent.DeleteFile(contentId))
    }
}
