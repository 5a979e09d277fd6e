/*
 * Request body carrying one card's pseudoPan for a block or unblock call.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b

data class CardBlockUnblockRequest(

    @b("pseudoPan")
    var pseudoPan: String,
)
