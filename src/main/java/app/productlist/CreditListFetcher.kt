/*
 * Loads a page of a customer's credits into mutableCredits, publishing a loading state first and
 * then the Resource returned by repository.getResult.
 */
package app.productlist

import app.corporate.remote.CreditListCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

suspend fun ProductViewModel.fetchCreditList(customerId: String, pageNum: Int, pageSize: Int) {
  this.mutableCredits.value = Resource.loading()
  this.mutableCredits.value =
    this.repository.getResult {
      CreditListCoroutine(this.repository, customerId, pageNum, pageSize)()
    }
}
