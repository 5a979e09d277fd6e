/*
 * Pairs a display name with a PaymentStatus; both fields are mutable.
 */
package az.unibank.mbanking.corporate.data.local

import az.unibank.mbanking.corporate.data.model.PaymentStatus

data class PaymentStatusItem(var name: String, var value: PaymentStatus)
