package status

/**
 * The status of an app.corporate.remote.Resource (1 data, 2 error, 3 loading), its name, and the
 * order the observers switch on: ordinal gives 0 for data, 1 for error, 2 for loading and -1 for
 * any other value. app.corporate.remote names it Status, ResultStatus and ResourceStatus.
 */
object ResultStatus {
    const val SUCCESS = 1
    const val ERROR = 2
    const val LOADING = 3

    @JvmStatic
    fun ordinal(status: Int): Int = when (status) {
        SUCCESS -> 0
        ERROR -> 1
        LOADING -> 2
        else -> -1
    }

    @JvmStatic
    fun nameOf(status: Int): String = when (status) {
        SUCCESS -> "SUCCESS"
        ERROR -> "ERROR"
        LOADING -> "LOADING"
        else -> "null"
    }
}
