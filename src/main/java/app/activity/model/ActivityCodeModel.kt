/*
 * Groups a mutable, nullable description with a nullable list of activities.
 */
package app.activity.model

data class ActivityCodeModel(
    var description: String? = null,
    var activities: List<ActivitiesModel>? = null,
)
