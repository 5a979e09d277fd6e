/*
 * Runs the business card order flow for the screen. Each public method launches a coroutine in
 * viewModelScope and hands the work to a cardorder helper, so every request is cancelled when the
 * ViewModel is cleared. Results for the UI travel as Resource values through six SingleLiveEvent
 * pairs, one per step: limits, durations, urgent-order details, the created order, the signature
 * request and the final status. Each public name in a pair is the same object as its mutable
 * partner, so observers and writers share one event.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardorder.checkContractSignStatus
import cardorder.createOrder
import cardorder.loadCashoutLimits
import cardorder.loadDurations
import cardorder.loadUrgentOrderDetails
import cardorder.signBusinessCardOrder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import az.unibank.mbanking.corporate.data.model.CardOrderRequest

import app.corporate.remote.BusinessCardService
import app.corporate.remote.Resource
import app.dialog2.SingleLiveEvent

import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.CardOrderResponse
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse
import az.unibank.mbanking.corporate.data.model.DurationResponse
import az.unibank.mbanking.corporate.data.model.UrgentOrderDetailResponse

class CardOrderViewModel constructor(
    val repository: BusinessCardService
) : ViewModel() {
    /**
     * Observers subscribe to cashoutLimits, but it is this same instance rather than a read-only
     * view; the same holds for every pair below.
     */
    val mutableCashoutLimits = SingleLiveEvent<Resource<List<CashoutLimitResponse>>>()
    val cashoutLimits = mutableCashoutLimits

    val mutableDurations = SingleLiveEvent<Resource<List<DurationResponse>>>()
    val durations = mutableDurations

    val mutableCardOrder = SingleLiveEvent<Resource<CardOrderResponse>>()
    val cardOrder = mutableCardOrder

    val mutableResult = SingleLiveEvent<Resource<Any>>()
    val result = mutableResult

    val mutableAsan = SingleLiveEvent<Resource<Asan>>()
    val asan = mutableAsan

    val mutableUrgentOrderDetail = SingleLiveEvent<Resource<UrgentOrderDetailResponse>>()
    val urgentOrderDetail = mutableUrgentOrderDetail

    fun fetchCashoutLimits(companyType: String) {
        viewModelScope.launch { loadCashoutLimits(companyType) }
    }

    fun fetchDurations(companyType: String) {
        viewModelScope.launch { loadDurations(companyType) }
    }

    fun urgentOrderDetails() {
        viewModelScope.launch { loadUrgentOrderDetails() }
    }

    fun createCardOrder(request: CardOrderRequest) {
        viewModelScope.launch { createOrder(request) }
    }

    /** Asks for the ASAN signature of the order; the key and code come back through asan. */
    fun asan(requestId: String, type: String, payload: Any?) {
        viewModelScope.launch { signBusinessCardOrder(requestId) }
    }

    /** Polls the signature status of the order every two seconds; the outcome goes to result. */
    fun getStatus(key: String, orderId: String, repeat: Boolean) {
        viewModelScope.launch {
            // Loading is posted before the first check, so the screen can show progress while the
            // status is still unknown.
            mutableResult.value = Resource.loading()
            // The status starts at OUTSTANDING_TRANSACTION and the Int holder starts at 0. Both
            // are passed as mutable holders, so any change checkContractSignStatus makes to them
            // persists across its checks.
            val status = Ref.ObjectRef<String>().apply { element = "OUTSTANDING_TRANSACTION" }
            // The scope passed is the coroutine launched here, a child of viewModelScope, so it is
            // cancelled when the ViewModel is cleared.
            checkContractSignStatus(this, status, Ref.IntRef(), key, orderId)
        }
    }
}
