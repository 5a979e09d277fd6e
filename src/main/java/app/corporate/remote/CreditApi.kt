package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.CreditHistoryItem
import az.unibank.mbanking.corporate.data.model.CreditItem
import az.unibank.mbanking.corporate.data.model.CreditOrderReqBody
import az.unibank.mbanking.corporate.data.model.DepositHistoryItem
import az.unibank.mbanking.corporate.data.model.DepositItem
import az.unibank.mbanking.corporate.data.model.LoanGraph
import az.unibank.mbanking.corporate.data.model.UpdateCreditNameReqBody

/**
 * Every call suspends and returns be.i0_2 of the model, not the bare model.
 */
interface CreditApi {

    @de.f_2("api/credits/credit/status")
    suspend fun getCreditItems(
        @de.t_2("creditStatus") creditType: String,
        @de.t_2("page") page: Int,
        @de.t_2("size") size: Int
    ): be.i0_2<CommonListObject<CreditItem>>

    @de.f_2("api/credits/deposit/status")
    suspend fun getDepositItems(
        @de.t_2("type") type: String,
        @de.t_2("page") page: Int,
        @de.t_2("size") size: Int
    ): be.i0_2<CommonListObject<DepositItem>>

    /**
     * startDate and endDate are plain strings. Their format is up to the caller and not checked
     * here.
     */
    @de.f_2("api/credits/deposit/history")
    suspend fun getDepositHistory(
        @de.t_2("agrNo") agrNo: String,
        @de.t_2("branch") branch: String,
        @de.t_2("startDate") startDate: String,
        @de.t_2("endDate") endDate: String,
        @de.t_2("page") page: Int,
        @de.t_2("size") size: Int
    ): be.i0_2<CommonListObject<DepositHistoryItem>>

    /**
     * History uses the v2 path; the other credit endpoints are unversioned.
     */
    @de.f_2("api/credits/v2/credit/history")
    suspend fun getCreditHistory(
        @de.t_2("agrNo") agrNo: String,
        @de.t_2("branch") branch: String,
        @de.t_2("page") page: Int,
        @de.t_2("size") size: Int
    ): be.i0_2<CommonListObject<CreditHistoryItem>>

    /**
     * The server field is agreementNumber, though the Kotlin argument is named agrNo.
     */
    @de.f_2("api/credits/credit/graph")
    suspend fun getCreditGraph(
        @de.t_2("agreementNumber") agrNo: String,
        @de.t_2("branch") branch: String,
    ): be.i0_2<List<LoanGraph>>

    /**
     * Both write calls take one request object and return md.g0_2 rather than a parsed model.
     */
    @de.p_2("api/credits/credit/rename")
    suspend fun renameCredit(
        @de.a_2 body: UpdateCreditNameReqBody
    ): be.i0_2<md.g0_2>

    @de.o_2("api/credits/credit/order")
    suspend fun createCreditOrder(
        @de.a_2 body: CreditOrderReqBody
    ): be.i0_2<md.g0_2>

}
