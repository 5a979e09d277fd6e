/*
 * Builds a template-save request that wraps an AccountReqBody and a transfer type string, both
 * required when constructed.
 */
package az.unibank.mbanking.corporate.data.model

import com.google.gson.annotations.SerializedName as b_2

data class TemplateReqBody(
    @b_2("saveTemplateDto")
    val saveTemplateDto: AccountReqBody,
    @b_2("templateTransferTypes")
    val templateTransferTypes: String,
)
