package app.activity.model

/**
 * Only id is required; status defaults to true; isMain alone is mutable.
 */
data class ActivitiesModel(
    val id: Int,
    val code: String? = null,
    val description: String? = null,
    val isEditable: Boolean? = null,
    val licenseRequired: Boolean? = null,
    var isMain: Boolean? = null,
    val status: Boolean = true
)
