/*
 * Non-null file row data; any field left out defaults to empty text or a size of zero.
 */
package app.filelist

data class FileUiModel(
    val contentId: String = "",
    val fileExtension: String = "",
    val fileName: String = "",
    val fileSize: Long = 0L
)
