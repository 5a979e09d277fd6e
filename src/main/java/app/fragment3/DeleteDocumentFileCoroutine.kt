/*
 * Deletes a document file in the given scope and stores the result as the view model's contracts.
 * It then clears the loading flag and publishes the code, documents and images together.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeleteDocumentFileCoroutine(val viewModel: ObjectCodeVM, val fileName: String) {
    suspend operator fun CoroutineScope.invoke() {
        // Calling async and then await at once suspends until deleteFile returns. Its result
        // replaces the whole contracts field.
        viewModel.contracts = async {
            viewModel.deleteFile(fileName=fileName)
        }.await()
        // The loading flag is cleared first, so the combined result is the last state set.
        viewModel.mutableState.setValue(ObjectCodeState.Loading(isLoading = false))

        viewModel.mutableState.setValue(
            ObjectCodeState.ObjectCodeDataResult(
                objectCode = viewModel.objectCodeDto,
                objectDocs = viewModel.contracts,
                objectImages = viewModel.images
            )
        )
    }
}
