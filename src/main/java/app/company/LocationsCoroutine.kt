/*
 * Adds a locations loader to OtherViewModel. It marks the result as loading, runs one paged,
 * filtered OtherLocationsCoroutine request through getResult, then publishes the returned
 * Resource.
 */
package app.company

import app.corporate.remote.OtherDao
import app.corporate.remote.OtherLocationsCoroutine
import app.corporate.remote.Resource
import az.unibank.mbanking.corporate.ui.other.OtherViewModel

suspend fun OtherViewModel.loadLocations(pageNumber: Int, pageSize: Int, query: String) {
    // Observers see the loading state before the suspending request starts.
    locationsResult.value = Resource.loading()
    val result = repository.execute(
        OtherLocationsCoroutine(
            repository,
            pageNumber,
            pageSize,
            query
        )
    )
    locationsResult.value = result
}

/** Runs one locations page request through the data source's result handling. */
private suspend fun OtherDao.execute(call: OtherLocationsCoroutine) = getResult { call() }
