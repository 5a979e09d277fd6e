package d2

/** The company fields of the personal-info screen. */
data class CompanyInfo(
    val companyName: String?,
    val voen: String?,
    val contactPersonName: String?
)
