/*
 * Turns day and month indices into names from string-array resources of the current activity,
 * giving an empty string when no activity is set, and wraps web links in text in anchor tags.
 * makeLinksClickable splits the text at each "http", puts the prefix back on each later block and
 * lets findLink decide where that block's link ends.
 */
package ru.dalmeren.fincalendar.presentation

import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.R

class StringUtils {
    companion object {
        fun getDayOfWeekStr(day: Int, calendarOffset: Boolean = false, shortForm: Boolean = false): String {
            var dayInternal = day

            // With calendarOffset the day is shifted down by 2 and wrapped into 0..6, so day 2
            // gives index 0, and day 1 gives -1 and then 6.
            if(calendarOffset) {
                dayInternal -= 2

                if (dayInternal < 0) {
                    dayInternal += 7
                }
            }

            BaseApplication.getInstance().currentActivity?.let {
                return it.resources.getStringArray(if(!shortForm) R.array.days_of_week else R.array.days_of_week_short)[dayInternal]
            }
            return ""
        }

        fun getMonthStr(month: Int, accusative: Boolean = false): String {
            BaseApplication.getInstance().currentActivity?.let {
                // The month indexes the array with no offset, and an index outside the array
                // throws.
                return it.resources.getStringArray(if(!accusative) R.array.month else R.array.month_acc)[month]
            }
            return ""
        }

        /**
         * Оборачивает найденные в тексте ссылки в теги <a href>,
         * чтобы они стали "кликабельными"
         */
        fun makeLinksClickable(str: String) : String {
            val list = ArrayList(str.split("http"))
            var i = 0

            for(block in list) {
                val blockStr = (if(i > 0) "http" else "") + block
                val link = findLink(blockStr)

                if(link.isNotEmpty()) {
                    list[i] = blockStr.replace(link, "<a href=\"$link\">$link</a>")
                }

                i++
            }

            var result = ""

            for(block in list) {
                result += block
            }

            return result
        }

        private fun findLink(result: String): String {
            // Everything after the first "http", and empty means the text holds none.
            val resultLink = result.substringAfter("http", "")

            if(resultLink.isEmpty()) {
                return ""
            }

            // The link ends at the first space; without one, at the last "»"; without either, a
            // link with a "/" runs to the end, else it ends at the first "."; the first cut that
            // leaves text wins.
            val link = "http" + resultLink

            link.substringBefore(" ", "").let {
                if(it.isNotEmpty()) {
                    return it
                }
            }

            link.substringBeforeLast("»", "").let {
                if(it.isNotEmpty()) {
                    return it
                }
            }

            link.substringBeforeLast("/", "").let {
                if(it.isNotEmpty()) {
                    return link
                }
            }

            link.substringBefore(".", "").let {
                if(it.isNotEmpty()) {
                    return it
                }
            }

            return ""
        }
    }
}
