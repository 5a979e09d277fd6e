/*
 * Calling invoke() passes the stored approvalToken to dao.service.getAsanApprovals and returns its
 * result.
 */
package app.corporate.remote

class BulkPaymentApprovalCoroutine(val dao: PaymentDao, val approvalToken: String) {
    suspend operator fun invoke() = dao.service.getAsanApprovals(approvalToken)
}
