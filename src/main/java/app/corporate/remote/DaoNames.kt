package app.corporate.remote

/** Other names the call wrappers use for the data sources. */
typealias UserManagementDao = AuthDao
typealias BusinessCardDao = BusinessCardService
typealias InAppReviewDao = ApiDataSource
typealias FileDao = CardRequisiteApiHolder
typealias OtherService = OtherDao

/** The bank's content of one type (branches, ATMs, ...), a page at a time. */
suspend fun OtherDao.getLocations(page: Int, size: Int, type: String) =
    getResult { OtherLocationsCoroutine(this, page, size, type)() }
