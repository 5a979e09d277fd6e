// Stand-in for br.com.sapereaude:MaskedEditText (not served here): a small working view with the
// members this app calls. It behaves like the phone mask "+994 (##) ###-##-##": the fixed +994
// prefix is not part of the raw text, and getRawText() gives the digits typed into the # slots.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private static final String PREFIX = "994";
    private static final int SLOTS = 9;

    public MaskedEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** The digits in the mask's slots: at most nine, without the +994 prefix. */
    public String getRawText() {
        CharSequence text = getText();
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isDigit(c)) digits.append(c);
            }
        }
        String raw = digits.toString();
        if (raw.length() > SLOTS && raw.startsWith(PREFIX)) raw = raw.substring(PREFIX.length());
        return raw.length() > SLOTS ? raw.substring(0, SLOTS) : raw;
    }
}
