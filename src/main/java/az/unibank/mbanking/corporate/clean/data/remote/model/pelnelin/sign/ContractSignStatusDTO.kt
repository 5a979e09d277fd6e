/*
 * Holds nullable message, status message and verification code for a contract signing status.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign

data class ContractSignStatusDTO(
        var message: String?,
        var statusMessage: String?,
        var verificationCode: String?
)
