/*
 * Handles a budget level pick by posting the item and the fragment's source under the result key
 * "requestKey". It then pops the picker off the navigation back stack, so the screen listening for
 * that key receives the result.
 */
package transfer.listeners

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem
import az.unibank.mbanking.corporate.ui.create.transfer.BudgetLevelClassificationPickerFragment

class BudgetLevelSelectedHandler(
    private val fragment: BudgetLevelClassificationPickerFragment
) : (BudgetLevelItem) -> Unit {
    override fun invoke(item: BudgetLevelItem) {
        fragment.setFragmentResult(
            "requestKey", bundleOf(
                "item" to item,
                "source" to fragment.source
            )
        )
        fragment.findNavController().popBackStack()
    }

}
