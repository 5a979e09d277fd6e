package app.activity.model

/**
 * Read-only form; both fields default to null rather than an empty list.
 */
data class StaticActivityCodeModel(
    val description: String? = null,
    val activities: List<ActivitiesModel>? = null
)
