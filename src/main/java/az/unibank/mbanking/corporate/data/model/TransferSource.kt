/*
 * Describes the account a transfer is drawn from, as read by Gson into the transferSource property
 * of TransferDto.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Implements Serializable so it can be serialized along with an enclosing TransferDto.
 */
data class TransferSource(
    @JsonFieldName("accountId")
    val accountId: String?,
    @JsonFieldName("accountName")
    val accountName: String?,
    @JsonFieldName("currencyCode")
    val currencyCode: String?,
    @JsonFieldName("currencyNo")
    val currencyNo: String?,
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("taxId")
    val taxId: String?
): Serializable
