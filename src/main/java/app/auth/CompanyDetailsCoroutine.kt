/*
 * Marks company details as loading, then stores the getResult-wrapped response of the remote
 * company-details call.
 */
package app.auth

import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun CompanyDetailsCoroutine(m: UserManagementViewModel) {
    m.mutableCompanyDetails.value = Resource.loading()
    m.mutableCompanyDetails.value = m.repository.getResult { app.corporate.remote.CompanyDetailsCoroutine(m.repository)() }
}
