/*
 * Looks up an object code through the view model's repository and, on success, combines the
 * returned code and shop name with the file list from vm.fetchFiles into one DataLoaded state. The
 * file fetch runs as an async child of the caller's scope and is awaited, so nothing is posted
 * until it ends. Loading(false) is then posted just before DataLoaded. An error posts only
 * Loading(false), and any other response kind posts nothing.
 */
package app.pelnelin.objectcode

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode.ObjectCodeDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

@Suppress("NAME_SHADOWING")
internal class GetObjectCodeDataCoroutine(
    private val vm: StaticObjectCodeVM,
    private val objectCode: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = vm.pelneLinRepository.getObjectCodeByKey(objectCode)) {
            is ResponseWrapper.Success -> {
                val response = response.value
                // A null value or body leaves data null, and DataLoaded is still posted with a
                // null code and shop name. A body of another type makes the cast throw.
                val data = response?.body() as ObjectCodeDTO?

                val resultCode = data?.code

                // Files are fetched by the requested objectCode, not by the returned code, even
                // when data is null.
                val fetchFiles: Deferred<List<FileModel>?> = scope.async {
                    vm.fetchFiles(objectCode = objectCode)
                }
                // The file list is awaited before any state is posted
                val objectDocs = fetchFiles.await()

                vm.mutableState.postValue(ObjectCodeState.Loading(false))
                vm.mutableState.postValue(
                    ObjectCodeState.DataLoaded(
                        objectCode = resultCode,
                        shopName = data?.shopName,
                        objectDocs = objectDocs
                    )
                )
            }

            is ResponseWrapper.Error -> {
                vm.mutableState.postValue(ObjectCodeState.Loading(false))
            }

            else -> {
            }
        }
    }
}
