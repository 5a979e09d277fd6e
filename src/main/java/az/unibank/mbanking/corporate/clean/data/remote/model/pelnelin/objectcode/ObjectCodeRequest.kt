/*
 * Carries a code and shop name with a nullable sign flag.
 */
package az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.objectcode

data class ObjectCodeRequest constructor(
    var code: String?,
    var shopName: String?,
    var sign: Boolean?
)
