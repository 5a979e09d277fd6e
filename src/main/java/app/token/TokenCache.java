package app.token;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jd.y_2;

import za.a_2;

public final class TokenCache {

    public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public static TokenCache instance;

    public final y_2 storage;

    /**
     * The whole input must be "A" plus 38 word characters or hyphens, 39 in all; \z also rejects a
     * trailing newline.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenCache(y_2 storage) {
        this.storage = storage;
    }

    /**
     * Checks whether the cached token is missing or expires within the next hour.
     *
     * @param model Token cache model
     * @return true if the token is empty or about to expire
     */
    public final boolean isValid(a_2 model) {
        if (TextUtils.isEmpty(model.d)) return true;
        long issuedSec = model.f + model.g;

        // Example: now 1000 s and f + g = 4000 gives 4000 < 4600, so this returns true.
        return issuedSec < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SECONDS;
    }
}
