/*
 * Carries a non-null key and verification code for a sign-status check.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.sign

data class CheckSignStatusRequest(var key: String, var verificationCode: String)
