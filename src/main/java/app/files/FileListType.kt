/*
 * Captures the generic type List<FileDTO> at runtime so Gson can parse a JSON array of files.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

import com.google.gson.reflect.TypeToken

class FileListType : TypeToken<List<FileDTO>>()
