package app.files

import okhttp3.ResponseBody

/**
 * Its type is passed with the mock body to Gson().fromJson in downloadContact.
 */
class DownloadContactTypeToken : com.google.gson.reflect.TypeToken<ResponseBody>()
