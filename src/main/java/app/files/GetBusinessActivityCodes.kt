package app.files

/**
 * Takes no filter, so the store call alone decides which codes come back.
 */
suspend fun PelneLinRepositoryImpl.getBusinessActivityCodes() =
    localStore.getBusinessActivityCodes()
