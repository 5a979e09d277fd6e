/*
 * Builds FragmentActivityCodeBinding from fragment_activity_code in the function shape a fragment
 * expects for its bindingInflater.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode

import android.view.LayoutInflater
import android.view.ViewGroup
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentActivityCodeBinding

object ActivityCodeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivityCodeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentActivityCodeBinding {

        // The view is inflated unattached so it exists before any attaching. Attaching is done by
        // hand below, which needs a non-null viewGroup when attachToRoot is true.
        val root =
            inflater.inflate(R.layout.fragment_activity_code, viewGroup, false)
        if (attachToRoot) {
            viewGroup!!.addView(root)
        }

        // Every child view is required; a missing one fails with "Missing required view with ID: ..."
        return FragmentActivityCodeBinding.bind(root)
    }
}
