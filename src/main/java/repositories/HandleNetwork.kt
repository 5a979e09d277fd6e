package repositories

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import com.google.gson.Gson
import retrofit2.Response

/**
 * Runs one Soft-POS call: a successful response is Success, any other the parsed error body, and an
 * exception an Error with its message.
 */
suspend fun <T : Any> handleNetwork(call: suspend () -> Response<T>): ResponseWrapper<Response<T>> = try {
    val response = call()
    if (response.isSuccessful) {
        ResponseWrapper.Success(response)
    } else {
        ResponseWrapper.Error(Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) ?: ErrorModel())
    }
} catch (throwable: Throwable) {
    ResponseWrapper.Error(ErrorModel(message = throwable.localizedMessage))
}
