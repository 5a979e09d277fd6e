/*
 * Request body with a nullable list of ActivitiesRequestModel entries and a nullable description.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class BusinessActivityCodeRequest (
    var activities: List<ActivitiesRequestModel>?,
    var description: String?,
)
