/*
 * Wraps key-value storage: each method opens the app's default SharedPreferences through the
 * BaseApplication context, then reads or writes a single key. Writes go through apply, which
 * updates memory at once and writes to disk in the background. A read in the same process right
 * after a write already sees the new value.
 */
package ru.dalmeren.fincalendar.repository.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import ru.dalmeren.fincalendar.BaseApplication

open class PreferencesImpl {

    fun saveDataStr(key: String, value: String) {
        // Save that text in SharedPreferences
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext())
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getDataStr(key: String): String {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext())
        // A missing key gives an empty string, so callers cannot tell an absent value from a
        // stored empty one.
        return sharedPref.getString(key, "") ?: ""
    }

    fun removeData(key: String) {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext())
        val editor = sharedPref.edit()
        editor.remove(key)
        editor.apply()
    }

    fun saveDataBool(key: String, value: Boolean) {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext())
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getDataBool(key: String, default: Boolean = false): Boolean {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext())
        // A missing key returns the given default, which is false unless the caller passes another
        // value.
        return sharedPref.getBoolean(key, default)
    }

    private fun getContext(): Context {
        return BaseApplication.getInstance().applicationContext
    }
}
