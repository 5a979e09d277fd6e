/*
 * Puts the refreshed-token state into loading and wraps the token in a CreateTokenRequestModel. It
 * then stores the anonymous auth call's resource directly, without the getResult wrapper the
 * sibling tasks use.
 */
package app.auth

import app.corporate.remote.authAnonymousLambda
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.CreateTokenRequestModel
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun authAnonymousTask(viewModel: UserManagementViewModel, token: String) {
    viewModel.mutableRefreshedToken.value = Resource.loading()

    val createTokenRequestModel = CreateTokenRequestModel(token)
    viewModel.mutableRefreshedToken.value =
        viewModel.repository.authAnonymousLambda(
                createTokenRequestModel
        )
}
