/*
 * Handles back presses on the sign-contract fragment. If the screen was opened from a contract, it
 * pops the navigation stack; otherwise it resets the view model's sign state to Initial.
 */
package app.signcontract

import androidx.navigation.fragment.findNavController
import app.loading.CheckSignState
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment

// Lambda 2: logic based on `isFromContract` and `viewModel.handleEvent`
class BackPressAction(private val fragment: SignContractFragment) : Function0<Unit> {
    override operator fun invoke() {
        if (fragment.isFromContract) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.viewModel.handleEvent(CheckSignState.Initial)
        }
    }
}
