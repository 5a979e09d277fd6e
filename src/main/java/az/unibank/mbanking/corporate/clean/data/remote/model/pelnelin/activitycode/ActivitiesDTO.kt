/*
 * One activity entry with a code, a description and editable, license and main flags, all
 * non-null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class ActivitiesDTO (
    var code: String,
    var description: String,
    var editable: Boolean,
    var license: Boolean,
    var main: Boolean,
)
