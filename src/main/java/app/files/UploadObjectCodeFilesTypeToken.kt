package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

/**
 * Its type is passed with the mock body to Gson().fromJson in uploadObjectCodeFiles.
 */
class UploadObjectCodeFilesTypeToken : com.google.gson.reflect.TypeToken<List<FileDTO>>()
