package az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel

import androidx.lifecycle.ViewModel

import app.corporate.remote.BusinessCardService
import app.corporate.remote.Resource
import app.dialog2.SingleLiveEvent

import az.unibank.mbanking.corporate.data.model.Asan
import az.unibank.mbanking.corporate.data.model.CardOrderResponse
import az.unibank.mbanking.corporate.data.model.CashoutLimitResponse
import az.unibank.mbanking.corporate.data.model.DurationResponse
import az.unibank.mbanking.corporate.data.model.UrgentOrderDetailResponse

class CardOrderViewModel constructor(
    private val repository: BusinessCardService
) : ViewModel() {
    /**
     * cashoutLimits holds the same event object as mutableCashoutLimits, so a value posted through
     * either name reaches observers of both.
     */
    val mutableCashoutLimits = SingleLiveEvent<Resource<MutableList<CashoutLimitResponse>>>()
    /**
     * Each public name below is a second reference to the field above it, not a separate copy.
     */
    val cashoutLimits = mutableCashoutLimits

    val mutableDurations = SingleLiveEvent<Resource<MutableList<DurationResponse>>>()
    val durations = mutableDurations

    val mutableCardOrder = SingleLiveEvent<Resource<CardOrderResponse>>()
    val cardOrder = mutableCardOrder

    val mutableResult = SingleLiveEvent<Resource<Any>>()
    val result = mutableResult

    val mutableAsan = SingleLiveEvent<Resource<Asan>>()
    val asan = mutableAsan

    val mutableUrgentOrderDetail = SingleLiveEvent<Resource<UrgentOrderDetailResponse>>()
    val urgentOrderDetail = mutableUrgentOrderDetail
}
