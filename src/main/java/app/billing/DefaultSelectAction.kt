/*
 * A no-op lambda used as the default onSelect of SelectInputView.
 */
package app.billing

internal val DefaultSelectAction: () -> Unit = {}
