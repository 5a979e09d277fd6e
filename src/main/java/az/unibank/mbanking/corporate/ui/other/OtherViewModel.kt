/*
 * Holds LiveData for rates and locations, and loads locations from OtherService inside
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Both fetchRates and
 * fetchLocations fill _locations; nothing here posts to _rates.
 */
package az.unibank.mbanking.corporate.ui.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.ExchangeRatesResult
import az.unibank.mbanking.corporate.data.model.LocationItem
import kotlinx.coroutines.launch
import app.corporate.remote.OtherService
import app.corporate.remote.getLocations
import app.corporate.remote.Resource

class OtherViewModel(val repository: OtherService) : ViewModel() {

    val _rates = MutableLiveData<Resource<ExchangeRatesResult>>()
    val rates: LiveData<Resource<ExchangeRatesResult>> = _rates

    private val _locations = MutableLiveData<Resource<CommonListObject<LocationItem>>>()
    val locations: LiveData<Resource<CommonListObject<LocationItem>>> = _locations
    /**
     * Returns the mutable backing object itself, not the read-only view.
     */
    val locationsResult get() = _locations

    /** The locations screen reloads its list through this name. */
    fun fetchRates() = fetchLocations()

    fun fetchLocations() {
        viewModelScope.launch {
            // Loading is posted before the call so observers can show progress, but postValue
            // coalesces values, so a fast result can replace Loading before it is seen.
            _locations.postValue(Resource.Loading)
            _locations.postValue(repository.getLocations(0, 1000, "ALL"))
        }
    }
}
