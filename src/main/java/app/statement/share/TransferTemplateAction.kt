/*
 * Lists ten action constants: seven kinds of transfer plus edit, delete and rename for templates.
 */
package app.statement.share

enum class TransferTemplateAction {
    TRANSFER_TO_MY_ACCOUNT,
    TRANSFER_TO_UNI_ACCOUNT,
    TRANSFER_TO_CARD,
    TRANSFER_BUDGET,
    TRANSFER_BUDGET_VAT,
    TRANSFER_PHYSICAL_ACCOUNT,
    TRANSFER_LEGAL_ACCOUNT,
    TEMPLATE_EDIT,
    TEMPLATE_DELETE,
    TEMPLATE_RENAME
}
