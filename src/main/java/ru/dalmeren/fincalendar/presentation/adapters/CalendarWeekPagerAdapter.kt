/*
 * Backs a week pager with 53 pages, each a fixed week counted from STARTING_POINT. As in the month
 * pager, each page's type follows the shared selected theme: either a calendar week page whose
 * scroll touches reach listener, or a list of the week's articles. Both get the week's bounds from
 * CalendarUtils, and update rebinds all pages after the theme changes.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.presentation.customViews.CalendarArticlesPageView
import ru.dalmeren.fincalendar.presentation.customViews.CalendarWeekPageView
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarWeekPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: Listener? = null

    interface Listener {
        fun onEventsScrollTouch(scrolling: Boolean)
    }

    override fun getItemCount() = 53

    override fun getItemViewType(position: Int): Int {
        val themeId = SharedThemesData.selectedThemeId.value ?: -1
        return if(themeId < 0)
            TYPE_CALENDAR
        else
            TYPE_ARTICLES
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_CALENDAR) {
            val res = CalendarWeekPageView(parent)
            res.listener = object : CalendarWeekPageView.Listener {
                override fun onScrollTouch(scrolling: Boolean) {
                    listener?.onEventsScrollTouch(scrolling)
                }
            }
            res
        }
        else
            CalendarArticlesPageView(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val time = getTimeByPos(position)
        // The page time is the week's start instant, so the bounds come from the week that
        // contains it.
        val beginTime = CalendarUtils.getWeekBeginTime(time)
        val endTime = CalendarUtils.getWeekEndTime(time)
        if(holder is CalendarWeekPageView)
            holder.updateDays(beginTime, endTime)
        else if(holder is CalendarArticlesPageView)
            holder.updateArticles(beginTime, endTime)
    }

    fun update() {
        notifyDataSetChanged()
    }

    companion object {
        private const val STARTING_POINT = 1577664000000L//30 Dec 2019 UTC
        private const val WEEK_IN_MILLIS = 604_800_000//7 * 24 * 60 * 60 * 1000

        private const val TYPE_CALENDAR = 0
        private const val TYPE_ARTICLES = 1

        /**
         * Integer division keeps the week index: STARTING_POINT plus 8 days gives 1.
         */
        fun getPositionByTime(time: Long) = ((time - STARTING_POINT) / WEEK_IN_MILLIS).toInt()

        /**
         * Widening to Long before multiplying avoids Int overflow: page 4 is already 2,419,200,000
         * ms, past Int's 2,147,483,647.
         */
        fun getTimeByPos(position: Int) = (position.toLong() * WEEK_IN_MILLIS) + STARTING_POINT
    }
}
