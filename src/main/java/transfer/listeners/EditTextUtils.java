package transfer.listeners;

import android.widget.EditText;

import kotlin.text.StringsKt;

public final class EditTextUtils {
    /**
     * Returns the field text run through StringsKt.trim, as a String. The required-field checks
     * test its length.
     */
    public static String getTrimmedText(EditText editText) {
        return StringsKt.trim((CharSequence) editText.getText().toString()).toString();
    }
}
