/*
 * Forwards the PIN-change OTP verification request to the service's verifyCardPinChangeOtp call.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest

suspend fun AccountDao.verifyOtpForCardPinChange(body: VerifyCardPinOtpRequest) = service.verifyCardPinChangeOtp(body)
