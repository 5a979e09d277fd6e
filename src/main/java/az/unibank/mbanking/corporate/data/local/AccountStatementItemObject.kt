/*
 * Wraps an optional AccountStatementItem as a list row that always reports the content view type.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.AccountStatementItem

class AccountStatementItemObject(val accountStatementItem: AccountStatementItem? = null) : ListObject() {
    override val type: Int
        get() = TYPE_CONTENT
}
