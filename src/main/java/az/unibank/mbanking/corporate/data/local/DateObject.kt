/*
 * A title-type list row whose only data is a nullable date string.
 */
package az.unibank.mbanking.corporate.data.local

class DateObject: ListObject() {
    var date: String? = null
    override val type: Int
        get() = TYPE_TITLE
}
