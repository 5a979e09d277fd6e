/*
 * Calling invoke() runs dao.service.getBirthDateByTaxNumber with the customerId given at
 * construction.
 */
package app.corporate.remote

class BirthDateCoroutine(val dao: UserManagementDao, val customerId: String) {
    suspend operator fun invoke() = dao.service.getBirthDateByTaxNumber(customerId)
}
