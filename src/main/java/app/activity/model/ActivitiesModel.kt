/*
 * Holds one activity record; only id is required, optional fields default to null and status to
 * true.
 */
package app.activity.model

data class ActivitiesModel(
    val id: Int,
    val code: String? = null,
    val description: String? = null,
    @JvmField
    val isEditable: Boolean? = null,
    val licenseRequired: Boolean? = null,
    @JvmField
    var isMain: Boolean? = null,
    val status: Boolean = true
)
