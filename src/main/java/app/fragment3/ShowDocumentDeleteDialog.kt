/*
 * Shows a two-choice dialog built from localized strings in the fragment's child fragment manager.
 * Its onYesClick callback is a ConfirmDocumentDeleteAction bound to the given content id.
 */
package app.fragment3

import app.dialog.ChoiceDialog
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class ShowDocumentDeleteDialog(val fragment: ObjectCodeFragment) : (String) -> Unit {
    override fun invoke(contentId: String) {
        ChoiceDialog(fragment.getString(R.string.attention), fragment.getString(R.string.question_delete),
            fragment.getString(R.string.yes), fragment.getString(R.string.no),
            onYesClick = ConfirmDocumentDeleteAction(fragment, contentId)
        ).showDialog(fragment.childFragmentManager)
    }
}
