/*
 * Mutable transfer request body: sender and receiver AccountDto plus amount, description, value
 * date and template options.
 */
package az.unibank.mbanking.corporate.data.model

class AccountReqBody {
    var amount: Double? = null
    var description: String? = null
    var internalId: String? = null
    var receiver: AccountDto? = null
    var saveAsTemplate: Boolean = false
    var sender: AccountDto? = null
    var templateId: Int? = null
    var templateName: String? = null
    var valueDate: String? = null


}
