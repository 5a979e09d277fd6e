/*
 * Captures a rename body so invoke repeats the credit rename call through CreditDao's service.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.UpdateCreditNameReqBody

class UpdateCreditNameContinuation(
    private val creditDao: CreditDao,
    private val updateBody: UpdateCreditNameReqBody
) {
    suspend fun invoke() = creditDao.service.renameCredit(updateBody)
}
