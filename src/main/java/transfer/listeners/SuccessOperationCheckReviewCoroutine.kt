/*
 * Marks checkCanReviewResult as loading, then suspends for the rate-us check call and stores its
 * wrapped result.
 */
package transfer.listeners

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel

suspend fun SuccessOperationViewModel.checkCanReview() {
    checkCanReviewResult.value = Resource.loading()
    checkCanReviewResult.setValue(
        dataSource.getResult { dataSource.api.getRateUs() }
    )
}
