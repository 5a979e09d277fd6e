/*
 * Holds file data where any field may be null.
 */
package app.filelist

data class FileModel(
    val contentId: String?,
    val fileExtension: String?,
    val fileName: String?,
    val fileSize: Long?
)
