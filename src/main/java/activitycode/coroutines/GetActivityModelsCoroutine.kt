/*
 * Requests business activity codes and turns the response into an ActivityCodeModel. The model is
 * stored on activityCodeModel and also published as ActivityCodeSuccess before loading is cleared.
 * Errors clear loading and publish the wrapper's error.
 */
package activitycode.coroutines

import app.activity.model.ActivitiesModel
import app.activity.model.ActivityCodeModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM

suspend fun ActivityCodeVM.getActivityModels() {
    val result = pelneLinRepository.getBusinessActivityCodes()
    when (result) {
        is ResponseWrapper.Success -> {
            val response = result.value?.body()
            val activityCodeTitle: String? = response?.description
            // Each activity's position in the response becomes its index, so the third activity
            // gets index 2. A null body yields a model with a null title and a null list.
            val model = ActivityCodeModel(
                activityCodeTitle,
                response?.activities?.mapIndexed { index, activity ->
                    ActivitiesModel(
                        index,
                        activity.code,
                        activity.description,
                        activity.editable,
                        activity.license,
                        activity.main
                    )
                }
            )
            // The stored model stays on the view model after uiState moves on to Loading(false).
            activityCodeModel = model
            mutableUiState.value = UiState.ActivityCodeSuccess(model)
            mutableUiState.value = UiState.Loading(isLoading = false)
        }
        is ResponseWrapper.Error -> {
            mutableUiState.value = UiState.Loading(isLoading = false)
            mutableUiState.value = UiState.Error(error = result.error)
        }
    }
}
