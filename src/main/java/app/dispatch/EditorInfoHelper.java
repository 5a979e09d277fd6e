/*
 * Writes surrounding text and two selection integers into an EditorInfo's extras under the
 * AndroidX EditorInfoCompat key names, creating the extras bundle if it is absent.
 */
package app.dispatch;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {

    public static final String[] EMPTY = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text,
                                          int offset, int position) {
        // Make sure that Bundle is created.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The text is copied into a new SpannableStringBuilder, so later edits to the caller's
        // text do not change what is stored; null text is stored as a null value.
        final SpannableStringBuilder spannableStringBuilder;
        if (text != null) {
            spannableStringBuilder = new SpannableStringBuilder(text);
        } else {
            spannableStringBuilder = null;
        }
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                spannableStringBuilder);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", offset);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", position);
    }
}
