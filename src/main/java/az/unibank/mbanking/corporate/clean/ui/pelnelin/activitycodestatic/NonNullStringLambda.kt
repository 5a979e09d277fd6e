/*
 * Callable for non-null strings; invoke accepts one and does nothing.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic

object NonNullStringLambda : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
