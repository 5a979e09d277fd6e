/*
 * Uploads one image file and reports the result through the view model's state. An Error response
 * turns loading off and posts Error. A Success response converts each FileDTO into a FileModel and
 * assigns that list to images. It then turns loading off and posts ObjectCodeDataResult built from
 * objectCodeDto, contracts and the new images.
 */
package app.fragment3

import app.filelist.FileModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM
import retrofit2.Response

suspend fun uploadImageFileJob(viewModel: ObjectCodeVM, imagePath: String) {
    when(val response = viewModel.fileOperationsRepository.uploadObjectImageFiles(listOf(imagePath))){
        is ResponseWrapper.Error -> {
            viewModel.mutableState.setValue(ObjectCodeState.Loading(false))
            viewModel.mutableState.setValue(ObjectCodeState.Error(response.error))
        }
        is ResponseWrapper.Success -> {
            val responseData: Response<List<FileDTO>>? = response.value
            // If the response or its body is null, files stays null.
            val files = responseData?.body()?.let{
                it.map { fileDto ->
                    FileModel(
                        fileDto.contentId,
                        fileDto.fileExtension,
                        fileDto.fileName,
                        fileDto.fileSize
                    )
                }
            }
            // The list is assigned, not appended, so images holds only what this response
            // returned.
            viewModel.images = files
            viewModel.mutableState.setValue(ObjectCodeState.Loading(false))
            viewModel.mutableState.setValue(ObjectCodeState.ObjectCodeDataResult(
                viewModel.objectCodeDto,
                viewModel.contracts,
                viewModel.images
            ))
        }
    }
}
