/*
 * Exposes two app-wide Prefs objects taken from BaseApplication, each resolved on first access and
 * then cached. The other members are aliases: getInstance returns the primary one, while get and
 * settingsPrefs return the secondary one.
 */
package app.base

import az.unibank.mbanking.corporate.base.BaseApplication
import az.unibank.mbanking.corporate.data.local.Prefs

object PrefsProvider {
    /**
     * The renamed getters keep these properties' JVM names from clashing with the getPrimaryPrefs
     * and getSecondaryPrefs functions below.
     */
    @get:JvmName("primaryPrefsLazy") val primaryPrefs: Prefs by lazy { BaseApplication.prefs!! }
    @get:JvmName("secondaryPrefsLazy") val secondaryPrefs: Prefs by lazy { BaseApplication.settingsPrefs!! }
    val settingsPrefs: Prefs get() = secondaryPrefs

    @JvmStatic fun getPrimaryPrefs(): Prefs = primaryPrefs
    @JvmStatic fun getSecondaryPrefs(): Prefs = secondaryPrefs
    @JvmStatic fun getInstance(): Prefs = primaryPrefs
    @JvmStatic fun get(): Prefs = secondaryPrefs
}
