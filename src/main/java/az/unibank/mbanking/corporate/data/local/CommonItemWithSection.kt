/*
 * A serializable named section holding a non-null list of CommonItemInt entries.
 */
package az.unibank.mbanking.corporate.data.local

import java.io.Serializable

data class CommonItemWithSection(
    var name: String?,
    var items: List<CommonItemInt>
): Serializable
