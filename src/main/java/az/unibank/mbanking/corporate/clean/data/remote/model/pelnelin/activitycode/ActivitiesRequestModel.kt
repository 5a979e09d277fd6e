/*
 * Request entry pairing an activity code with its main flag, both non-null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class ActivitiesRequestModel (
    var code: String,
    var main: Boolean,
)
