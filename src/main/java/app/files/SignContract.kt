package app.files

/**
 * Takes no contract data, so the result comes only from localStore.getSignContact.
 */
suspend fun PelneLinRepositoryImpl.signContract() =
    localStore.getSignContact()
