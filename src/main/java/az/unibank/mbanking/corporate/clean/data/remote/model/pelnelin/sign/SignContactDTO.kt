/*
 * Holds a nullable key, result flag, verification code and status, none with a default.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign

data class SignContactDTO(var key: String?,var result: Boolean?,var verificationCode: String?,var status: String?)
