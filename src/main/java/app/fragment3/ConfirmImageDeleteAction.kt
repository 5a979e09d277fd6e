/*
 * Sends a DeleteImageFile intent with the stored code through the fragment's view model when
 * invoked.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class ConfirmImageDeleteAction(val fragment: ObjectCodeFragment, val code: String) : () -> Unit {
    override fun invoke() {
        fragment.withVM {
            onIntent(ObjectCodeIntent.DeleteImageFile(code))
        }
    }
}
