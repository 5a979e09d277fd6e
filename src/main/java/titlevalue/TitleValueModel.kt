package titlevalue

/**
 * Title may be null, which leaves the title view empty. Value is always required.
 */
internal data class TitleValueModel(
    val title: String?,
    val value: String,
)
