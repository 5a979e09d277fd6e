/*
 * A content-type list row carrying a mutable DepositHistoryItem that starts as null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.DepositHistoryItem

class DepositHistoryObject : ListObject() {
    var depositItem: DepositHistoryItem? = null

    override val type: Int
        get() = TYPE_CONTENT
}
