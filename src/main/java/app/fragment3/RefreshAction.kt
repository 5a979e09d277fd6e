/*
 * Asks the fragment's view model to reload by sending the RefreshObjectCode intent when invoked.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class RefreshAction(val fragment: ObjectCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.withVM {
            onIntent(ObjectCodeIntent.RefreshObjectCode)
        }
    }
}
