/*
 * A no-op lambda used as the default onClick of DateInputView.
 */
package app.billing

internal val DefaultClickAction: () -> Unit = {}
