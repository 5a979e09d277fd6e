/*
 * States of the activity-code check: Idle before it starts, Loading while it runs, then success,
 * fail or error. Success and fail carry the possibly null activity list.
 */
package app.activitycode

import app.activity.model.ActivitiesModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ErrorModel

sealed class ValidationState {
    object Idle : ValidationState()
    data class Loading(val isLoading: Boolean) : ValidationState()
    data class ValidationSuccess(val activities: List<ActivitiesModel>?) : ValidationState()
    data class ValidationFail(val activities: List<ActivitiesModel>?) : ValidationState()
    data class Error(val error: ErrorModel?) : ValidationState()
}
