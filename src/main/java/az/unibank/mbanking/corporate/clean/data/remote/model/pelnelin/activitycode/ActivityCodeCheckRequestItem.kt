/*
 * Request item wrapping a single non-null activity code.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class ActivityCodeCheckRequestItem (
    var code: String,
)
