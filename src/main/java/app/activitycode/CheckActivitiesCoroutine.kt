/*
 * Sends items to the checkActivityCodes call on the view model's pelnelinApi, turns the reply into
 * ActivitiesModel entries and publishes the outcome through viewModel.validationState. execute
 * suspends, so it must be called from a coroutine. On Success or Error it writes Loading(false)
 * and then one result state.
 */
package app.activitycode

import app.activity.model.ActivitiesModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.activitycode.ActivityCodeCheckRequestItem
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeVM

class CheckActivitiesCoroutine(
    val viewModel: AddActivityCodeVM,
    val items: List<ActivityCodeCheckRequestItem>
) {
    suspend fun execute() {
        val checkAsync = viewModel.pelnelinApi.checkActivityCodes(items)

        when (checkAsync) {
            is ResponseWrapper.Success -> {
                // Starts true and only an entry whose status is false turns it false, so an empty
                // or null body also counts as all passed and yields ValidationSuccess.
                var isAllChecked = true

                val response = checkAsync.value?.body()
                // Each entry's status is its own; isAllChecked holds the running result.
                val activities: ArrayList<ActivitiesModel>? = response?.let {
                    val activities = ArrayList<ActivitiesModel>(it.size)

                    for ((index, activity) in it.withIndex()) {
                        if (activity.status == false) {
                            isAllChecked = false
                        }

                        // id is the entry's position in the reply, not a server value. Example:
                        // statuses true, false, true give ids 0, 1, 2 with status true, false,
                        // true, and the outcome is ValidationFail.
                        activities.add(
                            ActivitiesModel(
                                id = index,
                                code = activity.code,
                                description = activity.description,
                                isEditable = true,
                                licenseRequired = activity.license,
                                status = activity.status != false
                            )
                        )
                    }


                    activities
                }

                // Loading is cleared first so the outcome written next is the value the state is
                // left holding.
                viewModel.validationState.value = ValidationState.Loading(false)
                if (isAllChecked) {
                    viewModel.validationState.value = ValidationState.ValidationSuccess(
                        activities = activities,
                    )
                } else {
                    viewModel.validationState.value = ValidationState.ValidationFail(activities)
                }
            }

            is ResponseWrapper.Error -> {
                // As above, the result is written last and stays as the current
                // value.
                viewModel.validationState.value = ValidationState.Loading(false)
                viewModel.validationState.value = ValidationState.Error(checkAsync.error)
            }
        }
    }
}
