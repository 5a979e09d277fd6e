package app.productlist

import app.corporate.remote.CreditListCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

/**
 * Loading goes to mutableCredits first, and the repository result second.
 */
suspend fun ProductViewModel.fetchCreditList(customerId: String, pageNum: Int, pageSize: Int) {
  this.mutableCredits.j(Resource.loading())
  this.mutableCredits.j(
    this.repository.execute(
      CreditListCoroutine(this.repository, customerId, pageNum, pageSize, null)
    )
  )
}
