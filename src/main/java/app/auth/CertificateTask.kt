/*
 * Sets the certificate result to loading, then suspends while certificateCoroutine runs inside
 * getResult with the repository, token and body, and stores the outcome.
 */
package app.auth

import app.corporate.remote.certificateCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CertReqBody
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun certificateTask(viewModel: UserManagementViewModel, token: String, certBody: CertReqBody) {
    viewModel.mutableCertResult.value = Resource.loading()
    viewModel.mutableCertResult.value =
        viewModel.repository.getResult { certificateCoroutine(viewModel.repository, token, certBody) }
}
