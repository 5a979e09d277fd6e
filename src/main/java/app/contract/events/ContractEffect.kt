/*
 * Events passed to the contract view model's handleEvent; only DownloadContact carries data, a Uri
 * that may be null.
 */
package app.contract.events

import android.net.Uri

sealed class ContractEffect {
    data class DownloadContact(val uri: Uri?) : ContractEffect()
    object Done : ContractEffect()
    object Cancel : ContractEffect()
    object PageLoaded : ContractEffect()
    object Back : ContractEffect()
}
