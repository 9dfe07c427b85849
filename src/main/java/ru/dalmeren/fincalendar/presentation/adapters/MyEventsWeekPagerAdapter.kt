/*
 * Supplies a fixed count of 53 week pages. Each page is inflated from page_events_week and told to
 * update itself for the time that CalendarWeekPagerAdapter.getTimeByPos gives for its position.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.customViews.EventWeekPageView

class MyEventsWeekPagerAdapter : RecyclerView.Adapter<EventWeekPageView>() {

    /**
     * Records the holder last bound at each position so that getItem can return it. Entries are
     * overwritten on rebind and never removed, and getItem returns null for a position that has
     * not been bound yet.
     */
    private val items = HashMap<Int, EventWeekPageView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventWeekPageView {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.page_events_week, parent, false)
        return EventWeekPageView(view)
    }

    override fun onBindViewHolder(holder: EventWeekPageView, position: Int) {
        items[position] = holder
        holder.updatePage(CalendarWeekPagerAdapter.getTimeByPos(position))
    }

    fun getItem(position: Int ) : EventWeekPageView? {
        return items[position]
    }

    override fun getItemCount() = 53
}
