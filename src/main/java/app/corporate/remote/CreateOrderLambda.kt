/*
 * BusinessCardDao extension posting a CardOrderRequest to api.createCardOrder, wrapped by
 * getResult.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CardOrderRequest

suspend fun BusinessCardDao.createOrderLambda(request: CardOrderRequest) =
    getResult { api.createCardOrder(request) }
