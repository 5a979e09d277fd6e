package app.files

/**
 * As an extension, this needs localStore to be visible outside PelneLinRemoteRepository.
 */
suspend fun PelneLinRemoteRepository.getUsers() =
    localStore.getUserList()
