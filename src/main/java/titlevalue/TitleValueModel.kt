/*
 * One adapter row: title is nullable, value is required.
 */
package titlevalue

data class TitleValueModel(
    val title: String?,
    val value: String,
)
