/*
 * Serializable holder of an Asan value and workflow id list.
 */
package az.unibank.mbanking.corporate.data.model

import java.io.Serializable

class PaymentBulkStatusReqBody : Serializable {

    var asan: Asan? = null
    var workflowIds: List<Int>? = null
}
