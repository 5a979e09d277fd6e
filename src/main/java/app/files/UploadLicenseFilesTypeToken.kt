package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

/**
 * Its b is passed with the mock body to i_2().c in uploadLicenseFiles.
 */
class UploadLicenseFilesTypeToken : nb.a_2<List<FileDTO>>()
