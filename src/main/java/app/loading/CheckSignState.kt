/*
 * States of a sign check: not yet started, or a status that carries a key and a verification code.
 */
package app.loading

sealed class CheckSignState {
    object Initial : CheckSignState()
    data class CheckSignStatus(val key: String, val verificationCode: String) : CheckSignState()
}
