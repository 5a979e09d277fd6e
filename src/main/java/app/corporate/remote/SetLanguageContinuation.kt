package app.corporate.remote

class SetLanguageContinuation(
    private val dao: SettingsDao,
    private val language: String
) {
    /**
     * The language string goes to setDeviceLanguage as-is, without validation.
     */
    suspend operator fun invoke(
    ): Any? {
        return dao.api.setDeviceLanguage(language)

    }
}
