package app.files

import app.api.ApiService
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import retrofit2.Response
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository(
    val api: ApiService
) {

    /**
     * Throws only CancellationException: any other Throwable from networkCall becomes an Error holding only its localized
     * message, with the other ErrorModel fields null.
     */
    suspend fun <T : Any> apiCall(
        networkCall: suspend () -> Response<T>
    ): ResponseWrapper<Response<T>> = try {
        val response: Response<T>? = networkCall.invoke()
        // A null response also takes the error branch, where errorRaw is then null.
        if(response != null && response.isSuccessful)
            ResponseWrapper.Success(response)
        else {
            // parse the error body into an ErrorModel
            val errorRaw = response?.errorBody()?.string()
            ResponseWrapper.Error(Gson().fromJson(errorRaw, ErrorModel::class.java))
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        throwable.printStackTrace()
        ResponseWrapper.Error(ErrorModel(null,null,null, throwable.localizedMessage))
    }

}
