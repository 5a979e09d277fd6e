/*
 * Serves as a String callback that ignores its argument, sets the confirmation screen's result to
 * OK and closes it.
 */
package app.payment.create

import android.app.Activity
import az.unibank.mbanking.corporate.ui.create.CreateConfirmationActivity

class CreateConfirmationFinisher(val activity: CreateConfirmationActivity) : (String) -> Unit {

    override fun invoke(value: String) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
