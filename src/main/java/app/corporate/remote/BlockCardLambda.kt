/*
 * AccountDao extension that wraps service.blockCard in getResult, the same call
 * AccountDao.blockCard makes.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest

suspend fun AccountDao.blockCardLambda(cardBlockUnblockRequest: CardBlockUnblockRequest) =
    getResult { service.blockCard(cardBlockUnblockRequest) }
