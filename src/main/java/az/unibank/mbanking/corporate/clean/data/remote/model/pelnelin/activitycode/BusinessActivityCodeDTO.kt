/*
 * Groups a nullable list of ActivitiesDTO entries with a nullable description and a nullable
 * status string.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class BusinessActivityCodeDTO (
    var activities: List<ActivitiesDTO>?,
    var description: String?,
    var status: String?,
)
