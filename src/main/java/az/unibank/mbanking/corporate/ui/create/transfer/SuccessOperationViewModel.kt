package az.unibank.mbanking.corporate.ui.create.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.corporate.remote.ApiDataSource
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.data.model.InAppReviewResponse
import kotlinx.coroutines.launch
import transfer.listeners.checkCanReview

/**
 * The success screen's view model: asks the server whether the rate-us prompt may be shown
 * (checkReviewLd gets true only when it answers result = true).
 */
class SuccessOperationViewModel(val dataSource: ApiDataSource) : ViewModel() {
    val checkCanReviewResult = MutableLiveData<Resource<InAppReviewResponse>>()
    val reviewResult = MutableLiveData<Resource<InAppReviewResponse>>()
    private val checkReview = MutableLiveData<Boolean>()
    val checkReviewLd: LiveData<Boolean> get() = checkReview

    fun checkReview() {
        viewModelScope.launch {
            checkCanReview()
            checkReview.value = checkCanReviewResult.value?.data?.result == true
        }
    }
}
