/*
 * Backs a month pager with twelve pages, where page n stands for month n % 12 of year 2020 + n /
 * 12, so the pages cover January to December 2020. Each page's view type is picked from the shared
 * selected theme. With no theme, a calendar month page is built and its scroll touches are passed
 * on to listener; otherwise the page lists the month's articles. Calling update after the theme
 * changes rebinds every page, so the type is chosen again.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.presentation.customViews.CalendarArticlesPageView
import ru.dalmeren.fincalendar.presentation.customViews.CalendarMonthPageView
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarMonthPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: Listener? = null

    interface Listener {
        fun onEventsScrollTouch(scrolling: Boolean)
    }

    override fun getItemCount() = 12

    override fun getItemViewType(position: Int): Int {
        // A null theme id counts as -1, so it yields the calendar page.
        val themeId = SharedThemesData.selectedThemeId.value ?: -1
        return if(themeId < 0)
            TYPE_CALENDAR
        else
            TYPE_ARTICLES
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if(type == TYPE_CALENDAR) {
            val res = CalendarMonthPageView(parent)
            res.scrollListener = object : CalendarMonthPageView.ScrollListener {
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
        if(holder is CalendarMonthPageView) {
            holder.update(time)
            // Every bind, including a rebind of a recycled page, also calls closeArticles on the
            // calendar page.
            holder.closeArticles()
        }
        else if(holder is CalendarArticlesPageView) {
            val beginTime = CalendarUtils.getMonthBeginTime(time)
            val endTime = CalendarUtils.getMonthEndTime(time)
            holder.updateArticles(beginTime, endTime)
        }
    }

    fun update() {
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_CALENDAR = 0
        private const val TYPE_ARTICLES = 1

        fun getPositionByTime(time: Long): Int {
            val cal = Calendar.getInstance().apply { timeInMillis = time }
            // This is the inverse of getTimeByPos: March 2021 gives (2021 - 2020) * 12 + 2 = 14.
            return (cal.get(Calendar.YEAR) - 2020) * 12 + cal.get(Calendar.MONTH)
        }

        fun getTimeByPos(position: Int): Long {
            val calendar = Calendar.getInstance()
            // Day 1 keeps the result inside the target month whatever today's day is, while the
            // time of day stays the current one. Position 14 gives year 2021 and month index 2,
            // i.e. 1 March 2021.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = (position / 12) + 2020
            calendar[Calendar.MONTH] = position % 12
            return calendar.timeInMillis
        }
    }
}
