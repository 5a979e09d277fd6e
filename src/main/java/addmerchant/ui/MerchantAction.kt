/*
 * Actions the screen dispatches: ValidateObjectCode carries raw, nullable field text, and
 * AddNewMerchant carries the validated, non-null values.
 */
package addmerchant.ui

sealed class MerchantAction {
    data class ValidateObjectCode(
        val objectCode: String?,
        val objectName: String?
    ) : MerchantAction()

    data class AddNewMerchant(
        val objectCode: String,
        val objectName: String
    ) : MerchantAction()
}
