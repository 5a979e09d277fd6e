package app.auth

import app.corporate.remote.CompanyDetailsCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

/**
 * mutableCompanyDetails receives the loading resource first, then the call's result.
 */
suspend fun CompanyDetailsCoroutine(m: UserManagementViewModel) {
    m.mutableCompanyDetails.j(Resource.Factory.loading())
    m.mutableCompanyDetails.j(m.repository.safeApiCall(CompanyDetailsCall(m.repository)))
}
