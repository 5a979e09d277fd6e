package app.company

import app.corporate.remote.CurrencyRatesCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.other.OtherViewModel

suspend fun OtherViewModel.loadCurrencyRates() {
    // Loading is published before the request, so observers see it until the result replaces it.
    ratesResult.value = Resource.loading()
    val result = repository.execute(CurrencyRatesCoroutine(repository, null))
    ratesResult.value = result
}
