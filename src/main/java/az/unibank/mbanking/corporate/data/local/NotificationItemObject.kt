/*
 * Wraps an optional NotificationItem as a ListObject whose type is 1.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.NotificationItem

class NotificationItemObject : ListObject() {
    var notificationItem: NotificationItem? = null

    override val type: Int get() = 1
}
