package app.token;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.firebase.installations.time.Clock;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class TokenCache {

    public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public static TokenCache instance;

    public final Clock storage;

    /**
     * The whole input must be "A" plus 38 word characters or hyphens, 39 in all; \z also rejects a
     * trailing newline.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenCache(Clock storage) {
        this.storage = storage;
    }

    /**
     * Checks whether the cached token is missing or expires within the next hour.
     *
     * @param model Token cache model
     * @return true if the token is empty or about to expire
     */
    public final boolean isValid(PersistedInstallationEntry model) {
        if (TextUtils.isEmpty(model.getAuthToken())) return true;
        long issuedSec = model.getTokenCreationEpochInSecs() + model.getExpiresInSecs();

        // Example: now 1000 s and f + g = 4000 gives 4000 < 4600, so this returns true.
        return issuedSec < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SECONDS;
    }
}
