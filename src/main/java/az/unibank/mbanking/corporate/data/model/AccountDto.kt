package az.unibank.mbanking.corporate.data.model


/**
 * Mutable holder whose fields all start as null; AccountReqBody uses it for both sender and
 * receiver.
 */
class AccountDto {
    var pan: String? = null
    var inn: String? = null
    var budgetLevelCode: String? = null
    var budgetDestinationCode: String? = null
    var accountName: String? = null
    var accountId : String? = null
    var accountBranch: String? = null
    var bic: String? = null
    var taxNumber: String? = null

    val modifiedAccountId: String @JvmName("modifiedAccountIdValue") get() = getModifiedAccountId()

    // Masks the account id: first 8 characters, six asterisks, last 6 characters
    fun getModifiedAccountId() : String {
        // The !! calls are needed because accountId is a var and cannot be smart-cast. Null, empty
        // or under-14-character ids give an empty string.
        return if (!accountId.isNullOrEmpty() && accountId!!.length >= 14) {
            StringBuilder()
                    .append(
                            accountId!!.take(8)
                    )
                    .append("******")
                    .append(
                            accountId!!.takeLast(6)
                    )
                    .toString()
        } else {
            ""
        }
    }
}
