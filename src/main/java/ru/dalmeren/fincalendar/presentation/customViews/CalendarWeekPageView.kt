/*
 * A RecyclerView page holder that shows seven consecutive days, starting at a given millisecond
 * time, and fills each day with articles fetched for the selected theme. updateDays stores the
 * range, cancels any fetch still running, and launches a coroutine. That coroutine builds the day
 * list, shows it empty, then attaches the fetched articles and shows it again. Scroll-touch events
 * from the inner day adapter are passed on to the outer listener.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.page_calendar_week.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekDaysAdapter
import ru.dalmeren.fincalendar.repository.ArticlesRepository
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarWeekPageView(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.page_calendar_week, parent, false)
    ), CoroutineScope {

    interface Listener {
        fun onScrollTouch(scrolling: Boolean)
    }

    var listener: Listener? = null

    /**
     * Coroutines launched here run on the main thread unless they switch context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private val articlesRepository = ArticlesRepository()
    private var fetchJob: Job? = null

    /**
     * -1 means no range has been set yet, and updateDays() returns early until both values are
     * non-negative.
     */
    private var from: Long = -1
    private var to: Long = -1

    private val adapter: CalendarWeekDaysAdapter

    init {
        itemView.recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        adapter = CalendarWeekDaysAdapter()
        itemView.recycler.adapter = adapter
        // The object reads listener on each call, so a listener assigned after construction still
        // receives events, and a null listener just drops them.
        adapter.scrollListener = object : CalendarWeekDaysAdapter.ScrollListener {
            override fun onScrollTouch(scrolling: Boolean) {
                listener?.onScrollTouch(scrolling)
            }
        }
    }

    fun updateDays(from: Long, to: Long) {
        this.from = from
        this.to = to
        updateDays()
    }

    private fun updateDays() {
        if (from < 0 || to < 0) {
            return
        }

        // Cancelling the previous job stops a fetch for an older range from overwriting the days
        // of a newer one after the holder is rebound.
        fetchJob?.cancel()
        fetchJob = launch {
            // Falls back to -1 when no theme is selected, and that value goes to the repository
            // unchanged.
            val themeId = SharedThemesData.selectedThemeId.value ?: -1

            val days = ArrayList<CalendarWeekDaysAdapter.Day>()

            // The article query runs in parallel while the days are built and first shown.
            val articlesFetchAsync = async(Dispatchers.IO) {
                articlesRepository.getArticles(Date(from), Date(to), themeId)
            }

            withContext(Dispatchers.IO) {
                val c = Calendar.getInstance()
                c.timeInMillis = from
                // Always seven days regardless of to. For example, from = Monday 00:00 yields
                // Monday through Sunday, each one calendar day after the previous.
                for (day in 0..6) {
                    days.add(CalendarWeekDaysAdapter.Day(c.timeInMillis))
                    c.add(Calendar.DAY_OF_YEAR, 1)
                }
            }

            // The first update shows the days without articles, so the page appears before the
            // query finishes.
            withContext(Dispatchers.Main) {
                adapter.update(days)
            }

            val articles = articlesFetchAsync.await()

            withContext(Dispatchers.Main) {
                // Each article is added to every day that isSameDayTime matches, and articles that
                // match no day are dropped; this mutates the same Day objects already handed to
                // the adapter.
                articles.map { article ->
                    days.map { day ->
                        if (CalendarUtils.isSameDayTime(article.datetimeMillis, day.time)) {
                            day.articles.add(article)
                        }
                    }
                }
            }

            // The second update redraws the days with their articles attached.
            withContext(Dispatchers.Main) {
                adapter.update(days)
            }
        }
    }
}
