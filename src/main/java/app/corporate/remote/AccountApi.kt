/*
 * Declares the Retrofit endpoints for corporate accounts, cards, budget reference data and
 * statement files. Retrofit generates the implementation, and each suspend method makes one HTTP
 * request when called from a coroutine. Every method returns a Response wrapper, so a non-2xx
 * status comes back as an unsuccessful Response for the caller to check rather than as an
 * exception. Transport failures still throw. Paths are relative and resolve against the base URL
 * of whichever Retrofit instance creates this interface.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.AccountStatement
import az.unibank.mbanking.corporate.data.model.BankInfoResponse
import az.unibank.mbanking.corporate.data.model.BudgetAccountItem
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockRequest
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockResponse
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest
import az.unibank.mbanking.corporate.data.model.CardPinChangeResponse
import az.unibank.mbanking.corporate.data.model.CardStatementItem
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.UpdateDescriptionResponse
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    /**
     * When lastTransactionId is null, Retrofit leaves that query parameter out of the URL;
     * beginDate, endDate and panCode are always sent.
     */
    @GET("api/accounts/cards/statements")
    suspend fun getCardStatements(
        @Query("beginDate") beginDate: String,
        @Query("endDate") endDate: String,
        @Query("lastTransactionId") lastTransactionId: Long?,
        @Query("panCode") panCode: String
    ): Response<List<CardStatementItem>>

    /**
     * Uses the same CardBlockUnblockRequest and response types as unblockCard; only the path
     * differs.
     */
    @POST("api/accounts/cards/block")
    suspend fun blockCard(@Body request: CardBlockUnblockRequest): Response<CardBlockUnblockResponse>

    /**
     * page and size go into the query string as given, and no bounds are checked here.
     */
    @GET("api/accounts/accounts")
    suspend fun getAccounts(@Query("page") page: Int, @Query("size") size: Int): Response<CommonListObject<AccountInfo>>

    @GET("api/accounts/budget/levels")
    suspend fun getBudgetLevels(): Response<List<BudgetLevelItem>>

    @GET("api/accounts/budget/destinations")
    suspend fun getBudgetDestinations(): Response<List<BudgetLevelItem>>

    /**
     * The four file endpoints (card or account, PDF or Excel) take the same startDate, endDate and
     * email query parameters, and only the path changes. The body is typed Any, so its decoded
     * form depends on the converter set on the Retrofit instance.
     */
    @GET("api/accounts/file/card/{cardNo}/pdf")
    suspend fun downloadCardPdf(
        @Path("cardNo") cardNo: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Response<Any>

    @GET("api/accounts/file/account/{accountId}/excel")
    suspend fun downloadAccountExcel(
        @Path("accountId") accountId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Response<Any>

    @GET("api/accounts/budget/dest-accounts/inn")
    suspend fun getBudgetDestAccountInn(): Response<BudgetAccountItem>

    @GET("api/accounts/file/account/{accountId}/pdf")
    suspend fun downloadAccountPdf(
        @Path("accountId") accountId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Response<Any>

    /**
     * All seven parameters are required, including branch and statementType, and each is sent as a
     * query parameter exactly as passed.
     */
    @GET("api/accounts/accounts/statement")
    suspend fun getAccountStatement(
        @Query("accountId") accountId: String,
        @Query("branch") branch: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("statementType") statementType: String
    ): Response<AccountStatement>

    /**
     * Unlike getAccounts, this call sends only page and has no size parameter.
     */
    @GET("api/accounts/budget/dest-accounts")
    suspend fun getBudgetDestAccounts(@Query("page") page: Int): Response<List<BudgetAccountItem>>

    /**
     * Takes a VerifyCardPinOtpRequest, a separate type from the CardPinChangeRequest that
     * changeCardPin posts to the parent path.
     */
    @POST("api/accounts/cards/pin/change/verify")
    suspend fun verifyCardPinChangeOtp(@Body request: VerifyCardPinOtpRequest): Response<VerifyCardPinOtpResponse>

    /**
     * bicCode becomes a path segment, which Retrofit URL-encodes by default.
     */
    @GET("api/accounts/banks/{bicCode}")
    suspend fun getBankInfo(@Path("bicCode") bicCode: String): Response<BankInfoResponse>

    /**
     * Uses the same page and size parameters and the same CommonListObject<AccountInfo> result as
     * getAccounts, but under the business-card prefix instead of api/accounts.
     */
    @GET("api/business-card/business-card/accounts")
    suspend fun getBusinessCardAccounts(@Query("page") page: Int, @Query("size") size: Int): Response<CommonListObject<AccountInfo>>

    @GET("api/accounts/file/card/{cardNo}/excel")
    suspend fun downloadCardExcel(
        @Path("cardNo") cardNo: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("email") email: String
    ): Response<Any>

    @GET("api/accounts/budget/levels/{code}")
    suspend fun getBudgetLevel(@Path("code") code: String): Response<BudgetLevelItem>

    @GET("api/accounts/budget/destinations/{code}")
    suspend fun getBudgetDestination(@Path("code") code: String): Response<BudgetLevelItem>

    @POST("api/accounts/cards/unblock")
    suspend fun unblockCard(@Body request: CardBlockUnblockRequest): Response<CardBlockUnblockResponse>

    @GET("api/accounts/cards/pan/{cardNo}")
    suspend fun getCardByPan(@Path("cardNo") cardNo: String): Response<Card>

    @POST("api/accounts/cards/pin/change")
    suspend fun changeCardPin(@Body request: CardPinChangeRequest): Response<CardPinChangeResponse>

    /**
     * Sits under the user-management prefix even though it is declared in this accounts interface.
     */
    @GET("api/user-management/users/app/updates/description")
    suspend fun getUpdateDescription(): Response<UpdateDescriptionResponse>

    @GET("api/accounts/accounts/info/{accountId}")
    suspend fun getAccountInfo(
        @Path("accountId") accountId: String,
    ): Response<AccountInfo>

    @GET("api/accounts/cards")
    suspend fun getCards(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<Card>>

}
