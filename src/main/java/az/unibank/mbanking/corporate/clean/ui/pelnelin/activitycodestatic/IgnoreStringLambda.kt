/*
 * Callable for nullable strings whose invoke ignores its argument.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic

object IgnoreStringLambda : (String?) -> Unit {

    override fun invoke(value: String?) {
    }
}
