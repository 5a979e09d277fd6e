package az.unibank.mbanking.corporate.ui.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.corporate.remote.CalculateExchangeRateCall
import app.corporate.remote.CommissionContinuation
import app.corporate.remote.DownloadPaymentOrderContinuation
import app.corporate.remote.DownloadPaymentOrderHopContinuation
import app.corporate.remote.GetPaymentHistoryLambda
import app.corporate.remote.PaymentApprovalCall
import app.corporate.remote.PaymentApprovalWithOtpCall
import remote.PaymentDao
import app.corporate.remote.PaymentTransferCoroutine
import app.corporate.remote.Resource

import app.dialog2.SingleLiveEvent

import app.payment.create.CreatePaymentWithApprovalCoroutine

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

import json.JsonObject

import http.body.ResponseBody

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Each request has a private mutable holder and a public read-only view of the same object; the
 * screen observes the *Live fields, and only this class writes values.
 */
class PaymentViewModel(private val dao: PaymentDao) : ViewModel() {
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
    private val paymentTransferResult =
        MutableLiveData<Pair<Boolean, Resource<PaymentResponse>>>()
    val paymentTransferResultLive =
        paymentTransferResult as LiveData<Pair<Boolean, Resource<PaymentResponse>>>
    private val downloadResult = MutableLiveData<Resource<ResponseBody?>>()
    val downloadResultLive = downloadResult as LiveData<Resource<ResponseBody?>>
    private val auxiliaryResult = MutableLiveData<Any>()

    var currentPath: String? = null
    /**
     * Fetches the commission and the exchange rate together and merges them into one
     * CommissionAndExchangeRate result, so the screen waits for a single emission.
     */
    fun calculateCommissionAndExchangeRate(
        exchangeRequestBody: ExchangeRateRequestBody,
        orderId: String,
        commissionBody: CommissionReqBody
    ) {
        // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed
        // here, and both requests are cancelled when the view model is cleared.
        viewModelScope.launch {
            commissionAndExchangeRate.value = Resource.loading()
            // Both calls start before either is awaited, so they run concurrently and the total
            // wait is roughly that of the slower one.
            val commissionInfoDeferred = async {
                dao.getResult(CommissionContinuation(dao, orderId, commissionBody, null))
            }
            val exchangeRateInfoDeferred = async {
                dao.getResult(CalculateExchangeRateCall(dao, exchangeRequestBody, null))
            }
            // Awaiting the commission first does not hold up the exchange-rate call, which is
            // already running.
            val commissionInfo = commissionInfoDeferred.await()
            val exchangeInfo = exchangeRateInfoDeferred.await()
            // status 1 carries data, status 2 carries an error
            when {
                // Data is published only when both calls succeed; one success alone is not shown.
                commissionInfo.status == 1
                        && exchangeInfo.status == 1 -> {
                    commissionAndExchangeRate.value = Resource(
                        1,
                        CommissionAndExchangeRate(
                            commissionInfo.data,
                            exchangeInfo.data
                        ),
                        null
                    )
                }
                // The commission error is checked first, so when both calls fail only the
                // commission error reaches the screen.
                commissionInfo.status == 2 -> {
                    commissionAndExchangeRate.value = Resource(2, null, commissionInfo.error)
                }
                exchangeInfo.status == 2 -> {
                    commissionAndExchangeRate.value = Resource(2, null, exchangeInfo.error)
                }
            }
        }
    }

    /**
     * Runs the approval flow as a coroutine block that receives this view model and the path.
     */
    fun createPaymentWithApproval(callback: JsonObject, path: String) {
        viewModelScope.launch(block = CreatePaymentWithApprovalCoroutine(this, path, callback, null))
    }

    fun getCommission(orderId: String, body: CommissionReqBody) {
        viewModelScope.launch {
            // Loading is posted first so observers can show progress before the result replaces
            // it.
            commissionResult.value = Resource.loading()
            commissionResult.value = dao.getResult(CommissionContinuation(dao, orderId, body, null))
        }
    }

    fun getPaymentHistory() {
        viewModelScope.launch {
            paymentListResult.value = Resource.loading()
            paymentListResult.value = dao.getResult(GetPaymentHistoryLambda(dao, null))
        }
    }

    fun getPaymentOrder(paymentOrderId: String) {
        viewModelScope.launch {
            paymentOrderResult.value = Resource.loading()
            paymentOrderResult.value =
                dao.getResult(DownloadPaymentOrderContinuation(dao, paymentOrderId, null))
        }
    }

    fun getPaymentOrderHop(paymentOrderId: String) {
        viewModelScope.launch {
            // Both loading and the result go to paymentOrderResult, the same holder
            // getPaymentOrder uses, so observers of paymentOrderResultLive receive them.
            paymentOrderResult.value = Resource.loading()
            paymentOrderResult.value =
                dao.getResult(DownloadPaymentOrderHopContinuation(dao, paymentOrderId, null))
        }
    }

    /**
     * isAnother is echoed back in both the loading and the result pairs, so the observer can tell
     * which kind of transfer request the emission belongs to.
     */
    fun getPaymentTransfer(paymentId: Int, isAnother: Boolean) {
        viewModelScope.launch {
            paymentTransferResult.value = Pair(isAnother, Resource.loading())
            paymentTransferResult.value =
                Pair(isAnother, dao.getResult(PaymentTransferCoroutine(dao, paymentId, null)))
        }
    }

    /**
     * Approval without OTP, delivered as an Asan resource.
     */
    fun paymentApproval(paymentId: Int) {
        viewModelScope.launch {
            paymentApprovalResult.value = Resource.loading()
            paymentApprovalResult.value = dao.getResult(PaymentApprovalCall(dao, paymentId, null))
        }
    }

    /**
     * Approval with OTP; the outcome arrives on paymentWithOtpResultLive, separate from
     * paymentApprovalResultLive.
     */
    fun paymentApprovalWithOTP(paymentId: Int) {
        viewModelScope.launch {
            paymentWithOtpResult.value = Resource.loading()
            paymentWithOtpResult.value =
                dao.getResult(PaymentApprovalWithOtpCall(dao, paymentId, null))
        }
    }
}
