package yd

import android.util.Log
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends each HTTP logging message to OkHttp's platform logger at info level, without a throwable.
 */
public class a_2 : HttpLoggingInterceptor.Logger {
    public override fun log(message: String) {
        Platform.get().log(message, Platform.INFO, null)
    }
}
