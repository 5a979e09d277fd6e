/*
 * Java-serializable request holding a nullable Asan value and workflow id.
 */
package az.unibank.mbanking.corporate.data.model

import java.io.Serializable

class PaymentStatusReqBody: Serializable {
    var asan: Asan? = null
    var workflowId: Int? = null
}
