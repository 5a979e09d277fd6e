/*
 * Marks reviewResult as loading, then suspends while sending the review request and stores the
 * wrapped response, so observers see loading first.
 */
package transfer.listeners

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.InAppReviewRequest
import az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel

suspend fun SuccessOperationViewModel.review(
    request: InAppReviewRequest
) {
    reviewResult.value = Resource.loading()
    reviewResult.setValue(
        dataSource.getResult { dataSource.api.rateUs(request) }
    )
}
