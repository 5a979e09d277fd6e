/*
 * Sets the result to loading first, so observers see that state. The value is then replaced by
 * whatever repository.getResult returns for an OrderCreditCall built from the card PAN and expiry.
 */
package app.ui.credit

import app.corporate.remote.OrderCreditCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CreditOrderReqBody
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderViewModel

suspend fun orderLoan(viewModel: CreditOrderViewModel, cardPan: String, cardExpire: String) {
    viewModel.mutableResult.value = Resource.loading()
    val data = CreditOrderReqBody(cardPan, cardExpire)
    viewModel.mutableResult.value = viewModel.repository.getResult { OrderCreditCall(viewModel.repository, data)() }
}
