/*
 * Immutable user-detail screen state: a loading flag, a load error, the loaded DTO, the switch
 * state and a separate activation error. DEFAULT equals an instance built with every default.
 */
package app.userdetail

import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.userdetail.UserDetailDTO

data class UserDetailViewState(
    val isLoading: Boolean = false,
    val error: ErrorModel? = null,
    val userDetailModel: UserDetailDTO? = null,
    val isSwitchChecked: Boolean? = false,
    val activateError: ErrorModel? = null,

    ) {
    companion object {
        val DEFAULT = UserDetailViewState(isSwitchChecked = false)
    }
}
