package app.files

/**
 * Id is forwarded as given, with no blank or format check here.
 */
suspend fun PelneLinRepositoryImpl.getUserDetail(
    id: String
) = localStore.getUserDetail(id)
