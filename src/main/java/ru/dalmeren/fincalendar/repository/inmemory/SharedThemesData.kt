/*
 * Holds process-wide observable ids for the selected theme and favorites theme, both starting at
 * -1.
 */
package ru.dalmeren.fincalendar.repository.inmemory

import androidx.lifecycle.MutableLiveData

class SharedThemesData {

    companion object {
        val selectedThemeId = MutableLiveData(-1L)
        val selectedThemeFavoritesId = MutableLiveData(-1L)
    }

}
