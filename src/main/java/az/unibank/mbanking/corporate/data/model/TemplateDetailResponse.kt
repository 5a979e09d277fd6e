/*
 * Carries a saved template's details read by Gson, including a nested TransferDto; Java
 * serialization of an instance also needs TransferDto to be Serializable.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class TemplateDetailResponse(
    @b_2("created")
    val created: String?,
    @b_2("taxNumber")
    val taxNumber: String?,
    @b_2("tempId")
    val tempId: Int?,
    @b_2("templateName")
    val templateName: String?,
    @b_2("transferDto")
    val transferDto: TransferDto?
) : Serializable
