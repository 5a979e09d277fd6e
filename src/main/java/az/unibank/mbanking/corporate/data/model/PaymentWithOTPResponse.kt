/*
 * Gson fills this from a JSON reply that holds two URI strings and a result flag.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

class PaymentWithOTPResponse {
    @JsonFieldName("downloadUri")
    var downloadUri: String? = null

    @JsonFieldName("fileUri")
    var fileUri: String? = null

    /**
     * The flag is nullable, so a missing key reads as null rather than false.
     */
    @JsonFieldName("result")
    var result: Boolean? = null
}
