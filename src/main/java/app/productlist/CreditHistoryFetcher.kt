/*
 * Loads one page of a credit's history into mutableCreditHistory: it first publishes a loading
 * state, then replaces it with the Resource that repository.getResult returns for the call.
 */
package app.productlist

import app.corporate.remote.CreditHistoryCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

suspend fun ProductViewModel.fetchCreditHistory(creditId: String, customerId: String, pageNum: Int, pageSize: Int) {
  this.mutableCreditHistory.value = Resource.loading()
  this.mutableCreditHistory.value =
    this.repository.getResult {
      CreditHistoryCoroutine(this.repository, creditId, customerId, pageNum, pageSize)()
    }
}
