package transfer.listeners;

import android.widget.EditText;

import strings.StringUtils;

public final class EditTextUtils {
    /**
     * Returns the field text run through StringUtils.trim, as a String. The required-field checks
     * test its length.
     */
    public static String getTrimmedText(EditText editText) {
        return StringUtils.trim(editText.getText().toString()).toString();
    }
}
