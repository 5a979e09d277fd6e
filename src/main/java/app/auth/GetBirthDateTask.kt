/*
 * Marks the birth date event as loading, then stores the resource getResult produces from invoking
 * BirthDateCoroutine with the token.
 */
package app.auth

import app.corporate.remote.BirthDateCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun getBirthDateTask(viewModel: UserManagementViewModel, token: String) {
    viewModel.birthDateEvent.value = Resource.loading()
    viewModel.birthDateEvent.value = viewModel.repository.getResult { BirthDateCoroutine(viewModel.repository, token)() }
}
