/*
 * A function reference bound to an ActivityCodeFragment that the activity list can call with a
 * code. Invoking it casts the bound receiver back to the fragment and sends ChangeMainActivity
 * with that code to the fragment's view model.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode

import kotlin.jvm.internal.FunctionReferenceImpl
import activitycode.coroutines.ActivityCodeEvent

class ActivitySelectFunction(fragment: ActivityCodeFragment?) :
    FunctionReferenceImpl(
        1,
        fragment,
        ActivityCodeFragment::class.java,
        "onActivitySelect",
        "onActivitySelect(Ljava/lang/String;)V",
        0
    ),
    Function1<String?, Any?> {

    override fun invoke(code: String?) {
        with(receiver as ActivityCodeFragment) {
            viewModel.onEvent(ActivityCodeEvent.ChangeMainActivity(code))
        }
    }
}
