/*
 * Row state shown by InputAdapter. text and errorText are mutable so they can be updated in place.
 */
package app.inputfield

data class InputUiModel(
    val id: Int = 0,
    var text: String? = null,
    val isEditable: Boolean = true,
    val inputType: Int? = null,
    val inputHint: String? = null,
    val inputMaxLength: Int = 0,
    var errorText: String? = null,
    val isMain: Boolean = false
)
