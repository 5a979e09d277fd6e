/*
 * Wraps a required CardStatementItem as a list row of the content view type.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.CardStatementItem

class CardStatementItemObject(
    val cardStatementItem: CardStatementItem
) : ListObject() {
    override val type: Int
        get() = TYPE_CONTENT
}
