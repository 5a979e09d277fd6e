/*
 * Holds one payment record read from JSON. Gson matches each key named in the annotations to the
 * property beneath it, and the nested classes model the sub-objects for budget, card and
 * international transfers plus the source and destination accounts. The classes carry no logic:
 * they only group fields, with data-class equality, copy and toString generated from the
 * constructor properties. Renaming a Kotlin property is harmless while its annotation key stays
 * the same, but changing a key breaks the mapping for that field. Only four properties are
 * declared nullable, so those are the only ones the compiler makes callers check.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Amount and commission are Double, while identifiers, dates and type codes stay as raw strings
 * that are not parsed here, so valueDate and transferType reach callers exactly as sent. Of the
 * sub-objects, only ibCardTransfer and transferSource are nullable; budgetTransfer,
 * ibInternationalTransfer and transferDestination are typed non-null.
 */
data class PaymentResponse(
    @JsonFieldName("amount")
    val amount: Double,
    @JsonFieldName("autoPayment")
    val autoPayment: String,
    @JsonFieldName("batchId")
    val batchId: String,
    @JsonFieldName("budgetTransfer")
    val budgetTransfer: BudgetTransfer,
    @JsonFieldName("commission")
    val commission: Double,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("ibCardTransfer")
    val ibCardTransfer: IbCardTransfer?,
    @JsonFieldName("ibInternationalTransfer")
    val ibInternationalTransfer: IbInternationalTransfer,
    @JsonFieldName("internalId")
    val internalId: String,
    @JsonFieldName("transferDestination")
    val transferDestination: TransferDestination,
    @JsonFieldName("transferId")
    val transferId: String,
    @JsonFieldName("transferSource")
    val transferSource: TransferSource?,
    @JsonFieldName("transferType")
    val transferType: String,
    @JsonFieldName("valueDate")
    val valueDate: String,
){
    /**
     * Budget-transfer details. It is nested without inner, so it holds no reference to the
     * enclosing payment and is referenced as PaymentResponse.BudgetTransfer.
     */
    data class BudgetTransfer(
        @JsonFieldName("budgetDestinationCode")
        val budgetDestinationCode: String,
        @JsonFieldName("budgetLevelCode")
        val budgetLevelCode: String,
        @JsonFieldName("destCorrRecAccountNo")
        val destCorrRecAccountNo: String,
        @JsonFieldName("id")
        val id: String,
        @JsonFieldName("recBankBic")
        val recBankBic: String,
        @JsonFieldName("remAccountTr")
        val remAccountTr: String
    )

    /**
     * Card-transfer details. sourceCard is the only nullable field here, so code reading it must
     * handle absence, while destinationCard is typed as always present.
     */
    data class IbCardTransfer(
        @JsonFieldName("destAgreementNo")
        val destAgreementNo: String,
        @JsonFieldName("destinationCard")
        val destinationCard: String,
        @JsonFieldName("id")
        val id: String,
        @JsonFieldName("sourceCard")
        val sourceCard: String?
    )

    /**
     * International-transfer details, split into beneficiary, beneficiary-bank and
     * intermediary-bank fields. All are non-null strings, and none is parsed or validated here.
     */
    data class IbInternationalTransfer(
        @JsonFieldName("benBankAddress")
        val benBankAddress: String,
        @JsonFieldName("benBankBic")
        val benBankBic: String,
        @JsonFieldName("benBankName")
        val benBankName: String,
        @JsonFieldName("benBankStateRegNumber")
        val benBankStateRegNumber: String,
        @JsonFieldName("benBankTaxRegReason")
        val benBankTaxRegReason: String,
        @JsonFieldName("benStateRegNumber")
        val benStateRegNumber: String,
        @JsonFieldName("benTaxRegReason")
        val benTaxRegReason: String,
        @JsonFieldName("codeCurrencyOperation")
        val codeCurrencyOperation: String,
        @JsonFieldName("destAddress")
        val destAddress: String,
        @JsonFieldName("destBeneficiaryAccountId")
        val destBeneficiaryAccountId: String,
        @JsonFieldName("destBeneficiaryCountryCode")
        val destBeneficiaryCountryCode: String,
        @JsonFieldName("destBeneficiarySwift")
        val destBeneficiarySwift: String,
        @JsonFieldName("destIntermediaryAccountId")
        val destIntermediaryAccountId: String,
        @JsonFieldName("destIntermediaryCountryCode")
        val destIntermediaryCountryCode: String,
        @JsonFieldName("destIntermediarySwift")
        val destIntermediarySwift: String,
        @JsonFieldName("id")
        val id: String,
        @JsonFieldName("intermediaryBankAddress")
        val intermediaryBankAddress: String,
        @JsonFieldName("intermediaryBankBic")
        val intermediaryBankBic: String,
        @JsonFieldName("intermediaryBankName")
        val intermediaryBankName: String,
        @JsonFieldName("intermediaryBankStateRegNumber")
        val intermediaryBankStateRegNumber: String,
        @JsonFieldName("intermediaryBankTaxNumber")
        val intermediaryBankTaxNumber: String,
        @JsonFieldName("intermediaryBankTaxRegReason")
        val intermediaryBankTaxRegReason: String,
        @JsonFieldName("internationalTransferType")
        val internationalTransferType: String,
        @JsonFieldName("note")
        val note: String,
        @JsonFieldName("noteType")
        val noteType: String
    )

    /**
     * Destination account. It carries its own amount besides the payment's top-level amount, and
     * nothing in this class ties the two values together.
     */
    data class TransferDestination(
        @JsonFieldName("accountId")
        val accountId: String,
        @JsonFieldName("accountName")
        val accountName: String,
        @JsonFieldName("amount")
        val amount: Double,
        @JsonFieldName("bankMfo")
        val bankMfo: String,
        @JsonFieldName("bankSwift")
        val bankSwift: String,
        @JsonFieldName("branch")
        val branch: String,
        @JsonFieldName("currencyCode")
        val currencyCode: String,
        @JsonFieldName("currencyNo")
        val currencyNo: String,
        @JsonFieldName("id")
        val id: String,
        @JsonFieldName("taxId")
        val taxId: String
    )

    /**
     * Source account. Unlike TransferDestination it has no amount, bankMfo or bankSwift field, and
     * its accountId is nullable while the destination's is not.
     */
    data class TransferSource(
        @JsonFieldName("accountId")
        val accountId: String?,
        @JsonFieldName("accountName")
        val accountName: String,
        @JsonFieldName("branch")
        val branch: String,
        @JsonFieldName("currencyCode")
        val currencyCode: String,
        @JsonFieldName("currencyNo")
        val currencyNo: String,
        @JsonFieldName("id")
        val id: String,
        @JsonFieldName("taxId")
        val taxId: String
    )
}
