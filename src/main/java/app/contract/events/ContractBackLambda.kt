/*
 * Wraps going back as a no-argument function that sends ContractEffect.Back to the fragment's view
 * model.
 */
package app.contract.events

import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment

class ContractBackLambda(private val fragment: ContractFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.handleEvent(ContractEffect.Back)
    }
}
