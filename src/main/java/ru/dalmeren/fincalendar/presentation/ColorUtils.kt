/*
 * Resolves a color resource id to a color int through the current activity, and returns 0 when no
 * activity is set.
 */
package ru.dalmeren.fincalendar.presentation

import androidx.core.content.ContextCompat

import ru.dalmeren.fincalendar.BaseApplication

class ColorUtils {
    companion object {
        fun getColorInt(colorSrc: Int): Int {
            return BaseApplication.getInstance().currentActivity?.let {
                return@getColorInt ContextCompat.getColor(it, colorSrc)
            } ?: 0
        }
    }
}
