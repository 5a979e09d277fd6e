/*
 * Holds a key, verification code, status and a nullable boolean result.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode

data class SendObjectCodeDTO constructor(
    var key: String?,
    var result: Boolean?,
    var verificationCode: String?,
    var status: String?
)
