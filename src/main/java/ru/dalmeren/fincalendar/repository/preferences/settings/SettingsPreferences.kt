/*
 * Contract for reading and writing whether notifications are enabled.
 */
package ru.dalmeren.fincalendar.repository.preferences.settings

interface SettingsPreferences {
    fun setNotifyEnabled(enabled: Boolean)
    fun getNotifyEnabled(): Boolean
}
