package app.fileviewer

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM
import okhttp3.ResponseBody

/**
 * Downloads file by code and updates ViewModel state with binary content
 */
internal suspend fun showFileCoroutine(
    vm: FileViewerVM,
    code: String
) {
    // Execute network request through data layer
    when (val resp = vm.fileOperationsRepository.downloadFile(code)) {

        // Handle successful file retrieval
        is ResponseWrapper.Success -> {
            // resp.value is nullable, so a missing response and a missing body both give null
            // here.
            val responseBody: ResponseBody? = resp.value?.body()
            // With a null body only loading ends. Loading(false) goes
            // out before Show, so observers see loading end first.
            responseBody?.let {
                // 1. Hide loading indicator
                vm.mutableState.value = ViewerState.Loading(false)
                // 2. Update state with file bytes for display
                vm.mutableState.value = ViewerState.Show(it)
            } ?: run { vm.mutableState.value = ViewerState.Loading(false) }
        }

        // Handle API errors
        is ResponseWrapper.Error -> {
            // Reset loading state
            vm.mutableState.value = ViewerState.Loading(false)
        }
    }
}
