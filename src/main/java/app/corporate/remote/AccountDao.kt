/*
 * Thin data source over AccountApi for account and card data: account lists and details, account
 * statements, PDF and Excel statement exports sent to an email, card statements and PDF, card
 * blocking, and the two card PIN requests. Every method hands its Retrofit call to getResult from
 * BaseDataSource, so callers always get a Resource rather than a raw response. The class holds no
 * state besides the service, so calls can come in any order.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest

class AccountDao(val service: AccountApi) : BaseDataSource() {

    suspend fun getAccountInfoById(id: String): Resource<AccountInfo> =
        getResult { service.getAccountInfo(id) }

    // The account calls of AccountViewModel's loaders, each wrapped into a Resource by getResult.
    suspend fun getMyAccounts(page: Int, size: Int) = getResult { service.getAccounts(page, size) }

    suspend fun getMyCards(page: Int, size: Int) = getResult { service.getCards(page, size) }

    /**
     * A null id is turned into an empty string by orEmpty, so the request is still sent rather
     * than skipped.
     */
    suspend fun getAccountInfo(id: String?) = getResult { service.getAccountInfo(id.orEmpty()) }

    /**
     * Plain alias: it returns exactly what getAccountInfoById returns for the same id.
     */
    suspend fun getAccountById(id: String) = getAccountInfoById(id)

    suspend fun getAccountStatementList(accountId: String, branch: String, startDate: String, endDate: String, page: Int, size: Int, statementType: String) =
        getResult { service.getAccountStatement(accountId, branch, startDate, endDate, page, size, statementType) }

    suspend fun getAccountStatementInPdf(accountId: String, startDate: String, endDate: String, email: String) =
        getResult { service.downloadAccountPdf(accountId, startDate, endDate, email) }

    suspend fun getAccountStatementInExcel(accountId: String, startDate: String, endDate: String, email: String) =
        getResult { service.downloadAccountExcel(accountId, startDate, endDate, email) }

    /**
     * lastTransactionId is passed on unchanged, null included.
     */
    suspend fun getCardStatementList(beginDate: String, endDate: String, lastTransactionId: Long?, panCode: String) =
        getResult { service.getCardStatements(beginDate, endDate, lastTransactionId, panCode) }

    suspend fun getCardStatementPdf(cardNo: String, startDate: String, endDate: String, email: String) =
        getResult { service.downloadCardPdf(cardNo, startDate, endDate, email) }

    /**
     * Makes the same service call as the blockCardLambda extension.
     */
    suspend fun blockCard(request: CardBlockUnblockRequest) = getResult { service.blockCard(request) }

    suspend fun getCardPinChangeOtp(request: CardPinChangeRequest) = getResult { service.changeCardPin(request) }

    suspend fun verifyCardPinOtp(request: VerifyCardPinOtpRequest) = getResult { service.verifyCardPinChangeOtp(request) }
}
