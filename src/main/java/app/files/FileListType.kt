package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

import typeref.a_2

/**
 * Fixing List<FileDTO> in the supertype keeps it readable by reflection despite erasure.
 */
class FileListType : a_2<List<FileDTO>>()
