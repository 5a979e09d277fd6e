package app.files

import okhttp3.ResponseBody
import com.google.gson.reflect.TypeToken

/**
 * Type argument is ResponseBody from http.body rather than a pelnelin DTO.
 */
class ResponseType : TypeToken<ResponseBody>()
