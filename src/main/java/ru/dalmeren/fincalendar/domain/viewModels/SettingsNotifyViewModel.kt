/*
 * Mirrors the stored notification-enabled preference in two radio-button flags for data binding.
 * init seeds both flags from the stored value. Each click handler saves the new value first and
 * then sets the flags so that exactly one of them is true.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferences
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferencesImpl

class SettingsNotifyViewModel : BaseViewModel() {

    val settingsPreferences: SettingsPreferences = SettingsPreferencesImpl()
    val radioDisabledChecked: ObservableField<Boolean> = ObservableField()
    val radioMyChecked: ObservableField<Boolean> = ObservableField()


    init {
        val enable = settingsPreferences.getNotifyEnabled()
        radioDisabledChecked.set(!enable)
        radioMyChecked.set(enable)
    }

    fun onClickDisabled() {
        settingsPreferences.setNotifyEnabled(false)
        radioDisabledChecked.set(true)
        radioMyChecked.set(false)
    }

    fun onCliclMy() {
        settingsPreferences.setNotifyEnabled(true)
        radioDisabledChecked.set(false)
        radioMyChecked.set(true)
    }

}
