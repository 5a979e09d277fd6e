/*
 * Declares file operations over okio sources and sinks: read, write, append, clear, copy, delete,
 * existence check and length. DEFAULT exposes OkHttp's system FileSystem.
 */
package app.storage

import java.io.File
import okhttp3.internal.io.FileSystem
import okio.Sink
import okio.Source

interface FileStorage {
    fun delete(file: File)
    fun openRead(file: File): Source
    fun openWrite(file: File): Sink
    fun clearFile(file: File)
    fun openAppend(file: File): Sink
    fun exists(file: File): Boolean
    fun copy(from: File, to: File)
    fun length(file: File): Long

    companion object {
        @JvmField
        val DEFAULT: FileSystem = FileSystem.SYSTEM
    }
}
