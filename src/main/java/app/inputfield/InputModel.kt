/*
 * Input row data. The short constructor sets errorText to null and isMain to false.
 */
package app.inputfield

data class InputModel(
    val id: Int,
    val text: String?,
    var isEditable: Boolean,
    val errorText: String?,
    val isMain: Boolean,
) {
    constructor(id: Int, text: String?, isEditable: Boolean) : this(
        id = id,
        text = text,
        isEditable = isEditable,
        errorText = null,
        isMain = false,
    )
}
