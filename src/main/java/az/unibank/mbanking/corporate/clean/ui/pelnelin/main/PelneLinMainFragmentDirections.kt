/*
 * Supplies NavDirections for three actions out of the main section screen. The info and requests
 * actions carry no arguments and use ActionOnlyNavDirections, while the open-file action carries
 * applicationPageResult and withPid. Because it is a data class, two open-file directions with
 * equal arguments compare equal.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import az.unibank.mbanking.corporate.R

/**
 * Navigation directions of the tapToPhoneFragment destination (PelneLinMainFragment).
 */
class PelneLinMainFragmentDirections private constructor() {

    data class ActionPelneLinMainFragmentToOpenFileFragment(
        val applicationPageResult: String,
        val withPid: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_pelneLinMainFragment_to_openFileFragment

        /**
         * The keys must match the destination's argument names exactly. A new Bundle is built on
         * every read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("applicationPageResult", applicationPageResult)
                putBoolean("withPid", withPid)
            }
    }

    companion object {
        fun actionPelneLinMainFragmentToInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_pelneLinMainFragment_to_infoFragment)

        fun actionPelneLinMainFragmentToRequestsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_pelneLinMainFragment_to_requestsFragment)

        fun actionPelneLinMainFragmentToOpenFileFragment(
            applicationPageResult: String,
            withPid: Boolean
        ): NavDirections = ActionPelneLinMainFragmentToOpenFileFragment(applicationPageResult, withPid)
    }
}
