/*
 * Carries a device id for token creation, with deviceType defaulting to android.
 */
package az.unibank.mbanking.corporate.data.model

data class CreateTokenRequestModel(
    var deviceId: String,
    var deviceType :String ="android"
)
