/*
 * A serializable name and integer value pair, with an optional TransferTemplateAction defaulting
 * to null.
 */
package az.unibank.mbanking.corporate.data.local

import app.statement.share.TransferTemplateAction
import java.io.Serializable

data class CommonItemInt(
    var name: String?,
    var value: Int?,
    val action: TransferTemplateAction? = null
): Serializable
