/*
 * Builds the NavDirections for the global action dist_pelne_lin, which carries a fragment name as
 * its one String argument under the key "fragmentName". The constructor is private, so directions
 * are made through the companion factory.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.contract

import android.os.Bundle
import androidx.navigation.NavDirections
import az.unibank.mbanking.corporate.R

/**
 * Navigation directions of contractFragment: the global action to the success screen.
 */
class ContractFragmentDirections private constructor() {

    data class DistPelneLin(val fragmentName: String) : NavDirections {
        override val actionId: Int = R.id.dist_pelne_lin

        /**
         * A new Bundle is built on every read, so changing a returned bundle leaves the
         * direction's argument as it was.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("fragmentName", fragmentName) }
    }

    companion object {
        fun distPelneLin(fragmentName: String): DistPelneLin = DistPelneLin(fragmentName)
    }
}
