package app.dashboard

import androidx.fragment.app.Fragment

/**
 * Back on the dashboard leaves the Soft POS section.
 */
class BackHandler(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
