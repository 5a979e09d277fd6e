/*
 * Describes a file by content ID, name, extension and byte size, all nullable.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.fileoperations

data class FileDTO(
    var contentId: String?,
    var fileExtension: String?,
    var fileName: String?,
    var fileSize: Long?,
)
