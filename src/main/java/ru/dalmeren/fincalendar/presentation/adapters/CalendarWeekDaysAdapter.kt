/*
 * Shows the days of one week as rows, each with a weekday label, the day number, one colored dot
 * per article and a collapsible horizontal list of that day's articles. Every holder the adapter
 * creates is kept in items. Clicking a row header toggles that row and then asks openListener to
 * close all other holders, so at most one row stays expanded. Scroll touches from a row's article
 * list are reported through scrollListener: true when the inner list starts scrolling, false when
 * a touch on it ends.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.item_calendar_week_day.view.*

import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.repository.models.BaseArticle

class CalendarWeekDaysAdapter : RecyclerView.Adapter<CalendarWeekDaysAdapter.Holder>() {

    interface ScrollListener {
        fun onScrollTouch(scrolling: Boolean)
    }

    interface OpenListener {
        fun opened(holder: Holder)
    }

    var scrollListener: ScrollListener? = null
    private var days = ArrayList<Day>()
    private val items = ArrayList<Holder>()//holding all views to close others when clicked

    /**
     * This is called after every header click, whether the row opened or closed, and closes all
     * other holders.
     */
    private val openListener: OpenListener = object : OpenListener {
        override fun opened(holder: Holder) {
            items.forEach { h ->
                if(h != holder)
                    h.close()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context), parent, openListener).also {
            items.add(it)
        }
    }

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position doubles as the weekday index, so days must be ordered from the first day of
        // the week.
        holder.bind(position, days[position], scrollListener)
    }

    /**
     * The list is kept by reference, not copied, and every row is rebound.
     */
    fun update(days: ArrayList<Day>) {
        this.days = days
        notifyDataSetChanged()
    }

    class Holder(inflater: LayoutInflater, parent: ViewGroup, openListener: OpenListener) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_calendar_week_day, parent, false)) {

        val adapter = CalendarArticlesAdapter()
        private val dp = GraphUtils.dp
        private lateinit var articles: ArrayList<BaseArticle>

        init {
            itemView.recycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            itemView.recycler.adapter = adapter

            itemView.contHeader.setOnClickListener {
                if(itemView.contOpen.visibility != View.VISIBLE)
                    open()
                else
                    close()
                openListener.opened(this)
            }
        }

        fun bind(pos: Int, day: Day, scrollListener: ScrollListener?) {
            // A holder bound to a new day or week starts closed, like a month page's day panel.
            close()
            articles = day.articles
            val calendar = Calendar.getInstance().apply { timeInMillis = day.time }
            // The weekday label comes from pos, not from day.time, and is upper-cased with Russian
            // locale rules.
            itemView.txtDayWeek.text = StringUtils.getDayOfWeekStr(pos, shortForm = true).uppercase(Locale("RU", "ru"))
            itemView.txtDayMonth.text = calendar[Calendar.DAY_OF_MONTH].toString()

            // Only the start of scrolling is forwarded here; the end is reported by the touch
            // listener below.
            adapter.scrollListener = object : CalendarArticlesAdapter.ScrollListener {
                override fun onScrollTouch(scrolling: Boolean) {
                    if(scrolling)
                        scrollListener?.onScrollTouch(true)
                }
            }

            // Any event other than down or move, such as up or cancel, ends the scroll. Returning
            // false leaves the touch to the RecyclerView's own handling.
            itemView.recycler.setOnTouchListener { _, event ->
                if(event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE)
                    scrollListener?.onScrollTouch(false)
                return@setOnTouchListener false
            }

            bindOvals(day.articles)
        }

        private fun bindOvals(articles: List<BaseArticle>) {
            itemView.linearOvals.removeAllViews()
            // Sorting a copy groups dots of equal color without reordering day.articles, which
            // open later shows in its own order.
            val sortedList = ArrayList(articles)
            if(sortedList.size > 1)
                sortedList.sortBy { it.color }
            sortedList.forEach {
                itemView.linearOvals.addView(getOval(it.color))
            }
        }

        private fun getOval(color: Int): CardView {
            val res = CardView(itemView.context)
            // A 12 dp square with a 6 dp corner radius draws a circle, spaced 7 dp from the next
            // dot.
            val params = LinearLayout.LayoutParams((12f * dp).roundToInt(), (12f * dp).roundToInt())
            params.setMargins(0, 0, (7f * dp).roundToInt(), 0)
            res.layoutParams = params
            res.setCardBackgroundColor(color)
            res.radius = 6f * dp
            res.elevation = 0f
            return res
        }

        private fun open() {
            // Articles are handed to the inner list only on opening, so the list is filled from
            // the bound day only when the row is expanded.
            adapter.update(articles)
            val colorWhite = ContextCompat.getColor(itemView.context, R.color.white_ffffff)
            itemView.txtDayWeek.setTextColor(colorWhite)
            itemView.txtDayMonth.setTextColor(colorWhite)
            itemView.contOpen.visibility = View.VISIBLE
        }

        /**
         * Restores the collapsed colors and hides the article list; the inner adapter keeps its
         * last articles until the next open.
         */
        fun close() {
            itemView.txtDayWeek.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_c7c7c7))
            itemView.txtDayMonth.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_000000))
            itemView.contOpen.visibility = View.GONE
        }
    }

    /**
     * time is any moment of the day; only its day of month is shown.
     */
    class Day(val time: Long, val articles: ArrayList<BaseArticle> = arrayListOf())
}
