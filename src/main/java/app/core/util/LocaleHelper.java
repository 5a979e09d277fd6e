/*
 * Gives the first, preferred locale of a LocaleList.
 */
package app.core.util;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {

    public static Locale getPrimaryLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
