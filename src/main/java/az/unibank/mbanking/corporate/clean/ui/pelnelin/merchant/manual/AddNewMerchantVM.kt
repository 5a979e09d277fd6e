/*
 * Validates and submits a merchant entered by hand. ValidateObjectCode checks the code and name
 * and publishes either a failure or a success state. AddNewMerchant publishes Loading(true) and
 * then calls addNewMerchant with a request inside viewModelScope. Both paths report only through
 * the shared state LiveData.
 */
package az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.PelnelinApi
import addmerchant.ui.addNewMerchant
import addmerchant.ui.AddNewMerchantState
import addmerchant.ui.MerchantAction
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.clean.data.remote.model.pelnelin.merchant.AddNewMerchantRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddNewMerchantVM(val repository: PelnelinApi) : ViewModel() {
    val mutableState: MutableLiveData<AddNewMerchantState> =
        MutableLiveData(AddNewMerchantState.Idle)
    val state: MutableLiveData<AddNewMerchantState> = mutableState

    /** The screen's name for handleEvent. */
    fun dispatch(action: MerchantAction) = handleEvent(action)

    fun handleEvent(action: MerchantAction) {
        when (action) {
            is MerchantAction.ValidateObjectCode -> {
                // Copied into locals so that, after the isNullOrEmpty checks, both are smart-cast
                // to non-null when passed to ValidationSuccess.
                val objectCode = action.objectCode
                val objectName = action.objectName

                // Checks run in order and the first failure wins: a code of "123" with an empty
                // name reports only the length error.
                if (objectCode.isNullOrEmpty()) {
                    mutableState.setValue(AddNewMerchantState.ValidationObjectCodeFail(R.string.error_object_code_empty))
                    return
                }

                // Counts characters, so "12345" passes while "1234" or "123456" fails.
                if (objectCode.length != 5) {
                    mutableState.setValue(AddNewMerchantState.ValidationObjectCodeFail(R.string.error_object_code_length))
                    return
                }

                if (objectName.isNullOrEmpty()) {
                    mutableState.setValue(AddNewMerchantState.ValidationObjectNameFail())
                    return
                }

                mutableState.setValue(AddNewMerchantState.ValidationSuccess(objectCode, objectName))


            }

            is MerchantAction.AddNewMerchant -> {
                // This branch does not re-check the code or name; only ValidateObjectCode does.
                mutableState.setValue(AddNewMerchantState.Loading(true))
                viewModelScope.launch {
                    addNewMerchant(
                        AddNewMerchantRequest(action.objectCode, action.objectName)
                    )
                }
            }
        }
    }


}
