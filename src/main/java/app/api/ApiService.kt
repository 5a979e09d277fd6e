package app.api

/**
 * Reads the bundled mock answers of the repositories (a JSON text by asset name).
 */
interface ApiService {
    fun readMockJson(name: String): String

    fun mockResponse(name: String): String = readMockJson(name)
}
