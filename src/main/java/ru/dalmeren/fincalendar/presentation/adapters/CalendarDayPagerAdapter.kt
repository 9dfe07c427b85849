/*
 * Maps each page of a RecyclerView-backed pager to one calendar day counted from a fixed instant.
 * Page 0 matches STARTING_POINT, and each later position adds one day. The companion functions
 * convert between page positions and timestamps. Binding a page hands CalendarUtils day-start and
 * day-end bounds to a CalendarArticlesPageView, which loads its articles for that range.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.presentation.customViews.CalendarArticlesPageView

class CalendarDayPagerAdapter : RecyclerView.Adapter<CalendarArticlesPageView>() {

    companion object {
        /**
         * 86,400,000 ms, which still fits in an Int.
         */
        private const val DAY_IN_MILLIS = 1000 * 60 * 60 * 24
        // 01.01.2020 00:00 UTC
        private const val STARTING_POINT = 1577836800000L

        // Позиция 0 соответствует 01.01.2020
        fun getTimeByPos(position: Int): Long {
            // The position is widened first: 25 × 86,400,000 = 2,160,000,000 would overflow Int
            // before the addition.
            return (STARTING_POINT + position.toLong() * DAY_IN_MILLIS)
        }

        fun getPositionByTime(time: Long): Int {
            // Integer division truncates, so STARTING_POINT plus 1.5 days gives position 1; times
            // before STARTING_POINT give 0 or negative positions.
            return ((time - STARTING_POINT) / DAY_IN_MILLIS).toInt()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarArticlesPageView = CalendarArticlesPageView(parent)

    override fun onBindViewHolder(holder: CalendarArticlesPageView, position: Int) {
        val timeByPos = getTimeByPos(position)
        // The page's timestamp is turned into the bounds of its day before the articles are
        // requested.
        holder.updateArticles(CalendarUtils.getDayBeginTime(timeByPos), CalendarUtils.getDayEndTime(timeByPos))
    }

    override fun getItemCount(): Int {
        // С 01 января 2020-го года на 365 кол-во дней вперёд
        return 366
    }
}
