package app.core.util;

import android.content.Context;
import android.os.UserManager;

import app.core.service.ServiceHelper;

public final class UserManagerHelper {

    /**
     * The service is looked up on every call and cast to UserManager. The result is the current
     * user's unlock state.
     */
    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = (UserManager) ServiceHelper.getSystemService(context);
        return userManager.isUserUnlocked();
    }
}
