/*
 * Wraps a result as an integer status with optional data and an ErrorResponse. The factories fix
 * the codes: 1 for success, 2 for error and 3 for loading. Java callers can read the fields
 * directly or through the getters.
 */
package app.corporate.remote

data class Resource<out T> constructor(
    @JvmField val status: Int,
    @JvmField val data: T?,
    @JvmField val error: ErrorResponse?
) {
    fun getStatus(): Int = status
    fun getData(): T? = data
    fun getError(): ErrorResponse? = error

    companion object Factory {
        @JvmStatic
        fun loading(): Resource<Nothing> = Resource(3, null, null)

        /** The loading state as a value. */
        @JvmField
        val Loading: Resource<Nothing> = Resource(3, null, null)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(1, data, null)

        @JvmStatic
        fun <T> error(data: T? = null, errorResponse: ErrorResponse?): Resource<T> = Resource(2, data, errorResponse)
    }

    override fun toString(): String {
        // ResourceStatus.nameOf turns the numeric code into a readable name.
        return "Resource(status=" + ResourceStatus.nameOf(status) + ", data=" + data + ", throwable=" + error + ")"
    }
}
