package app.corporate.remote

/**
 * Status 1 carries data, 2 carries an error, and 3 is loading with neither.
 */
data class Resource<out T> constructor(
    val status: Int,
    val data: T?,
    val error: ErrorResponse?
) {
    companion object {
        fun loading(): Resource<Nothing> = Resource(3, null, null)
    }

    override fun toString(): String {
        return "Resource(status=" + ResourceStatus.nameOf(status) + ", data=" + data + ", throwable=" + error + ")"
    }
}
