/*
 * Holds the details of an international transfer as a Gson-mapped record. It covers beneficiary
 * bank data, beneficiary registration and tax data, and destination and intermediary accounts,
 * country codes and SWIFT values. It also carries intermediary bank data, an id, the transfer type
 * and note fields. Every property is a nullable String, so callers must handle absent values.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class IbInternationalTransfer(
    @b_2("benBankAddress") val benBankAddress: String?,
    @b_2("benBankBic") val benBankBic: String?,
    @b_2("benBankName") val benBankName: String?,
    @b_2("benBankStateRegNumber") val benBankStateRegNumber: String?,
    @b_2("benBankTaxRegReason") val benBankTaxRegReason: String?,
    @b_2("benStateRegNumber") val benStateRegNumber: String?,
    @b_2("benTaxRegReason") val benTaxRegReason: String?,
    @b_2("codeCurrencyOperation") val codeCurrencyOperation: String?,
    @b_2("destAddress") val destAddress: String?,
    @b_2("destBeneficiaryAccountId") val destBeneficiaryAccountId: String?,
    @b_2("destBeneficiaryCountryCode") val destBeneficiaryCountryCode: String?,
    @b_2("destBeneficiarySwift") val destBeneficiarySwift: String?,
    @b_2("destIntermediaryAccountId") val destIntermediaryAccountId: String?,
    @b_2("destIntermediaryCountryCode") val destIntermediaryCountryCode: String?,
    @b_2("destIntermediarySwift") val destIntermediarySwift: String?,
    @b_2("id") val id: String?,
    @b_2("intermediaryBankAddress") val intermediaryBankAddress: String?,
    @b_2("intermediaryBankBic") val intermediaryBankBic: String?,
    @b_2("intermediaryBankName") val intermediaryBankName: String?,
    @b_2("intermediaryBankStateRegNumber") val intermediaryBankStateRegNumber: String?,
    @b_2("intermediaryBankTaxNumber") val intermediaryBankTaxNumber: String?,
    @b_2("intermediaryBankTaxRegReason") val intermediaryBankTaxRegReason: String?,
    @b_2("internationalTransferType") val internationalTransferType: String?,
    @b_2("note") val note: String?,
    @b_2("noteType") val noteType: String?,
) : Serializable
