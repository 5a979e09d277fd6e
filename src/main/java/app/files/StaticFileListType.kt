/*
 * Captures the same List<FileDTO> type as FileListType, so Gson can parse a JSON array of files.
 */
package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

import com.google.gson.reflect.TypeToken

class StaticFileListType : TypeToken<List<FileDTO>>()
