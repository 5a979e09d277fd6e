package app.files

/**
 * As an extension, this needs localStore to be visible outside PelneLinRepositoryImpl.
 */
suspend fun PelneLinRepositoryImpl.getUsers() =
    localStore.getUserList()
