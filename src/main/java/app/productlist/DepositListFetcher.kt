/*
 * Loads a page of a customer's deposits into mutableDeposits, setting a loading state first and
 * then the Resource that repository.getResult returns.
 */
package app.productlist

import app.corporate.remote.DepositListCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

suspend fun ProductViewModel.fetchDepositList(customerId: String, pageNum: Int, pageSize: Int) {
  this.mutableDeposits.value = Resource.loading()
  this.mutableDeposits.value =
    this.repository.getResult {
      DepositListCall(this.repository, customerId, pageNum, pageSize)()
    }
}
