/*
 * Base for list rows whose abstract type distinguishes title rows (0) from content rows (1).
 */
package az.unibank.mbanking.corporate.data.local

abstract class ListObject {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }
    abstract val type: Int
}
