/*
 * Loads a page of a deposit's history for the given start and end dates into
 * mutableDepositHistory. Observers first see a loading state, which the Resource from
 * repository.getResult then replaces.
 */
package app.productlist

import app.corporate.remote.DepositHistoryCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

suspend fun ProductViewModel.fetchDepositHistory(
  customerId: String,
  depositId: String,
  startDate: String,
  endDate: String,
  pageNum: Int,
  pageSize: Int
) {
  this.mutableDepositHistory.value = Resource.loading()
  this.mutableDepositHistory.value =
    this.repository.getResult {
      DepositHistoryCall(
        this.repository,
        customerId,
        depositId,
        startDate,
        endDate,
        pageNum,
        pageSize
      )()
    }
}
