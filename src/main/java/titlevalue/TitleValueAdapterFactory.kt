package titlevalue

/**
 * Function value building a new, empty TitleValueAdapter on each call.
 */
internal val TitleValueAdapterFactory = { TitleValueAdapter() }
