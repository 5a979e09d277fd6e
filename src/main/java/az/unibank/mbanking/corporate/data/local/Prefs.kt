/*
 * Stores values in a private SharedPreferences file. Primitives are written directly, and any
 * other object is written as a Gson JSON string under its key. put serializes the object and save
 * writes the string; get reads that string back and parses it as the reified type, so the type
 * requested must match the one stored. Every write goes through an editor with apply, which writes
 * to disk asynchronously.
 */
package az.unibank.mbanking.corporate.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class Prefs(context: Context, fileName: String) {
    val sharedPref: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Being reified lets the anonymous TypeToken keep generic arguments such as List<Foo>. A
     * missing key gives null json, and Gson returns null for it.
     */
    inline fun <reified T> get(key: String): T? {
        val json = getValueString(key)
        return GsonBuilder().create().fromJson<T>(json, object : TypeToken<T>() {}.type)
    }

    fun <T> put(`object`: T, key: String) {
        val jsonString = GsonBuilder().create()
            .toJson(`object`)
        save(key, jsonString)
    }

    fun putInt(value: Int, key: String) {
        save(key, value)
    }

    fun getValueInt(KEY_NAME: String, defaultValue: Int): Int {
        return sharedPref.getInt(KEY_NAME, defaultValue)
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    fun getValueInt(KEY_NAME: String): Int {
        return sharedPref.getInt(KEY_NAME, 0)
    }

    fun getValueString(KEY_NAME: String): String? {
        return sharedPref.getString(KEY_NAME, null)
    }

    /**
     * A missing key reads as false.
     */
    fun getValueBoolean(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, false)
    }

    fun clearSharedPreference() {
        val editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    fun removeKey(key: String) {
        val editor = sharedPref.edit()
        editor.remove(key)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: String) {
        val editor = sharedPref.edit()
        editor.putString(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Int) {
        val editor = sharedPref.edit()
        editor.putInt(KEY_NAME, value)
        editor.apply()
    }

}
