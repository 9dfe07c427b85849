/*
 * Gives the system display density for dp-to-pixel conversion and looks up drawables by resource
 * name through the current activity.
 */
package ru.dalmeren.fincalendar.presentation

import android.content.res.Resources
import android.graphics.drawable.Drawable

import ru.dalmeren.fincalendar.BaseApplication

class GraphUtils {
    companion object {
        val dp: Float
            get() = Resources.getSystem().displayMetrics.density

        fun getDrawableByName(name: String) : Drawable? {
            BaseApplication.getInstance().currentActivity?.let {
                val resources = it.resources
                // getIdentifier returns 0 when no drawable has this name, so getDrawable throws
                // and the empty catch turns that into a null result.
                val resourceId = resources.getIdentifier(name, "drawable", it.packageName)

                try {
                    return resources.getDrawable(resourceId, null)
                } catch (e: Exception) {
                }
            }

            return null
        }
    }
}
