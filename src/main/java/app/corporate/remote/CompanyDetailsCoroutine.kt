/*
 * Calling invoke() fetches company details through dao.service and takes no parameters.
 */
package app.corporate.remote

class CompanyDetailsCoroutine(val dao: UserManagementDao) {
    suspend operator fun invoke() = dao.service.getCompany()
}
