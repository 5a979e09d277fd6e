/*
 * A serializable pair of nullable, mutable name and string value.
 */
package az.unibank.mbanking.corporate.data.local

import java.io.Serializable

data class CommonItemString(
    var name: String?,
    var value: String?
): Serializable
