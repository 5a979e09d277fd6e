package yd

import android.util.Log
import ud.f_2

public class a_2 : b_2.a_2 {
    public override fun a(message: String) {
        // Every message goes out at INFO level with no throwable.
        f_2.a.k(Log.INFO, message, null)
    }
}
