// Stand-in for es.dmoah:toasty (GrenderG/Toasty, not served here): the member this app calls.
// error() gives a plain Toast whose text is shown in white on a red background.
package es.dmoah.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFFD32F2F);
        text.setPadding(32, 24, 32, 24);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
