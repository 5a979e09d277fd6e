/*
 * Serializable reply holding a single result flag for a block or unblock call.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b
import java.io.Serializable

data class CardBlockUnblockResponse(

    @b("result")
    var result: Boolean,
) : Serializable
