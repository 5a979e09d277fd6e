/*
 * Fixed set of eight payment states; ordinals follow declaration order.
 */
package az.unibank.mbanking.corporate.data.model

enum class PaymentStatus{
    ALL_PAYMENTS,
    PENDING,
    CANCELED,
    SUCCESS,
    WAITING_FOR_SIGN,
    IN_PROGRESS,
    ERROR,
    SCHEDULED,
}
