/*
 * A function reference bound to an ActivityCodeFragment that takes a text. Invoking it shows that
 * text in an OK dialog titled "Info", whose dismissal callback does nothing.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode

import kotlin.jvm.internal.FunctionReferenceImpl

class InfoClickFunction(fragment: ActivityCodeFragment?) :
    FunctionReferenceImpl(
        1,
        fragment,
        ActivityCodeFragment::class.java,
        "onInfoClick",
        "onInfoClick(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Any?> {

    override fun invoke(data: String) {
        with(receiver as ActivityCodeFragment) {
            showOkDialog("Info",data, {})
        }
    }
}
