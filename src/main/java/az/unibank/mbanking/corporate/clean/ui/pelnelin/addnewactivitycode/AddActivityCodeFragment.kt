/*
 * Screen for adding activity codes. It reads a list of activities from its arguments, shows the
 * editable ones in an input list, and sends the entered codes to AddActivityCodeVM for checking.
 * The view model's state then drives the screen: a failed check refills the inputs with the
 * returned editable activities, and a successful one is handed to a CallbackDispatcher. The code
 * of the main activity is kept from the arguments and served by selectedCode.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.activity.model.ActivitiesModel
import app.activitycode.BaseHiltFragment
import app.activitycode.ValidationState
import app.inputfield.InputModel
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckRequestItem
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.databinding.FragmentAddActivityCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.CallbackDispatcher

@AndroidEntryPoint
class AddActivityCodeFragment : BaseHiltFragment<FragmentAddActivityCodeBinding, AddActivityCodeVM>() {
    /**
     * ownerProducer returns this fragment, so the view model is scoped to this fragment and not
     * shared with the host activity.
     */
    val viewModel: AddActivityCodeVM by viewModels(ownerProducer = { this })
    @JvmField
    val activities = arrayListOf<ActivitiesModel>()
    private var mainCode = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddActivityCodeBinding get() =
        FragmentAddActivityCodeBinding::inflate

    override fun onViewCreated(view: View) {
        // A missing "activities" argument, or one that is not a List, gives null, and the filling
        // below is then skipped.
        val list = arguments?.getSerializable("activities") as? List<ActivitiesModel>
        // If several activities are marked main, the last one wins; a main activity with a null
        // code leaves mainCode as "".
        list?.forEach {
            if (it.isMain == true) {
                mainCode = it.code.orEmpty()
            }
        }
        if (list != null) {
            // Clearing first keeps activities free of duplicates when the view is created again
            // for the same fragment.
            activities.clear()
            activities.addAll(list)
            // Only activities whose isEditable is exactly true are shown. Null and false are both
            // left out, so a list with no editable activities gives an empty input list.
            fillInputs(activities.filter { it.isEditable == true })
        }
        binding.continueBtn.setOnClickListener {
            // A null contact list makes the click do nothing. Otherwise each entry's text, with
            // null turned into "", becomes one check item.
            viewModel.checkActivities((binding.activityCodesPhone.getContactList() ?: return@setOnClickListener).map { ActivityCodeCheckRequestItem(it.text.orEmpty()) })
        }
        // Input must be a single 5- or 7-digit code. "12345" and "1234567" match, "123456"
        // fails, and so does "1234512345" (5+5).
        binding.activityCodesPhone.setRegex("^(\\d{5}|\\d{7})\$")
        binding.activityCodesPhone.setRegexErrorText(getString(R.string.length_must_be_5_or_7))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The current
        // value is delivered at once, so the starting Idle state lands in the else branch.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ValidationState.ValidationFail -> {
                    fillInputs(it.activities.orEmpty().filter { model -> model.isEditable == true })
                }
                is ValidationState.ValidationSuccess -> {
                    // The codes that can't be edited stay and the checked ones join them; the
                    // whole list goes back to the activity-code screen.
                    CallbackDispatcher(8, this).onChanged(it)
                }
                is ValidationState.Loading -> {
                }
                else -> {}
            }
        }
    }

    /**
     * Builds one InputModel per activity, in order, and replaces the whole input list with them.
     * An activity whose status is false gets the length error text. A null isEditable counts as
     * editable, and a null isMain counts as not main.
     */
    private fun fillInputs(list: List<ActivitiesModel>) {
        list.map {
            InputModel(
                it.id,
                it.code,
                errorText = if (!it.status) getString(R.string.error_activity_code_length) else null,
                isEditable = it.isEditable ?: true,
                isMain = it.isMain ?: false
            )
        }.let {
            binding.activityCodesPhone.setInputList(it)
        }
    }

    /** The code marked main when the screen opened. */
    val selectedCode: String get() = mainCode

    /** Marks the rows whose codes the check refused, as the ValidationFail state does. */
    fun showInvalidActivities(list: List<ActivitiesModel>) = fillInputs(list.filter { it.isEditable == true })

    companion object {
        const val DEFAULT_INDEX = 0
        const val INITIAL_VALUE = 0
    }
}
