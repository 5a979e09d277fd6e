/*
 * When invoked, sends the language to the device-language API and returns the typed Retrofit
 * response instead of Any.
 */
package app.corporate.remote

class SetLanguageContinuation(
    private val dao: DeviceLanguageApiHolder,
    private val language: String
) {
    suspend operator fun invoke(
    ): retrofit2.Response<az.unibank.mbanking.corporate.data.model.BulkPaymentApproveOtp> {
        return dao.api.setDeviceLanguage(language)

    }
}
