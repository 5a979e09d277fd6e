/*
 * Asks whether to delete the file with the given content id in a yes/no ChoiceDialog, passing
 * along a DeleteConfirmAction bound to that id and fragment.
 */
package activitycode.coroutines

import app.dialog.ChoiceDialog
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeFragment

class ShowDeleteDialog(private val fragment: ActivityCodeFragment) : (String) -> Unit {

    override fun invoke(contentId: String) {
        // All four texts are read from the fragment's resources at call time, and the dialog is
        // hosted by its childFragmentManager.
        ChoiceDialog(
            fragment.getString(R.string.attention),
            fragment.getString(R.string.question_delete),
            fragment.getString(R.string.yes),
            fragment.getString(R.string.no),
            DeleteConfirmAction(fragment, contentId),
        ).showDialog(fragment.childFragmentManager)
    }
}
