package app.files

import app.api.ApiService
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import be.i0_2
import hb.i_2

open class BaseRepository(
    val api: ApiService
) {

    /**
     * Never throws: any Throwable from networkCall becomes an Error holding only its localized
     * message, with the other ErrorModel fields null.
     */
    suspend fun <T : Any> apiCall(
        networkCall: suspend () -> i0_2<T>
    ): ResponseWrapper<i0_2<T>> = try {
        val response: i0_2<T>? = networkCall.invoke()
        // A null response also takes the error branch, where errorRaw is then null.
        if(response != null && response.a())
            ResponseWrapper.Success(response)
        else {
            // parse the error body into an ErrorModel
            val errorRaw = response?.c?.y()
            ResponseWrapper.Error(i_2().b(ErrorModel::class.java, errorRaw))
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        ResponseWrapper.Error(ErrorModel(null,null,null, throwable.localizedMessage))
    }

}
