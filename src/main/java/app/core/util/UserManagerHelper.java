/*
 * Reports whether the current user's storage is unlocked, through the system UserManager service.
 */
package app.core.util;

import android.content.Context;
import android.os.UserManager;

import androidx.core.content.ContextCompat;

public final class UserManagerHelper {

    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = ContextCompat.getSystemService(context, UserManager.class);
        return userManager.isUserUnlocked();
    }
}
