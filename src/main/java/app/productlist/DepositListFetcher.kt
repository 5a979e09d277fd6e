package app.productlist

import app.corporate.remote.DepositListCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.products.ProductViewModel

/**
 * Loading goes to mutableDeposits first, and the repository result second.
 */
suspend fun ProductViewModel.fetchDepositList(customerId: String, pageNum: Int, pageSize: Int) {
  this.mutableDeposits.j(Resource.loading())
  this.mutableDeposits.j(
    this.repository.execute(
      DepositListCall(this.repository, customerId, pageNum, pageSize, null)
    )
  )
}
