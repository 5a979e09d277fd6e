/*
 * A content-type list row carrying a mutable LoanGraph item that starts as null.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.LoanGraph

class LoanGraphObject : ListObject() {
    var loanGraphItem: LoanGraph? = null

    override val type: Int
        get() = TYPE_CONTENT
}
