package app.signcontract

import androidx.activity.j_2
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractFragment

// Lambda 1: calls `j_2.h(fragment).g()`
class NavigateUpAction(private val fragment: SignContractFragment) : Function0<Unit> {
    /**
     * Runs unconditionally, unlike BackPressAction, which may go to the view model instead.
     */
    override operator fun invoke() {
        j_2.h(fragment).g()
    }
}
