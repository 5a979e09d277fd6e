/*
 * Gson-mapped notification with title, body, date, id and read flag, plus a titleDate property.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * titleDate sits in the class body, so equals, hashCode, toString and copy ignore it, and a later
 * change to date leaves it untouched.
 */
data class NotificationItem(
    @b_2("title")
    var title: String? = null,
    @b_2("body")
    var body: String? = null,
    @b_2("date")
    var date: String? = null,
    @b_2("id")
    var id: Int? = null,
    @b_2("read")
    var read: Boolean? = null,
) {
    // Not serialized; starts out as the notification's date
    var titleDate: String? = date
}
