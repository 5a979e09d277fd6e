/*
 * Hosts a nested tap-to-phone navigation graph inside this fragment, picks its start screen from
 * the "requestStatus" argument, and keeps the shared toolbar in step with the nested screen being
 * shown. Some toolbar actions use this fragment's outer nav controller (back, instructions,
 * opening a file) and one uses the nested controller (the requests list). An observer on
 * PelneLinMainVM state finishes the activity on Success and, on OpenFile, opens the file screen
 * with custom animations.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.main

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.pelnelin.viewmodel.HiltFragment
import app.pelnelin.viewmodel.PelneLinMainState
import app.pelnelin.viewmodel.PelneLinCancelClick
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentPelneLinMainBinding

class PelneLinMainFragment : HiltFragment<FragmentPelneLinMainBinding, PelneLinMainVM>() {

    /**
     * Scoped to this fragment, so the state lives as long as the fragment does.
     */
    val viewModel: PelneLinMainVM by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPelneLinMainBinding get() =
        FragmentPelneLinMainBinding::inflate

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewCreated(view: View) {
        // The container must hold a NavHostFragment, or this cast throws.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.tapToPhoneNavHostFragment) as NavHostFragment

        val navController = navHostFragment.navController
        val navGraph =
            navController.navInflater.inflate(R.navigation.tap_to_phone_navigation)
        // Only the exact value "NEW" starts on onboarding. Any other value, or no arguments at
        // all, starts on the dashboard.
        navGraph.setStartDestination(
            if (arguments?.getString("requestStatus") == "NEW") R.id.onboardTapToPhoneFragment else R.id.dashboardFragment)
        // The graph is assigned after its start destination is set, so the first screen shown is
        // the chosen one.
        navController.graph = navGraph

        with(binding.pelneLinToolbar){
            title.gravity = Gravity.CENTER
            imgBack.setOnClickListener {
                // findNavController() here finds the controller that contains this fragment, not
                // the nested one, so back leaves the whole section instead of stepping back inside
                // it.
                findNavController().navigateUp()
            }
            toolbarView.setOnMenuItemClickListener {
                when(it.itemId){
                    R.id.instruction ->{
                        findNavController().navigate(PelneLinMainFragmentDirections.actionPelneLinMainFragmentToInfoFragment())
                    }
                    R.id.reference ->{
                        // This uses the nested controller, so the requests screen opens inside the
                        // nested host.
                        navController.navigate(PelneLinMainFragmentDirections.actionPelneLinMainFragmentToRequestsFragment())
                    }
                    // Cancels the open application; the section closes once the bank confirms.
                    R.id.cancelApplication -> PelneLinCancelClick(this@PelneLinMainFragment).invoke()
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
        }





        // Only these two destinations change the toolbar; any other nested screen keeps whatever
        // was set last.
        navController.addOnDestinationChangedListener { _, destination,
                                                        _ ->
            when (destination.id) {
                R.id.dashboardFragment -> {
                    binding.pelneLinToolbar.title.isVisible = true
                    binding.pelneLinToolbar.toolbarView.title = getString(R.string.tapToPhonePayments)
                    setFirstItemVisible(true)
                    setSecondItemVisible(true)
                }
                R.id.onboardTapToPhoneFragment -> {
                    binding.pelneLinToolbar.title.isVisible = false
                    binding.pelneLinToolbar.toolbarView.title = getString(R.string.tapToPhone)
                    // Onboarding hides the first menu item and keeps the second one.
                    setFirstItemVisible(false)
                    setSecondItemVisible(true)
                }
            }
        }
        viewModel.state.observe(viewLifecycleOwner) {
            // Success closes the whole activity, not just this fragment.
            if (it is PelneLinMainState.Success) requireActivity().finish()
            if(it is PelneLinMainState.OpenFile){
                findNavController().navigate(PelneLinMainFragmentDirections.actionPelneLinMainFragmentToOpenFileFragment(
                    it.applicationPageResult,it.withPid
                ), navOptions = navOptions {
                    anim { enter = R.anim.anim_enter
                        exit = R.anim.anim_exit
                        popEnter = R.anim.anim_pop_enter
                        popExit = R.anim.anim_pop_exis }
                })
            }
        }
    }

    /**
     * This picks the item by its position in the menu, not by id, so it depends on the menu's item
     * order.
     */
    fun setFirstItemVisible(isVisible: Boolean) {
        binding.pelneLinToolbar.toolbarView.menu?.getItem(0)?.isVisible = isVisible
    }

    fun setSecondItemVisible(isVisible: Boolean) {
        binding.pelneLinToolbar.toolbarView.menu?.getItem(1)?.isVisible = isVisible
    }

}
