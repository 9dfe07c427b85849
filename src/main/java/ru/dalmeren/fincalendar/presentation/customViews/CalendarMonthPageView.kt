/*
 * A list item that shows one month page of the calendar: a drawn month grid, plus a panel that
 * lists the articles of a tapped day. Calling update(time) stores the month and cancels any
 * earlier load. It then reads articles for the whole visible grid on the IO dispatcher, filtered
 * by the selected theme, and passes the time and the results to drawView on the main thread. Day
 * taps from drawView open the panel with the weekday, the day number, one coloured oval per
 * article and the adapter list. Scroll touches from that list go to scrollListener.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.presentation.adapters.CalendarArticlesAdapter
import ru.dalmeren.fincalendar.repository.ArticlesRepository
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData
import ru.dalmeren.fincalendar.repository.models.BaseArticle

/**
 * The coroutine scope is just Dispatchers.Main with no Job of its own, so cancellation happens
 * only through fetchJob.
 */
class CalendarMonthPageView(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.page_calendar_month, parent, false
    )
), CoroutineScope {

    /**
     * Holds the running load, so a rebind cancels the previous month's fetch before it can
     * overwrite drawView with stale articles.
     */
    private var fetchJob: Job? = null
    var scrollListener: ScrollListener? = null

    /**
     * Stays negative until the first update(time); while negative, update() does nothing.
     */
    var time = -1L

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    val articlesRepository = ArticlesRepository()

    private val articlesAdapter = CalendarArticlesAdapter()

    /**
     * Density factor used to turn the oval's dp sizes into pixels.
     */
    private val dp: Float
    lateinit var drawView: CalendarMonthDrawView

    init {
        drawView = CalendarMonthDrawView(itemView.context)
        dp = GraphUtils.dp
        itemView.findViewById<ConstraintLayout>(R.id.contDraw).addView(drawView)
        val m = ArrayList<Int>()
        for (i in 1..4) {
            m.add(i)
        }

        itemView.findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        itemView.findViewById<RecyclerView>(R.id.recycler).adapter = articlesAdapter

        // A tap on a day with articles opens the panel, and a tap on an empty day closes it.
        drawView.listener = object : CalendarMonthDrawView.Listener {
            override fun onDayClick(time: Long, articles: ArrayList<BaseArticle>) {
                if (articles.isNotEmpty()) {
                    openArticles(time, articles)
                } else {
                    closeArticles()
                }
            }
        }

        // Closes the panel and clears the selection in drawView too, so the grid highlight and the
        // panel agree.
        itemView.findViewById<ConstraintLayout>(R.id.contHeader).setOnClickListener {
            closeArticles()
            drawView.clearSelectedDate()
        }

        // Only the start of a scroll (true) is passed on from the adapter; the end (false) is
        // reported by the touch listener below.
        articlesAdapter.scrollListener = object : CalendarArticlesAdapter.ScrollListener {
            override fun onScrollTouch(scrolling: Boolean) {
                if (scrolling) {
                    scrollListener?.onScrollTouch(scrolling)
                }
            }
        }

        // Any action other than DOWN or MOVE, such as UP or CANCEL, reports that scrolling ended.
        // Returning false lets the RecyclerView still handle the event itself.
        itemView.findViewById<RecyclerView>(R.id.recycler).setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) {
                scrollListener?.onScrollTouch(false)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Public entry point when the holder is bound to a month; any millisecond inside that month
     * works.
     */
    fun update(time: Long) {
        this.time = time
        update()
    }

    private fun update() {
        if (time < 0) {
            return
        }
        fetchJob?.cancel()
        fetchJob = launch {
            // The grid has 42 cells, six rows of seven. If the 1st falls on a Wednesday, startTime
            // is the Monday two days earlier, and adding 41 days lands on the Sunday of the sixth
            // row.
            val articlesReq = async(Dispatchers.IO) {
                //Первый день сетки: понедельник недели, в которой 1-е число месяца
                val c = Calendar.getInstance()
                c.timeInMillis = time
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.timeInMillis = CalendarUtils.getWeekBeginTime(c.timeInMillis)
                val startTime = CalendarUtils.getDayBeginTime(c.timeInMillis)

                //Последний день сетки: через 41 день после первого
                c.add(Calendar.DAY_OF_YEAR, 41)
                val endTime = CalendarUtils.getDayEndTime(c.timeInMillis)

                // With no selected theme, -1 is passed to the repository unchanged.
                val themeIdSelected = SharedThemesData.selectedThemeId.value ?: -1L
                return@async articlesRepository.getArticles(
                    Date(startTime),
                    Date(endTime),
                    themeIdSelected
                )
            }
            // await suspends until the IO query returns; setTime is called before setArticles so
            // the articles land on the new month.
            return@launch withContext(Dispatchers.Main) {
                drawView.setTime(time)
                drawView.setArticles(articlesReq.await())
            }
        }
    }

    //Открыть статьи
    private fun openArticles(time: Long, articles: ArrayList<BaseArticle>) {
        // Fills the horizontal article list for the tapped day.
        articlesAdapter.update(articles)

        val c = Calendar.getInstance()
        c.timeInMillis = time

        itemView.findViewById<TextView>(R.id.txtDayWeek).text =
            StringUtils.getDayOfWeekStr(c.get(Calendar.DAY_OF_WEEK), true, true).toUpperCase(
                Locale("RU", "ru")
            )
        itemView.findViewById<TextView>(R.id.txtDayMonth).text =
            c.get(Calendar.DAY_OF_MONTH).toString()

        itemView.findViewById<LinearLayout>(R.id.linearOvals).removeAllViews()
        // The articles are sorted on a copy so the caller's list keeps its order; the ovals come
        // out grouped by colour.
        val articlesSortedByColors = ArrayList(articles)
        if (articlesSortedByColors.size > 1) {
            articlesSortedByColors.sortBy { it.color }
        }
        for (a in articlesSortedByColors) {
            itemView.findViewById<LinearLayout>(R.id.linearOvals).addView(getOval(a.color))
        }

        itemView.findViewById<ConstraintLayout>(R.id.contOpen).visibility = View.VISIBLE
    }

    //Овальчик
    private fun getOval(color: Int): CardView {
        val oval = CardView(itemView.context)
        // A 12dp square with a 6dp corner radius makes a circle. For example, with dp = 2 that is
        // a 24px square, a 12px radius and a 14px right margin.
        val w = (12f * dp).roundToInt()
        val h = (12f * dp).roundToInt()
        val llp = LinearLayout.LayoutParams(w, h)
        llp.setMargins(0, 0, (7 * dp).roundToInt(), 0)
        oval.layoutParams = llp
        oval.setCardBackgroundColor(color)
        oval.radius = 6 * dp
        oval.elevation = 0f
        return oval
    }

    /**
     * Also reached from the header tap and from a tap on an empty day.
     */
    fun closeArticles() {
        itemView.findViewById<ConstraintLayout>(R.id.contOpen).visibility = View.GONE
    }

    /**
     * Implemented by the owner of this page; true means a scroll in the article list began, false
     * means the touch ended.
     */
    interface ScrollListener {
        fun onScrollTouch(scrolling: Boolean)
    }

}
