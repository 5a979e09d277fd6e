package app.files

/**
 * Goes through accountService, not localStore like the other pelnelin calls.
 */
suspend fun PelneLinRemoteRepository.getAccountById(
    id: String
) = accountService.getAccountInfo(id)
