/*
 * Loads the business activity codes for requestId through the view model's API and maps them into
 * a StaticActivityCodeModel. It then loads the license files and posts success followed by
 * Loading(false) to vm.state. On an error it posts Loading(false) followed by Error. Any other
 * response kind posts nothing.
 */
package activitycode

import app.activity.model.ActivitiesModel
import app.activity.model.StaticActivityCodeModel
import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ActivityCodeDataCoroutine(
    private val vm: StaticActivityCodeVM,
    private val requestId: String
) {
    suspend fun run(scope: CoroutineScope) {
        when (val response = vm.pelnelinApi.getBusinessActivityCode(requestId)) {
            is ResponseWrapper.Success -> {
                val dto = response.value?.body()

                val activityCode = StaticActivityCodeModel(
                    description = dto?.description,
                    activities = dto?.activities?.mapIndexed { index, item ->
                        ActivitiesModel(
                            id = index,
                            code = item.code,
                            description = item.description,
                            isEditable = item.main,
                            licenseRequired = item.license,
                            isMain = item.main
                        )
                    } as ArrayList<ActivitiesModel>?
                )

                // The result is awaited at once, so the files are loaded before any state is
                // posted.
                val files = scope.async {
                    vm.getLicenseFiles(requestId)
                }.await()

                // Success is posted before Loading(false), so the data is set before the loader
                // stops.
                vm.state.setValue(
                    ActivityCodeState.ActivityCodeSuccess(
                        activityCode,
                        files
                    )
                )
                vm.state.setValue(ActivityCodeState.Loading(false))
            }

            is ResponseWrapper.Error -> {
                vm.state.setValue(ActivityCodeState.Loading(false))
                vm.state.setValue(ActivityCodeState.Error(response.error))
            }

            else -> {}
        }
    }
}
