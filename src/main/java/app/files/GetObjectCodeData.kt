package app.files

/**
 * Takes no parameters, and the inferred return type follows localStore.getObjectCodes.
 */
suspend fun PelneLinRepositoryImpl.getObjectCodeData() =
    localStore.getObjectCodes()
