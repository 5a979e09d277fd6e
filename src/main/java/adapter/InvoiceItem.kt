package adapter

/** One label/value row of the insurance invoice list (service description and debt). */
data class InvoiceItem(val title: String, val value: String)
