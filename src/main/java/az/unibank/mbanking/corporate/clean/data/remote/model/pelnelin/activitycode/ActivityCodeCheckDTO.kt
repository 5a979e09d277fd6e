/*
 * Result of checking one activity code; every field is nullable and defaults to null.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode

data class ActivityCodeCheckDTO(
    var code: String? = null,
    var description: String? = null,
    var license: Boolean? = null,
    var status: Boolean? = null,
)
