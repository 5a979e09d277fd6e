package app.company

import app.corporate.remote.currencyRatesCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.other.OtherViewModel

suspend fun OtherViewModel.loadCurrencyRates() {
    // Loading is published before the request, so observers see it until the result replaces it.
    ratesResult.value = Resource.loading()
    val result = repository.getResult { currencyRatesCoroutine(repository) }
    ratesResult.value = result
}

/** The rates screen's result, published through the view model's rates. */
private val OtherViewModel.ratesResult get() = _rates
