/*
 * Renders one flat list in which day header blocks and event blocks can be mixed. getItemViewType
 * maps each block's class to a view type, onCreateViewHolder picks the holder from that type, and
 * onBindViewHolder casts the block back to the class that type implies, so these three must stay
 * in step. Event rows open their article through the Router on tap.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.item_event.view.*
import kotlinx.android.synthetic.main.item_event_day.view.line
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.repository.models.OwnArticle

class MyEventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var events = arrayListOf<EventBlock>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_DAY) DayHolder(inflater, parent)
                else ArticleHolder(inflater, parent)
    }

    override fun getItemViewType(position: Int): Int {
        // Any block that is not a DayTitleBlock counts as an event, so onBindViewHolder will cast
        // it to ArticleDescBlock.
        return if (events[position] is DayTitleBlock) TYPE_DAY
                else TYPE_EVENT
    }

    override fun getItemCount() = events.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DayHolder) {
            val block = events[position] as DayTitleBlock
            // The separator line is hidden only for a header at the first position; headers
            // further down show it.
            holder.bind(position == 0, block.time)
        }

        if (holder is ArticleHolder) {
            val block = events[position] as ArticleDescBlock
            // The gap is shown only under the last row of the whole list, not at the end of each
            // day.
            holder.bind(block.article, position == events.size - 1)
        }
    }

    fun update(events: ArrayList<EventBlock>) {
        // Keeps the caller's list object itself rather than a copy, then redraws every row.
        this.events = events
        notifyDataSetChanged()
    }

    class DayHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_event_day, parent, false)) {

        fun bind(hideLine: Boolean, time: Long) {
            itemView.line.visibility = if (hideLine) View.GONE
                                        else View.VISIBLE
            itemView.txtTitle.text = getDayTitleStr(time)
        }

        /**
         * Builds "<day> <month>, <weekday>" from the time in the default time zone, e.g. the 5th
         * gives "5 ", then the lowercased month name from StringUtils, a comma and the weekday
         * string.
         */
        private fun getDayTitleStr(time: Long) : String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time

            val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH).toString()
            val month = StringUtils.getMonthStr(cal.get(Calendar.MONTH))
                .toLowerCase(Locale("RU","ru"))
            val dayOfWeek = StringUtils.getDayOfWeekStr(cal.get(Calendar.DAY_OF_WEEK), true)

            return "$dayOfMonth $month, $dayOfWeek"
        }

    }

    class ArticleHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_event, parent, false)) {

        fun bind(article: OwnArticle, gap: Boolean) {
            itemView.txtTitle.text = getDateStr(article)
            itemView.txtDesc.text = article.title
            itemView.gap.visibility = if (gap) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                Router.instance.showArticleFragment(article)
            }
        }

        /**
         * Formats the range as "<day> <month> HH:mm — <day> <month> HH:mm" and always shows both
         * dates, even when they are the same, e.g. the 5th from 09:00 to 10:30 gives "5 <month>
         * 09:00 — 5 <month> 10:30".
         */
        private fun getDateStr(article: OwnArticle) : String {
            val calStart = Calendar.getInstance()
            calStart.timeInMillis = article.datetimeMillis

            val dayOfMonthStart = calStart.get(Calendar.DAY_OF_MONTH).toString()
            val monthStart = StringUtils.getMonthStr(calStart.get(Calendar.MONTH))
                .toLowerCase(Locale("RU","ru"))

            val calEnd = Calendar.getInstance()
            calEnd.timeInMillis = article.datetimeMillisEnd

            val dayOfMonthEnd = calEnd.get(Calendar.DAY_OF_MONTH).toString()
            val monthEnd = StringUtils.getMonthStr(calEnd.get(Calendar.MONTH))
                .toLowerCase(Locale("RU","ru"))

            val sdf = SimpleDateFormat("HH:mm", Locale("RU","ru"))
            return "$dayOfMonthStart $monthStart ${sdf.format(article.datetimeMillis)} " +
                    "— $dayOfMonthEnd $monthEnd ${sdf.format(article.datetimeMillisEnd)}"
        }

    }

    /**
     * A marker base type with no members; the adapter handles only the two subclasses below.
     */
    open class EventBlock

    class DayTitleBlock(val time: Long) : EventBlock()

    class ArticleDescBlock(val article: OwnArticle) : EventBlock()

    companion object {
        /**
         * These values only need to differ: getItemViewType returns them and onCreateViewHolder
         * reads them.
         */
        private const val TYPE_DAY = 0
        private const val TYPE_EVENT = 1
    }
}
