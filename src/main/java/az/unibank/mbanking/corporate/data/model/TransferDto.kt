/*
 * Holds one transfer as a Gson-mapped record: each property is filled from the JSON key in its
 * annotation, and nested objects carry the source, destination and the card, international or
 * budget details.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Every property is nullable, so a key absent from the JSON leaves null; Java serialization of an
 * instance succeeds only if each non-null nested object is itself Serializable.
 */
data class TransferDto(
    @JsonFieldName("amount")
    val amount: Double?,
    @JsonFieldName("autoPayment")
    val autoPayment: String?,
    @JsonFieldName("batchId")
    val batchId: String?,
    @JsonFieldName("budgetTransfer")
    val budgetTransfer: BudgetTransfer?,
    @JsonFieldName("commission")
    val commission: Double?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("ibCardTransfer")
    val ibCardTransfer: IbCardTransfer?,
    @JsonFieldName("ibInternationalTransfer")
    val ibInternationalTransfer: IbInternationalTransfer?,
    @JsonFieldName("internalId")
    val internalId: String?,
    @JsonFieldName("transferDestination")
    val transferDestination: TransferDestination?,
    @JsonFieldName("transferId")
    val transferId: String?,
    @JsonFieldName("transferSource")
    val transferSource: TransferSource?,
    @JsonFieldName("transferType")
    val transferType: String?,
    @JsonFieldName("valueDate")
    val valueDate: String?
) : Serializable
