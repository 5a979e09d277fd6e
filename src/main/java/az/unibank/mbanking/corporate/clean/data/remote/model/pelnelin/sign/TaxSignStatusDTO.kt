/*
 * Holds nullable code, message and status message for a tax signing status.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign

data class TaxSignStatusDTO(var code: String?,var message: String?,var statusMessage: String?)
