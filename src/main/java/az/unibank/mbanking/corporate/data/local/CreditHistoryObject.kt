/*
 * A content-type list row carrying a mutable CreditHistoryItem that starts as null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.CreditHistoryItem

class CreditHistoryObject : ListObject() {
    var creditItem: CreditHistoryItem? = null

    override val type: Int
        get() = TYPE_CONTENT
}
