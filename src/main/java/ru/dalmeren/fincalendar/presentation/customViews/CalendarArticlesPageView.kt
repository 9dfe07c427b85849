/*
 * A RecyclerView page that shows a horizontal list of articles for a time range, filtered by the
 * currently selected theme. Calling updateArticles(from, to) stores the range, loads at once, then
 * observes the shared theme id so that each theme change reloads the page. Each load cancels the
 * one before it, runs the repository query on the IO dispatcher and fills the adapter on Main. It
 * also toggles an empty-state block whose text depends on whether a theme is set.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.adapters.CalendarDayArticlessAdapter
import ru.dalmeren.fincalendar.repository.ArticlesRepository
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarArticlesPageView(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.page_calendar_articles, parent, false)), CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main
    val adapter: CalendarDayArticlessAdapter
    val articlesRepository = ArticlesRepository()
    /**
     * -1 marks an unset bound; loads are skipped until both bounds are non-negative.
     */
    private var from: Long = -1L
    private var to: Long = -1L

    private var fetchJob: Job? = null
    // One observer per holder: observing it again on a later bind adds nothing.
    private val themeObserver = Observer<Long> { updateArticles() }

    init {
        itemView.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        adapter = CalendarDayArticlessAdapter()
        itemView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    fun updateArticles(from: Long, to: Long) {
        this.from = from
        this.to = to
        updateArticles()
        // The holder's context must be a LifecycleOwner, or this cast throws.
        SharedThemesData.selectedThemeId.observe(itemView.context as LifecycleOwner, themeObserver)
    }

    private fun updateArticles() {
        if(from < 0 || to < 0) return
        // No selected theme becomes -1, which also picks the generic empty text below.
        val themeId = SharedThemesData.selectedThemeId.value ?: -1
        // Cancelling the previous job keeps a superseded query from updating the views after a
        // newer one starts.
        fetchJob?.cancel()
        fetchJob = launch {
            val articles = withContext(Dispatchers.IO) {
                articlesRepository.getArticles(Date(from), Date(to), themeId)
            }
            withContext(Dispatchers.Main) {
                adapter.update(articles)
                // An empty result shows the empty block, and any article hides it.
                itemView.findViewById<ConstraintLayout>(R.id.contEmpty).visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.txtDesc).setText(if(themeId < 0) R.string.calendar_day_empty else R.string.calendar_day_empty_theme)
            }
        }
    }
}
