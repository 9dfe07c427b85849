/*
 * Stores the notification switch as one boolean under a single preferences key, and passes true as
 * the fallback value to the inherited getDataBool when reading it.
 */
package ru.dalmeren.fincalendar.repository.preferences.settings

import ru.dalmeren.fincalendar.repository.preferences.PreferencesImpl

class SettingsPreferencesImpl: PreferencesImpl(), SettingsPreferences {

    companion object {
        private const val SETTINGS_NOTIFY_KEY = "SETTINGS_NOTIFY_KEY"
    }

    override fun setNotifyEnabled(enabled: Boolean) {
        saveDataBool(SETTINGS_NOTIFY_KEY, enabled)
    }

    override fun getNotifyEnabled(): Boolean = getDataBool(SETTINGS_NOTIFY_KEY, true)
}
