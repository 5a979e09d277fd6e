package app.storage

import java.io.File
import viewbinding.ViewBindings
import fileio.FileHandle
import fileio.FileInfo

interface FileStorage {
    fun delete(file: File)
    fun openRead(file: File): FileInfo
    fun openWrite(file: File): FileHandle
    fun clearFile(file: File)
    fun openAppend(file: File): FileHandle
    fun exists(file: File): Boolean
    fun copy(from: File, to: File)
    fun length(file: File): Long

    companion object {
        @JvmField
        val DEFAULT: ViewBindings = ViewBindings()
    }
}
