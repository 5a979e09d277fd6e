package repositories

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import com.google.gson.Gson
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one Soft-POS call: a successful response is Success, any other the parsed error body, and an
 * exception other than cancellation an Error with its message.
 */
suspend fun <T : Any> handleNetwork(call: suspend () -> Response<T>): ResponseWrapper<Response<T>> = try {
    val response = call()
    if (response.isSuccessful) {
        ResponseWrapper.Success(response)
    } else {
        ResponseWrapper.Error(Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) ?: ErrorModel())
    }
} catch (throwable: Throwable) {
    if (throwable is CancellationException) throw throwable
    ResponseWrapper.Error(ErrorModel(message = throwable.localizedMessage))
}
