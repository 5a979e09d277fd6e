/*
 * Passes the request to the service's unblockCard call; the extension itself is spelled
 * unBlockCard.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest

suspend fun AccountDao.unBlockCard(body: CardBlockUnblockRequest) = service.unblockCard(body)
