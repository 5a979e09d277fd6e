package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

/**
 * Its type is passed with the mock body to Gson().fromJson in getFileList.
 */
class FileListTypeToken : com.google.gson.reflect.TypeToken<List<FileDTO>>()
