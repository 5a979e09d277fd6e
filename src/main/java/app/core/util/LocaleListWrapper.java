/*
 * Wraps a platform LocaleList behind LocaleWrapper. Equality, hashing and text come from the list,
 * and get returns its first locale.
 */
package app.core.util;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleWrapper {
    public final LocaleList localeList;

    /**
     * The argument is cast here, so anything that is not a LocaleList throws ClassCastException at
     * construction.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final Object getWrappedObject() {
        return localeList;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the wrapped objects; an argument that is not a LocaleWrapper throws
        // ClassCastException instead of returning false.
        return localeList.equals(((LocaleWrapper) other).getWrappedObject());
    }

    @Override
    public final Locale get() {
        return LocaleHelper.getPrimaryLocale(localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
