/*
 * Declares the Retrofit endpoints for payments and general payments, covering workflows,
 * categories, merchants, aggregators, invoices, fees, exchange rates, templates, OTP or Asan
 * approval, cancellation and receipts. Each method is a suspend function returning a Retrofit
 * Response, so callers inspect the status and body instead of catching HTTP errors. Several
 * continuation classes in this package store one call's arguments and reach these methods through
 * PaymentDao.service, so invoke can send the same request again. Examples are
 * checkApproveSignStatus, checkBulkApproveSignStatus and cancelPayment. Results come in several
 * forms: model classes, raw JsonObject, or an unparsed ResponseBody for files and template
 * operations.
 */
package app.corporate.remote

import az.unibank.mbanking.corporate.data.model.AggregatorResponse
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.BulkCancelResponse
import az.unibank.mbanking.corporate.data.model.BulkPaymentApproveOtp
import az.unibank.mbanking.corporate.data.model.CalculateFeeRequest
import az.unibank.mbanking.corporate.data.model.CalculateFeeResponse
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem
import az.unibank.mbanking.corporate.data.model.CommissionReqBody
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.ExchangeRateRequestBody
import az.unibank.mbanking.corporate.data.model.ExchangeRateResponse
import az.unibank.mbanking.corporate.data.model.MakePaymentRequest
import az.unibank.mbanking.corporate.data.model.MakePaymentResponse
import az.unibank.mbanking.corporate.data.model.MerchantItem
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody
import az.unibank.mbanking.corporate.data.model.PaymentHistoryDetailItem
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import az.unibank.mbanking.corporate.data.model.PaymentRequestBody
import az.unibank.mbanking.corporate.data.model.PaymentResponse
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody
import az.unibank.mbanking.corporate.data.model.PaymentTemplateItem
import az.unibank.mbanking.corporate.data.model.PaymentWithOTPResponse
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.data.model.TemplateInfoResponse
import az.unibank.mbanking.corporate.data.model.TemplateReqBody
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PaymentApi {
    @GET(value = "api/payments/payments/{wfId}")
    suspend fun getPayment(
        @Path("wfId") wfId: Int
    ): Response<PaymentResponse>

    /**
     * This is the v2 info route for a workflow and returns a history detail item. getPayment uses
     * the v1 route and returns a PaymentResponse.
     */
    @GET(value = "api/payments/v2/payments/info/{wfId}")
    suspend fun getPaymentInfo(
        @Path("wfId") wfId: Int
    ): Response<PaymentHistoryDetailItem>

    /**
     * Results are paged through page and size and wrapped in CommonListObject. getPaymentHistory
     * returns a bare list with no paging.
     */
    @GET(value = "api/payments/payments/last-actions")
    suspend fun getLastActions(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<CommonListObject<PaymentListItem>>

    @GET(value = "api/general-payments/categories")
    suspend fun getCategories(): Response<List<CategoryPaymentItem>>

    /**
     * With encoded = true, Retrofit inserts wfIds verbatim, so the caller must build and escape
     * the list itself. getBulkApprovalOtp instead takes a List<Int>, which Retrofit repeats as
     * workflowIds=1&workflowIds=2.
     */
    @GET(value = "api/payments/v2/payments/approvals/asan")
    suspend fun getAsanApprovals(
        @Query(value = "workflowIds", encoded = true) wfIds: String
    ): Response<Asan>

    /**
     * The reply is returned as an unparsed ResponseBody, so it stays open until it is read or
     * closed.
     */
    @POST(value = "api/payments/templates")
    suspend fun createTemplate(
        @Body body: TemplateReqBody
    ): Response<ResponseBody>

    /**
     * The category is nullable, but Retrofit rejects a null path value with
     * IllegalArgumentException before sending anything.
     */
    @GET(value = "api/general-payments/merchants/{category}")
    suspend fun getMerchants(
        @Path("category") category: Int?
    ): Response<List<MerchantItem>>

    @GET
    suspend fun fetchUrl(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * The count arrives as a JsonObject, so callers read it by field name.
     */
    @GET(value = "api/payments/payments/unsigned/count")
    suspend fun getUnsignedCount(): Response<JsonObject>

    @POST(value = "api/payments/exchange/rate")
    suspend fun getExchangeRate(
        @Body body:ExchangeRateRequestBody
    ) : Response<ExchangeRateResponse>

    @POST(value = "api/general-payments/v2/fee")
    suspend fun calculateFee(
        @Body body: CalculateFeeRequest
    ) : Response<CalculateFeeResponse>

    /**
     * Requests the OTP approval step for one workflow. getBulkApprovalOtp does the same for
     * several workflow ids.
     */
    @GET(value = "api/payments/v2/payments/approvals/{wfId}/otp")
    suspend fun getApprovalOtp(@Path("wfId") wfId: Int) : Response<PaymentWithOTPResponse>

    @GET(value = "api/payments/v2/payments/approvals/otp")
    suspend fun getBulkApprovalOtp(@Query("workflowIds") wfId: List<Int>) : Response<BulkPaymentApproveOtp>

    /**
     * As with getMerchants, a null merchant fails in Retrofit before any request is made.
     */
    @GET(value = "api/general-payments/payments/aggregators/{merchant}")
    suspend fun getAggregators(
        @Path("merchant") merchant: Int?,
    ) : Response<AggregatorResponse>

    @POST(value = "api/general-payments/payments/invoices")
    suspend fun createInvoice(
        @Body body: PaymentRequestBody
    ): Response<PaymentOptionsResponse>

    @GET(value = "api/payments/payments/history")
    suspend fun getPaymentHistory(): Response<List<PaymentListItem>>

    /**
     * This is the v1 single-payment sign status route, used by CheckApproveSignStatusContinuation.
     * The v2 bulk variant is checkBulkApproveSignStatus.
     */
    @POST(value = "api/payments/payments/approvals/sign/status")
    suspend fun checkApproveSignStatus(@Body body: PaymentStatusReqBody): Response<AsanSignResult>

    /**
     * This uses the templates/{id} route. getTemplateInfo uses templates/details/{id} and returns
     * a different model.
     */
    @GET(value = "api/payments/templates/{templateId}")
    suspend fun getTemplateDetail(
        @Path("templateId") templateId: String,
    ): Response<TemplateDetailResponse>


    /**
     * This is the single-workflow v1 Asan approval. getAsanApprovals covers several ids on the v2
     * route.
     */
    @GET(value = "api/payments/payments/approvals/{wfId}/asan")
    suspend fun getAsanApproval(@Path("wfId") wfId: Int): Response<Asan>

    /**
     * The path is encoded normally here, so a slash inside it becomes %2F and stays one segment.
     * postToPath does not encode it that way.
     */
    @POST(value = "api/payments/commission/{path}")
    suspend fun postCommission(
        @Path("path") path: String,
        @Body body: CommissionReqBody
    ): Response<JsonObject>

    /**
     * encoded = true lets path contain slashes, so "payments/x/y" reaches api/payments/x/y. The
     * Customer-Id header and JSON body are forwarded as given.
     */
    @POST(value = "api/{path}")
    suspend fun postToPath(
        @Header("Customer-Id") customerId: String,
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Response<JsonObject>

    /**
     * Templates are paged by page and size and wrapped in CommonListObject.
     */
    @GET(value = "api/payments/templates")
    suspend fun getTemplates(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<CommonListObject<PaymentTemplateItem>>

    @DELETE(value = "api/payments/templates/{templateId}")
    suspend fun deleteTemplate(
        @Path("templateId") templateId: String,
    ): Response<ResponseBody>

    /**
     * The aggregator type is placed in the path and chooses the bulk-pay route. The request and
     * response are modeled types.
     */
    @POST(value = "api/general-payments/v2/payments/bulk-pay/{paymentAggregatorType}")
    suspend fun makeBulkPayment(
        @Path(value = "paymentAggregatorType") pgType: String,
        @Body body: MakePaymentRequest
    ): Response<MakePaymentResponse>

    @GET(value = "api/payments/templates/details/{templateId}")
    suspend fun getTemplateInfo(
        @Path(value = "templateId") templateId: String
    ): Response<TemplateInfoResponse>

    /**
     * This is the v1 cancel for one workflow, and it returns the affected history details as a
     * list.
     */
    @PUT(value = "api/payments/payments/cancel/{wfId}")
    suspend fun cancelPayment(
        @Path(value = "wfId") wfId: Int
    ): Response<List<PaymentHistoryDetailItem>>

    /**
     * The new name goes in the "name" query parameter, which Retrofit percent-encodes, so spaces
     * are sent escaped.
     */
    @PUT(value = "api/payments/templates/rename/{templateId}")
    suspend fun renameTemplate(
        @Path(value = "templateId") templateId: String,
        @Query(value = "name") templateName: String
    ): Response<ResponseBody>

    /**
     * The receipt file is returned as a raw ResponseBody, streamed to the caller for saving or
     * display.
     */
    @GET(value = "api/general-payments/payments/receipt/view/{fileName}")
    suspend fun getReceipt(
        @Path(value = "fileName") fileName: String
    ): Response<ResponseBody>

    /**
     * Used by BulkApproveSignStatusContinuation, this checks Asan signing for several workflows in
     * one request.
     */
    @POST(value = "api/payments/v2/payments/approvals/sign/status")
    suspend fun checkBulkApproveSignStatus(@Body body: PaymentBulkStatusReqBody): Response<AsanSignResult>

    /**
     * Retrofit repeats the list as wfIds=1&wfIds=2. An empty list sends no wfIds parameter at all.
     */
    @PUT(value = "api/payments/v2/payments/cancel")
    suspend fun cancelBulkPayments(@Query(value = "wfIds") wfIds: List<Int>) :Response<BulkCancelResponse>
}
