/*
 * Marks company items as loading, then stores the getResult-wrapped response of the remote list
 * call for the given page and size.
 */
package app.auth

import app.corporate.remote.CompanyListCall
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel

suspend fun CompanyListCoroutine(m: UserManagementViewModel, page: Int, size: Int) {
    m.mutableCompanyItems.value = Resource.loading()
    m.mutableCompanyItems.value = m.repository.getResult { CompanyListCall(m.repository, page, size)() }
}
