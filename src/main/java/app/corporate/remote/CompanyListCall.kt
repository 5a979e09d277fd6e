/*
 * Fetches one page of the user's companies, forwarding page and pageSize by position.
 */
package app.corporate.remote

class CompanyListCall(private val dao: UserManagementDao, private val page: Int, private val pageSize: Int) {

    suspend operator fun invoke() =
        dao.service.getUserCompanies(page, pageSize)
}
