/*
 * A serializable name with nullable integer value and icon fields.
 */
package az.unibank.mbanking.corporate.data.local

import java.io.Serializable

data class IconItem(
    var name: String?,
    var value: Int?,
    var icon: Int?
): Serializable
