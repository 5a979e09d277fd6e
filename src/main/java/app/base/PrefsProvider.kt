package app.base

import az.unibank.mbanking.corporate.base.BaseApplication
import az.unibank.mbanking.corporate.data.local.Prefs

object PrefsProvider {
    /**
     * Read on first access and then cached. This throws if the application prefs are still null at
     * that moment.
     */
    val primaryPrefs: Prefs by lazy { BaseApplication.prefs!! }
    val secondaryPrefs: Prefs by lazy { BaseApplication.settingsPrefs!! }
}
