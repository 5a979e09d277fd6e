package staticpersonalinfo

/** Requests of the read-only personal-info screen. */
sealed class StaticPersonalInfoEvent {
    data class Load(val requestId: String) : StaticPersonalInfoEvent()
}
