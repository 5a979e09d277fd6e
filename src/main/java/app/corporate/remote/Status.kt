package app.corporate.remote

/**
 * The status codes a Resource carries: 1 data, 2 error, 3 loading.
 */
object Status {
    const val SUCCESS = 1
    const val ERROR = 2
    const val LOADING = 3
}

typealias ResultStatus = Status

/**
 * Helpers over a Resource status code: its name, and its position (0 success, 1 error, 2 loading).
 */
object ResourceStatus {
    @JvmStatic
    fun nameOf(status: Int): String = when (status) {
        Status.SUCCESS -> "SUCCESS"
        Status.ERROR -> "ERROR"
        Status.LOADING -> "LOADING"
        else -> "null"
    }

    @JvmStatic
    fun ordinal(status: Int): Int = status - 1
}
