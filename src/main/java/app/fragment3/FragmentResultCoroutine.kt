/*
 * Waits one second, then copies the taxCode entry of a result bundle into the fragment's shopName,
 * the view model's object code and the code input field.
 */
package app.fragment3

import android.os.Bundle
import android.widget.TextView
import app.ui.binding.FormScreenBinding
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment
import kotlinx.coroutines.delay

class FragmentResultCoroutine(val fragment: ObjectCodeFragment, val bundle: Bundle) {
    suspend operator fun invoke() {
        delay(1000L)
        fragment.run {
            // A missing taxCode becomes an empty string.
            shopName = bundle.getString("taxCode").orEmpty()
            // The safe call skips this update when objectCodeDto is null.
            viewModel.objectCodeDto?.code = shopName

            with(binding) {
                objectCodeInputItem.setText(shopName, TextView.BufferType.EDITABLE)
            }
        }
    }
}
