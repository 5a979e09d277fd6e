/*
 * Represents a result as either Success holding a value or Error holding an ErrorModel.
 */
package az.unibank.mbanking.corporate.clean.data.remote.core

sealed class ResponseWrapper<out T> {
    data class Success<T>(val value: T) : ResponseWrapper<T>()
    /**
     * Because Error extends ResponseWrapper<Nothing> and T is declared out, one Error value fits
     * any ResponseWrapper<T>.
     */
    data class Error(val error: ErrorModel) : ResponseWrapper<Nothing>()
}
