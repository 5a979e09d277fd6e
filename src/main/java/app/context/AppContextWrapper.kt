package app.context

import android.content.Context
import app.api.ApiService

/**
 * The application context as the Soft-POS repositories use it: reads a bundled mock JSON file
 * from the assets.
 */
class AppContextWrapper(val context: Context) : ApiService {
    override fun readMockJson(name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
