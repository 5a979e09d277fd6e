/*
 * Sends the code and short code to the view model as a SendObjectCode intent with its last flag
 * set to true.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class SubmitCodeAndExitAction(val fragment: ObjectCodeFragment, val code: String, val shortCode: String) : () -> Unit {
    override fun invoke() {
        fragment.withVM {
            onIntent(ObjectCodeIntent.SendObjectCode(code, shortCode, true))
        }
    }
}
