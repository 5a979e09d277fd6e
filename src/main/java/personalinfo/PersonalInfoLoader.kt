/*
 * Loads the current personal-info record, turns its fields and four contact lists into a details
 * model, then fetches the account info before publishing the result. The screen state moves from
 * Loading(true) to Loading(false) and then to PersonalInfoChange. An Error response only clears
 * the loading flag. A response that is neither Success nor Error returns early and leaves
 * Loading(true) set.
 */
package personalinfo

import az.unibank.mbanking.corporate.clean.data.remote.core.ResponseWrapper
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoVM
import az.unibank.mbanking.corporate.data.model.AccountInfo
import d2.CompanyInfo
import d2.ContactLists
import d2.PersonalInfoDetails
import d2.StatusInfo
import app.inputfield.InputModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun PersonalInfoVM.loadPersonalInfo() {
    state.value = PersonalInfoState.Loading(true)

    val response = repository.getPersonalInfoCurrent()
    if (response !is ResponseWrapper.Success) {
        if (response is ResponseWrapper.Error) {
            state.value = PersonalInfoState.Loading(false)
        }
        return
    }

    // The value or its body may be null, and then every mapped field and each contact list below
    // ends up null.
    val receivedDto = response.value?.body()

    val info = AccountInfo(
        accountId = receivedDto?.accountId,
    )

    val statusInfo = StatusInfo(
        status = receivedDto?.status,
        requestID = receivedDto?.requestId
    )

    val company = CompanyInfo(
        companyName = receivedDto?.companyName,
        voen = receivedDto?.voen,
        contactPersonName = receivedDto?.contactPersonName,
    )

    val phones = receivedDto?.applicationDetails?.phones?.mapIndexed { index, phoneDTO ->
        // Drop the "+994" country code prefix
        val cleanedPhoneValue = if (phoneDTO.value?.startsWith("+994") == true) {
            // substring(4) removes exactly the four prefix characters, so "+994501234567" becomes
            // "501234567"; a null value stays null.
            phoneDTO.value?.substring(4)
        } else {
            phoneDTO.value
        }

        // Each id is the item's position in its list, and an item counts as editable unless the
        // response says otherwise.
        InputModel(
            id = index,
            text = cleanedPhoneValue,
            isEditable = phoneDTO.editable ?: true
        )
    }

    val emails = receivedDto?.applicationDetails?.emails?.mapIndexed { index, emailDTO ->
        InputModel(
            id = index,
            text = emailDTO.value,
            isEditable = emailDTO.editable ?: true
        )
    }

    val socialNetworks = receivedDto?.applicationDetails?.socials?.mapIndexed { index, socialDTO ->
        InputModel(
            id = index,
            text = socialDTO.value,
            isEditable = socialDTO.editable ?: true
        )
    }

    val webPages = receivedDto?.applicationDetails?.webPages?.mapIndexed { index, web ->
        InputModel(
            id = index,
            text = web.value,
            isEditable = web.editable ?: true
        )
    }

    val contactLists = ContactLists(
        emails = emails,
        phones = phones,
        socialNetworks = socialNetworks,
        webPages = webPages
    )

    val personalInfoDetails = PersonalInfoDetails(
        info,
        receivedDto?.activityCode,
        statusInfo,
        company,
        contactLists
    )
    // This is the same object that receives accountInfo below, so the later PersonalInfoChange
    // carries the fetched account.
    selectedAccount = personalInfoDetails
    // The scope does not return until the single async finishes, so the account fetch runs before
    // the final states are emitted.
    coroutineScope {
        val accountInfo = async {
            fetchAccountInfo(receivedDto?.accountId)
        }
        personalInfoDetails.accountInfo = accountInfo.await()
    }
    // Loading is cleared before the details are published.
    state.value = PersonalInfoState.Loading(false)
    state.value = PersonalInfoState.PersonalInfoChange(selectedAccount)
}
