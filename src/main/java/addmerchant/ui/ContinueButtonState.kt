package addmerchant.ui

import com.google.android.material.button.MaterialButton

/** Disables the continue button while the merchant is being added. */
fun MaterialButton.changeUiState(isLoading: Boolean) {
    isEnabled = !isLoading
}
