/*
 * Holds a key, status and verification code, each mutable and nullable.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode

data class TaxCodeDTO constructor(
    var key: String?,
    var status: String?,
    var verificationCode: String?
)
