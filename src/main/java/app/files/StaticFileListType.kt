package app.files

import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations.FileDTO

import typeref.a_2

/**
 * Same supertype argument as FileListType, but a separate class and type.
 */
class StaticFileListType : a_2<List<FileDTO>>()
