package app.core.util;

import java.util.Locale;

/** A locale list as seen through a wrapper: the wrapped platform object and its primary locale. */
public interface LocaleWrapper {
    Object getWrappedObject();

    Locale get();
}
