package device

import android.text.Editable
import android.text.TextWatcher
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceFragment

/**
 * Clears the phone field's error as soon as the user types again.
 */
class PhoneInputWatcher(private val fragment: RegisterDeviceFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.phoneInputLayout.error = null
    }
}
