package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

/**
 * Its b is passed with the mock body to i_2().c in uploadObjectImageFiles.
 */
class UploadObjectImageFilesTypeToken : nb.a_2<List<FileDTO>>()
