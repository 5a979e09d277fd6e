/*
 * Builds an InputAdapter wired to an InputWithAddNew view. A remove click deletes the row at that
 * index. A text change writes the new text into the inputItems entry at the same index, so no
 * entry changes when the index is out of range.
 */
package app.inputfield

import az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew.InputWithAddNew

class CreateAdapterAction(
    private val inputView: InputWithAddNew,
) : () -> InputAdapter {
    override fun invoke(): InputAdapter {
        return InputAdapter(
            onRemoveClick = { index ->
                inputView.removeItemAt(index = index)
            },

            onTextChanged = { index, text ->
                inputView.inputItems.forEachIndexed { inputIndex, inputUiModel ->
                    if (inputIndex == index) {
                        inputUiModel.text = text
                    }
                }
            }
        )
    }
}
