package d2

/** The application's status and request id, as the personal-info screen shows them. */
data class StatusInfo(
    val status: String?,
    val requestID: String?
) {
    /** The status, sent as the operation type of the submit. */
    val value: String? get() = status
}
