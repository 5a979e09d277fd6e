/*
 * Groups a read-only description and activity list, exposed to Java as plain fields.
 */
package app.activity.model

data class StaticActivityCodeModel(
    @JvmField
    val description: String? = null,
    @JvmField
    val activities: List<ActivitiesModel>? = null
)
