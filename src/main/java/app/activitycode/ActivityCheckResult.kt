/*
 * Result type with one case carrying a list of checked activities.
 */
package app.activitycode

import app.activity.model.ActivitiesModel

sealed class ActivityCheckResult {
    data class CheckActivityCodes(val activities: List<ActivitiesModel>) : ActivityCheckResult()
}
