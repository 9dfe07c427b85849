/*
 * Static helpers that turn epoch-millisecond timestamps into day, week and month boundaries and
 * same-day checks, all computed with Calendar in the default time zone. isYesterdayTime and
 * isTomorrowTime shift the given time by one day and then reuse isTodayTime. The begin methods
 * zero every time field. The end methods set 23:59:59 but keep the input's milliseconds.
 */
package ru.dalmeren.fincalendar

import java.util.Calendar

class CalendarUtils {
    companion object {
        fun isTodayTime(time: Long): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = time
            val cal2 = Calendar.getInstance()
            // Year is checked first because day-of-year alone repeats: Dec 31 of last year and Dec
            // 31 of this year both have the same day number but are different days.
            return if (cal1[Calendar.YEAR] != cal2[Calendar.YEAR]) {
                false
            } else cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        }

        fun isYesterdayTime(time: Long): Boolean {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            // A time from yesterday moves onto today: 23:00 on Mar 4 plus one day is Mar 5, which
            // is today when today is Mar 5, so the result is true.
            cal.add(Calendar.DAY_OF_YEAR, 1)
            return isTodayTime(cal.timeInMillis)
        }

        fun isTomorrowTime(time: Long): Boolean {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            // The reverse shift: 08:00 on Mar 6 minus one day is Mar 5, so this is true when today
            // is Mar 5.
            cal.add(Calendar.DAY_OF_YEAR, -1)
            return isTodayTime(cal.timeInMillis)
        }

        fun isSameDayTime(time1: Long, time2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = time1
            val cal2 = Calendar.getInstance()
            cal2.timeInMillis = time2
            return if (cal1[Calendar.YEAR] != cal2[Calendar.YEAR]) {
                false
            } else cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        }

        fun getDayBeginTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.timeInMillis
        }

        fun getDayEndTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            // MILLISECOND is not reset, so an input of 10:00:00.250 gives 23:59:59.250.
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            return cal.timeInMillis
        }

        /**
         * Weeks run Monday to Sunday whatever the locale's first day of week, so a Sunday belongs
         * to the week of the Monday before it.
         */
        fun getWeekBeginTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal.firstDayOfWeek = Calendar.MONDAY
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            // With Monday as first day, setting DAY_OF_WEEK stays within the same week, so a
            // Wednesday maps to the Monday two days earlier at 00:00.
            cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            return cal.timeInMillis
        }

        fun getWeekEndTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal.firstDayOfWeek = Calendar.MONDAY
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            // The Monday of the week plus six days is the Sunday of that same week, at 23:59:59.
            cal.add(Calendar.DAY_OF_YEAR, 6)
            return cal.timeInMillis
        }

        fun getMonthBeginTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            cal[Calendar.DATE] = 1
            return cal.timeInMillis
        }

        fun getMonthEndTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            // Moving to day 1 before adding a month avoids clamping. From Jan 31, adding a month
            // directly gives Feb 28, and one day back is Feb 27. From Jan 1, adding a month gives
            // Feb 1, and one day back is Jan 31.
            cal[Calendar.DATE] = 1
            cal.add(Calendar.MONTH, 1)
            cal.add(Calendar.DATE, -1)
            return cal.timeInMillis
        }
    }
}
