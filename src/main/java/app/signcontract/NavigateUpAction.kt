/*
 * A callable action that leaves the sign-contract screen by navigating up, for use where a
 * Function0 callback is expected.
 */
package app.signcontract

import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment

// Lambda 1: calls `fragment.findNavController().navigateUp()`
class NavigateUpAction(private val fragment: SignContractFragment) : Function0<Unit> {
    override operator fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
