/*
 * Holds the corporate payment screens' request state: each public method starts a request in
 * viewModelScope and publishes first Resource.loading() and then the outcome on a LiveData holder
 * that the screens observe. Some methods call the PaymentDao directly and wrap the response with
 * dao.getResult. Others hand off to helpers in app.payment.create, which write their results into
 * the public holders declared further down. One request is often reachable through several entry
 * points that differ only in which holder gets the result, so a screen sees only the holders it
 * observes. The commission-plus-exchange-rate flow runs two requests at once and merges them into
 * one CommissionAndExchangeRate result.
 */
package az.unibank.mbanking.corporate.ui.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.corporate.remote.CalculateExchangeRateCall
import app.corporate.remote.getCommission
import app.corporate.remote.downloadPaymentOrder
import app.corporate.remote.downloadPaymentOrderHop
import app.corporate.remote.getPaymentHistoryLambda
import app.corporate.remote.PaymentApprovalCall
import app.corporate.remote.PaymentApprovalWithOtpCall
import app.corporate.remote.PaymentDao
import app.corporate.remote.paymentTransferCoroutine
import app.corporate.remote.Resource

import app.dialog2.SingleLiveEvent

import app.payment.create.CreatePaymentWithApprovalCoroutine
import app.payment.create.CalculateFeeCoroutine
import app.payment.create.CheckBulkSignStatusCoroutine
import app.payment.create.CheckSignStatusCoroutine
import app.payment.create.CreatePaymentCoroutine
import app.payment.create.getPaymentOptions
import app.payment.create.loadCategories
import app.payment.create.loadMerchants as loadMerchantsCall
import app.payment.create.loadPaymentAggregators
import app.payment.create.makePayment as makePaymentCall
import app.corporate.remote.CreatePaymentContinuation
import az.unibank.mbanking.corporate.data.model.CalculateFeeRequest
import az.unibank.mbanking.corporate.data.model.MakePaymentRequest
import az.unibank.mbanking.corporate.data.model.PaymentBulkStatusReqBody
import az.unibank.mbanking.corporate.data.model.PaymentRequestBody
import az.unibank.mbanking.corporate.data.model.PaymentStatusReqBody
import retrofit2.Response

import az.unibank.mbanking.corporate.data.local.CommissionAndExchangeRate
import az.unibank.mbanking.corporate.data.model.AggregatorResponse
import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.AsanSignResult
import az.unibank.mbanking.corporate.data.model.BulkCancelResponse
import az.unibank.mbanking.corporate.data.model.BulkPaymentApproveOtp
import az.unibank.mbanking.corporate.data.model.CalculateFeeResponse
import az.unibank.mbanking.corporate.data.model.CategoryPaymentItem
import az.unibank.mbanking.corporate.data.model.CommissionReqBody
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.ExchangeRateRequestBody
import az.unibank.mbanking.corporate.data.model.MakePaymentResponse
import az.unibank.mbanking.corporate.data.model.MerchantItem
import az.unibank.mbanking.corporate.data.model.PaymentHistoryDetailItem
import az.unibank.mbanking.corporate.data.model.PaymentListItem
import az.unibank.mbanking.corporate.data.model.PaymentOptionsResponse
import az.unibank.mbanking.corporate.data.model.PaymentResponse
import az.unibank.mbanking.corporate.data.model.PaymentTemplateItem
import az.unibank.mbanking.corporate.data.model.PaymentWithOTPResponse
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.data.model.TemplateInfoResponse

import com.google.gson.JsonObject

import okhttp3.ResponseBody

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each request here has a private mutable holder and a public read-only view of the same object;
 * the holders at the end are public because the app/payment/create helpers write them.
 */
class PaymentViewModel(val dao: PaymentDao) : ViewModel() {
    /**
     * Raw commission response for getCommission; each call first sets loading here and then
     * overwrites it with the wrapped result.
     */
    private val commissionResult = MutableLiveData<Resource<JsonObject>>()
    val commissionResultLive = commissionResult as LiveData<Resource<JsonObject>>
    private val commissionAndExchangeRate =
        MutableLiveData<Resource<CommissionAndExchangeRate>>()
    val commissionAndExchangeRateLive =
        commissionAndExchangeRate as LiveData<Resource<CommissionAndExchangeRate>>
    private val jsonResult = MutableLiveData<Resource<JsonObject>>()
    val jsonResultLive = jsonResult as LiveData<Resource<JsonObject>>
    private val jsonResult2 = MutableLiveData<Resource<JsonObject>>()
    val jsonResult2Live = jsonResult2 as LiveData<Resource<JsonObject>>
    private val asanResult = MutableLiveData<Resource<Asan>>()
    val asanResultLive = asanResult as LiveData<Resource<Asan>>
    private val bulkApproveOtpResult = MutableLiveData<Resource<BulkPaymentApproveOtp>>()
    private val bulkCancelResult = MutableLiveData<Resource<BulkCancelResponse>>()
    val bulkCancelResultLive = bulkCancelResult as LiveData<Resource<BulkCancelResponse>>
    private val paymentWithOtpResult = MutableLiveData<Resource<PaymentWithOTPResponse>>()
    val paymentWithOtpResultLive =
        paymentWithOtpResult as LiveData<Resource<PaymentWithOTPResponse>>
    private val paymentApprovalResult = MutableLiveData<Resource<Asan>>()
    val paymentApprovalResultLive = paymentApprovalResult as LiveData<Resource<Asan>>
    private val categoriesResult = MutableLiveData<Resource<List<CategoryPaymentItem>>>()
    val categoriesResultLive = categoriesResult as LiveData<Resource<List<CategoryPaymentItem>>>
    /**
     * Merchant lists, exposed as the SingleLiveEvent object itself rather than cast to LiveData,
     * so observers get that holder type directly.
     */
    private val merchantsResult = SingleLiveEvent<Resource<List<MerchantItem>>>()
    val merchantsResultLive = merchantsResult
    private val paymentListResult = MutableLiveData<Resource<List<PaymentListItem>>>()
    val paymentListResultLive = paymentListResult as LiveData<Resource<List<PaymentListItem>>>
    private val jsonResult3 = MutableLiveData<Resource<JsonObject>>()
    val jsonResult3Live = jsonResult3 as LiveData<Resource<JsonObject>>
    private val paymentListPage = MutableLiveData<Resource<CommonListObject<PaymentListItem>>>()
    val paymentListPageLive =
        paymentListPage as LiveData<Resource<CommonListObject<PaymentListItem>>>
    private val paymentHistoryDetail = MutableLiveData<Resource<PaymentHistoryDetailItem>>()
    val paymentHistoryDetailLive =
        paymentHistoryDetail as LiveData<Resource<PaymentHistoryDetailItem>>
    private val templatesPage =
        MutableLiveData<Resource<CommonListObject<PaymentTemplateItem>>>()
    val templatesPageLive =
        templatesPage as LiveData<Resource<CommonListObject<PaymentTemplateItem>>>
    private val asanSignResult = MutableLiveData<Resource<AsanSignResult>>()
    val asanSignResultLive = asanSignResult as LiveData<Resource<AsanSignResult>>
    /**
     * The aggregator, payment-option, make-payment and fee holders below also expose the
     * SingleLiveEvent itself as their public view.
     */
    private val aggregatorResult = SingleLiveEvent<Resource<AggregatorResponse>>()
    val aggregatorResultLive = aggregatorResult
    private val paymentOptionsResult = SingleLiveEvent<Resource<PaymentOptionsResponse>>()
    val paymentOptionsResultLive = paymentOptionsResult
    private val makePaymentResult = SingleLiveEvent<Resource<MakePaymentResponse>>()
    val makePaymentResultLive = makePaymentResult
    private val calculateFeeResult = SingleLiveEvent<Resource<CalculateFeeResponse>>()
    val calculateFeeResultLive = calculateFeeResult
    private val paymentOrderResult = MutableLiveData<Resource<ResponseBody>>()
    val paymentOrderResultLive = paymentOrderResult as LiveData<Resource<ResponseBody>>
    private val paymentDetailsResult = MutableLiveData<Any>()
    private val templateDetailResult = MutableLiveData<Resource<TemplateDetailResponse>>()
    val templateDetailResultLive =
        templateDetailResult as LiveData<Resource<TemplateDetailResponse>>
    private val templateInfoResult = MutableLiveData<Resource<TemplateInfoResponse>>()
    val templateInfoResultLive = templateInfoResult as LiveData<Resource<TemplateInfoResponse>>
    private val stringResult = MutableLiveData<Resource<String>>()
    val stringResultLive = stringResult as LiveData<Resource<String>>
    private val paymentHistoryList =
        MutableLiveData<Resource<List<PaymentHistoryDetailItem>>>()
    val paymentHistoryListLive =
        paymentHistoryList as LiveData<Resource<List<PaymentHistoryDetailItem>>>
    private val paymentOrderHopResult = MutableLiveData<Resource<ResponseBody>>()
    val paymentOrderHopResultLive = paymentOrderHopResult as LiveData<Resource<ResponseBody>>
    /**
     * Each value pairs the isAnother flag passed to getPaymentTransfer with the Resource, so an
     * observer can tell which kind of transfer request a loading or result value belongs to.
     */
    private val paymentTransferResult =
        MutableLiveData<Pair<Boolean, Resource<PaymentResponse>>>()
    val paymentTransferResultLive =
        paymentTransferResult as LiveData<Pair<Boolean, Resource<PaymentResponse>>>
    private val downloadResult = MutableLiveData<Resource<ResponseBody?>>()
    val downloadResultLive = downloadResult as LiveData<Resource<ResponseBody?>>
    private val auxiliaryResult = MutableLiveData<Any>()

    var currentPath: String? = null
    /**
     * The target parameter is declared with an in projection, so a holder of any supertype of
     * Resource<CommissionAndExchangeRate> can receive the result, such as the
     * MutableLiveData<Resource<Any?>> holders passed by submitExchangeRatePayment and
     * loadExchangeRate; by default the result goes to commissionAndExchangeRate.
     */
    fun calculateCommissionAndExchangeRate(
        exchangeRequestBody: ExchangeRateRequestBody,
        orderId: String,
        commissionBody: CommissionReqBody,
        target: MutableLiveData<in Resource<CommissionAndExchangeRate>> = commissionAndExchangeRate
    ) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a screen that is gone gets
        // no late value; it dispatches on the main thread, which is what lets the code below
        // assign target.value directly.
        viewModelScope.launch {
            // Loading is set once, before both requests start, so the observer sees a single
            // loading state for the combined operation.
            target.value = Resource.loading()
            // Both async blocks start right away and run concurrently, so the total wait is about
            // the slower of the two requests, not their sum.
            val commissionInfoDeferred = async {
                dao.getResult { dao.getCommission(orderId, commissionBody) }
            }
            val exchangeRateInfoDeferred = async {
                dao.getResult { CalculateExchangeRateCall(dao, exchangeRequestBody)() }
            }
            // Awaiting the commission first does not delay the exchange-rate request, which is
            // already running; it only fixes the order in which the two results are read.
            val commissionInfo = commissionInfoDeferred.await()
            val exchangeInfo = exchangeRateInfoDeferred.await()
            // status 1 carries data, status 2 carries an error
            when {
                // A success value is built only when both results have status 1, for example
                // commission 1 and exchange 1. Commission 1 with exchange 2 falls through to the
                // exchange error branch. If neither result is 2 and they are not both 1, no branch
                // matches and target keeps the loading value.
                commissionInfo.status == 1
                        && exchangeInfo.status == 1 -> {
                    target.value = Resource(
                        1,
                        CommissionAndExchangeRate(
                            commissionInfo.data,
                            exchangeInfo.data
                        ),
                        null
                    )
                }
                // The commission error is checked first, so when both requests fail, the observer
                // sees the commission error and the exchange error is dropped.
                commissionInfo.status == 2 -> {
                    target.value = Resource(2, null, commissionInfo.error)
                }
                exchangeInfo.status == 2 -> {
                    target.value = Resource(2, null, exchangeInfo.error)
                }
            }
        }
    }

    fun createPaymentWithApproval(callback: JsonObject, path: String) {
        // The method takes (callback, path) but passes them to the helper as (path, callback), so
        // the JsonObject named callback is what the helper receives as its body.
        viewModelScope.launch { CreatePaymentWithApprovalCoroutine(path, callback) }
    }

    fun getCommission(orderId: String, body: CommissionReqBody) {
        viewModelScope.launch {
            commissionResult.value = Resource.loading()
            // The second assignment replaces the loading value, so an observer that was inactive
            // in between only sees the final result.
            commissionResult.value = dao.getResult { dao.getCommission(orderId, body) }
        }
    }

    fun getPaymentHistory() {
        viewModelScope.launch {
            paymentListResult.value = Resource.loading()
            // Unlike its neighbours, this call is not wrapped in dao.getResult;
            // getPaymentHistoryLambda already returns the Resource that is published.
            paymentListResult.value = dao.getPaymentHistoryLambda()
        }
    }

    fun getPaymentOrder(paymentOrderId: String) {
        viewModelScope.launch {
            paymentOrderResult.value = Resource.loading()
            paymentOrderResult.value =
                dao.getResult { dao.downloadPaymentOrder(paymentOrderId) }
        }
    }

    fun getPaymentOrderHop(paymentOrderId: String) {
        viewModelScope.launch {
            paymentOrderResult.value = Resource.loading()
            paymentOrderResult.value =
                dao.getResult { dao.downloadPaymentOrderHop(paymentOrderId) }
        }
    }

    fun getPaymentTransfer(paymentId: Int, isAnother: Boolean) {
        viewModelScope.launch {
            // The isAnother flag is attached to the loading value too, so an observer can route
            // the spinner to the right view before the result arrives.
            paymentTransferResult.value = Pair(isAnother, Resource.loading())
            paymentTransferResult.value =
                Pair(isAnother, dao.getResult { paymentTransferCoroutine(dao, paymentId) })
        }
    }

    /**
     * Uses the same approval request as confirmAsan, but publishes on paymentApprovalResult, so
     * the two flows do not overwrite each other's state.
     */
    fun paymentApproval(paymentId: Int) {
        viewModelScope.launch {
            paymentApprovalResult.value = Resource.loading()
            paymentApprovalResult.value = dao.getResult { PaymentApprovalCall(dao, paymentId)() }
        }
    }

    /**
     * Uses the same OTP approval request as confirmOther; the result goes to paymentWithOtpResult
     * instead of templateState.
     */
    fun paymentApprovalWithOTP(paymentId: Int) {
        viewModelScope.launch {
            paymentWithOtpResult.value = Resource.loading()
            paymentWithOtpResult.value =
                dao.getResult { PaymentApprovalWithOtpCall(dao, paymentId)() }
        }
    }

    // Holders the app/payment/create helpers write (one each, public so the extension functions
    // reach them) and the screens observe.
    val categories = MutableLiveData<Resource<List<CategoryPaymentItem>>>()
    /**
     * Pages of last actions written by the helpers; lastDate below is kept in step with the pages
     * loaded here.
     */
    val lastActions = MutableLiveData<Resource<CommonListObject<PaymentListItem>>>()
    // Day of the last item of the loaded last-actions pages; the next page starts its headers from it.
    @JvmField var lastDate: String? = null
    val merchants = MutableLiveData<Resource<List<MerchantItem>>>()
    val paymentAggregators = MutableLiveData<Resource<AggregatorResponse>>()
    /**
     * Written by the make-payment helper; transactionResults returns this same object typed as
     * read-only LiveData, so both names show the same values.
     */
    val _makePaymentResult = MutableLiveData<Resource<MakePaymentResponse>>()
    val transactionResults: LiveData<Resource<MakePaymentResponse>> get() = _makePaymentResult
    /**
     * preInputLiveData is a read-only view of this same holder, and _paymentOptions and
     * signStatusLiveData are paired with paymentOptions and asanStatusLd in the same way.
     */
    val feeLiveData = MutableLiveData<Resource<CalculateFeeResponse>>()
    val preInputLiveData: LiveData<Resource<CalculateFeeResponse>> get() = feeLiveData
    val _paymentOptions = MutableLiveData<Resource<PaymentOptionsResponse>>()
    val paymentOptions: LiveData<Resource<PaymentOptionsResponse>> get() = _paymentOptions
    val _paymentInfo = MutableLiveData<Resource<PaymentHistoryDetailItem>>()
    val _templates = MutableLiveData<Resource<CommonListObject<PaymentTemplateItem>>>()
    val _templateDetails = MutableLiveData<Resource<TemplateDetailResponse>>()
    val _templateInfo = MutableLiveData<Resource<TemplateInfoResponse>>()
    val _unsignedCount = MutableLiveData<Resource<JsonObject>>()
    val bulkApprovalLiveData = MutableLiveData<Resource<Asan>>()
    val bulkApprovalWithOtpLiveData = MutableLiveData<Resource<BulkPaymentApproveOtp>>()
    val bulkCancelLiveData = MutableLiveData<Resource<BulkCancelResponse>>()
    val cancelPaymentLiveData = MutableLiveData<Resource<List<PaymentHistoryDetailItem>>>()
    val signStatusLiveData = MutableLiveData<Resource<AsanSignResult>>()
    val asanStatusLd: LiveData<Resource<AsanSignResult>> get() = signStatusLiveData
    val createPaymentLiveData = MutableLiveData<Resource<JsonObject>>()
    val createPaymentWithApprovalLiveData = MutableLiveData<Resource<JsonObject>>()
    val createTemplateLiveData = MutableLiveData<Resource<ResponseBody>>()
    val deleteTemplateLiveData = MutableLiveData<Resource<ResponseBody>>()
    val statusLiveData = MutableLiveData<Resource<String>>()
    /**
     * A getter with no backing field, so each access reads dao.service again instead of keeping a
     * copy taken at construction.
     */
    val repository get() = dao.service

    // Results of the transfer and confirmation screens; each screen reads the ones it observes.
    val paymentResult = MutableLiveData<Resource<Any?>>()
    /**
     * Filled by submitExchangeRatePayment with its loading state and then either a
     * CommissionAndExchangeRate or the error Resource from the merged commission and exchange-rate
     * requests.
     */
    val paymentError = MutableLiveData<Resource<Any?>>()
    /**
     * Written both by loadCommission (a commission JsonObject) and by confirmAsan (an Asan
     * approval), so observers must check what the value holds before using it.
     */
    val paymentState = MutableLiveData<Resource<Any?>>()
    val transferResult = MutableLiveData<Resource<Any?>>()
    val templateState = MutableLiveData<Resource<PaymentWithOTPResponse>>()
    val confirmState = MutableLiveData<Resource<JsonObject>>()
    val otpState = MutableLiveData<Resource<JsonObject>>()

    /**
     * The loading and result values come from the imported loadCategories helper; this method only
     * gives it a coroutine that is cancelled with the ViewModel. The fetch and load methods below
     * follow the same pattern.
     */
    fun fetchCategories() {
        viewModelScope.launch { loadCategories() }
    }

    fun loadMerchants(categoryId: Int?) {
        viewModelScope.launch { loadMerchantsCall(categoryId) }
    }

    fun loadAggregators(merchantId: Int?) {
        viewModelScope.launch { loadPaymentAggregators(merchantId) }
    }

    fun loadPaymentOptions(body: PaymentRequestBody) {
        viewModelScope.launch { getPaymentOptions(body) }
    }

    fun calculateFee(body: CalculateFeeRequest) {
        viewModelScope.launch { CalculateFeeCoroutine(body) }
    }

    fun makePayment(aggregatorType: String?, request: MakePaymentRequest) {
        // A null aggregatorType is sent to the helper as an empty string, because the helper takes
        // a non-null String.
        viewModelScope.launch { makePaymentCall(aggregatorType ?: "", request) }
    }

    /**
     * Shared body of the four commission entry points below; path goes where getCommission takes
     * the order id, and target decides which screen state sees the loading and result values.
     */
    private fun commissionTo(target: MutableLiveData<Resource<Any?>>, path: String, body: CommissionReqBody) {
        viewModelScope.launch {
            target.value = Resource.loading()
            target.value = dao.getResult { dao.getCommission(path, body) }
        }
    }

    /**
     * Writes to the same holder as fetchCommission, and loadExchangeRate also writes there, so
     * paymentResult can carry either a commission JsonObject or a CommissionAndExchangeRate
     * depending on which call ran last.
     */
    fun submitCommissionPayment(path: String, body: CommissionReqBody) = commissionTo(paymentResult, path, body)

    fun fetchCommission(path: String, body: CommissionReqBody) = commissionTo(paymentResult, path, body)

    fun loadCommission(path: String, body: CommissionReqBody) = commissionTo(paymentState, path, body)

    fun calculateCommission(path: String, body: CommissionReqBody) = commissionTo(transferResult, path, body)

    /**
     * Runs the combined commission and exchange-rate request but publishes on paymentError; this
     * is allowed because that holder's Resource<Any?> is a supertype of
     * Resource<CommissionAndExchangeRate>.
     */
    fun submitExchangeRatePayment(exchange: ExchangeRateRequestBody, path: String, body: CommissionReqBody) =
        calculateCommissionAndExchangeRate(exchange, path, body, paymentError)

    fun loadExchangeRate(exchange: ExchangeRateRequestBody, path: String, body: CommissionReqBody) =
        calculateCommissionAndExchangeRate(exchange, path, body, paymentResult)

    /** Creates the payment; its wfId arrives on otpState. */
    fun createPayment(body: JsonObject, path: String) {
        // The loading value and the created-payment response both go to otpState; the caller then
        // passes the workflow id from that response to confirmAsan or confirmOther.
        viewModelScope.launch {
            otpState.value = Resource.loading()
            otpState.value = dao.getResult { createPaymentCall(path, body) }
        }
    }

    /** Creates the payment without signing it ("save"); the answer arrives on confirmState. */
    suspend fun saveUnsigned(path: String, body: JsonObject) {
        // A suspend function rather than a launcher: it runs in the caller's coroutine, so its
        // lifetime and thread follow the caller's scope, and the direct value assignments need
        // that to be the main thread.
        confirmState.value = Resource.loading()
        confirmState.value = dao.getResult { createPaymentCall(path, body) }
    }

    /**
     * The cast is unchecked because of type erasure: at run time it checks only that the result is
     * a Response, so a response with some other body type would fail only later, where the body is
     * used as a JsonObject.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun createPaymentCall(path: String, body: JsonObject) =
        CreatePaymentContinuation(dao, path, body)() as Response<JsonObject>

    /** ASAN approval of the created workflow; the code to show arrives on paymentState. */
    fun confirmAsan(wfId: Int) {
        // The same ASAN approval request as paymentApproval, with the workflow id passed as the
        // payment id; here the result goes to paymentState.
        viewModelScope.launch {
            paymentState.value = Resource.loading()
            paymentState.value = dao.getResult { PaymentApprovalCall(dao, wfId)() }
        }
    }

    /** OTP approval of the created workflow; the answer arrives on templateState. */
    fun confirmOther(wfId: Int) {
        // Same OTP approval request as paymentApprovalWithOTP, with the workflow id as the payment
        // id; here the result goes to templateState.
        viewModelScope.launch {
            templateState.value = Resource.loading()
            templateState.value = dao.getResult { PaymentApprovalWithOtpCall(dao, wfId)() }
        }
    }

    fun checkAsanStatus(body: PaymentStatusReqBody) {
        // Status polling for a single signature; the imported helper performs the request and
        // writes its own result, this method only launches it in viewModelScope.
        viewModelScope.launch { CheckSignStatusCoroutine(body) }
    }

    fun checkBulkAsanStatus(body: PaymentBulkStatusReqBody) {
        // Bulk counterpart of checkAsanStatus; it takes a PaymentBulkStatusReqBody and hands it to
        // the bulk sign-status helper.
        viewModelScope.launch { CheckBulkSignStatusCoroutine(body) }
    }
}
