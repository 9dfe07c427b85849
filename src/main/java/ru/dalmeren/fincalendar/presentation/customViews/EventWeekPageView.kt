/*
 * Binds one page of a week calendar, with seven day labels above a list of the user's articles for
 * the whole week or for one chosen day. updatePage(time) fixes the week, relabels the days, clears
 * the selection and reloads. A tap on a label, or setDay, changes selectedDay, recolours the
 * labels and reloads for that range. Each reload is a coroutine on the main thread that reads the
 * repository on the IO dispatcher, groups the results into day-header and article blocks, and
 * hands them to eventsAdapter.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.adapters.MyEventsAdapter
import ru.dalmeren.fincalendar.repository.models.OwnArticle
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository

class EventWeekPageView(itemView: View) : RecyclerView.ViewHolder(itemView), CoroutineScope {

    /**
     * Holds the running load so that a new request can cancel it, and an older, slower load does
     * not replace the list of a newer selection.
     */
    private var fetchJob: Job? = null
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private var time: Long = -1 // время внутри отображаемой недели; -1, если не задано

    internal val articlesRepository = OwnArticlesRepository()

    /**
     * The seven day labels in week order; a label's index here is the value stored in selectedDay,
     * so the lookups in onDayClick and updateButtons rely on this order.
     */
    private val dayBtns = ArrayList<TextView>()

    internal val eventsAdapter = MyEventsAdapter()

    internal var selectedDay = -1 // выбранный день, 0-6, 0+=пн. == -1, если выделения нет

    init {
        dayBtns.add(itemView.findViewById(R.id.txtDayNum1))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum2))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum3))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum4))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum5))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum6))
        dayBtns.add(itemView.findViewById(R.id.txtDayNum7))
        for (day in dayBtns) day.setOnClickListener { onDayClick(it as TextView) }

        itemView.findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

        itemView.findViewById<RecyclerView>(R.id.recycler).adapter = eventsAdapter
    }

    fun updatePage(time: Long) {
        this.time = time
        updatePage()
    }

    /**
     * Обновить нумерацию дней и события
     */
    private fun updatePage() {
        if (time < 0) return // время ещё не задано

        // задать обозначения дням
        val weekBegin = CalendarUtils.getWeekBeginTime(time)
        val c = Calendar.getInstance()
        c.timeInMillis = weekBegin
        // Steps one calendar day per label from the week start, so a week that crosses a month end
        // gets labels such as 29, 30, 31, 1, 2, 3, 4; each label is also uncoloured, because the
        // selection is cleared below.
        for (tv in dayBtns) {
            tv.text = c.get(Calendar.DAY_OF_MONTH).toString()
            colorButton(tv, null)
            c.add(Calendar.DAY_OF_YEAR, 1)
        }
        selectedDay = -1
        updateEvents()

    }

    /**
     * Загрузить события выбранного дня или, если день не выбран, всей недели
     */
    private fun updateEvents() {
        fetchJob?.cancel()
        fetchJob = launch {
            withContext(Dispatchers.Main) { // UI
                val weekBegin = CalendarUtils.getWeekBeginTime(time)
                val weekEnd = CalendarUtils.getWeekEndTime(time)
                // With selectedDay 2 the range is the whole third day, found by adding two days to
                // the week start; with -1 it is the whole week.
                val dayBegin = if (selectedDay >= 0) {
                    val c = Calendar.getInstance()
                    c.timeInMillis = weekBegin
                    c.add(Calendar.DATE, selectedDay)
                    CalendarUtils.getDayBeginTime(c.timeInMillis)
                } else weekBegin
                val dayEnd = if (selectedDay >= 0) {
                    val c = Calendar.getInstance()
                    c.timeInMillis = weekBegin
                    c.add(Calendar.DATE, selectedDay)
                    CalendarUtils.getDayEndTime(c.timeInMillis)
                } else weekEnd

                val events = ArrayList<MyEventsAdapter.EventBlock>() // заголовки дней и события, отсортированные по времени
                withContext(Dispatchers.IO) { // background
                    val from = Date(dayBegin)
                    val to = Date(dayEnd)
                    val all = articlesRepository.getArticles(from, to)

                    val c = Calendar.getInstance()
                    c.timeInMillis = dayBegin
                    // Checks seven consecutive days from dayBegin and adds a day header only for a
                    // day with at least one article, followed by that day's articles in time
                    // order.
                    for (i in 1..7) {
                        val lst = ArrayList<OwnArticle>()
                        for (event in all) {
                            if (CalendarUtils.isSameDayTime(event.datetimeMillis, c.timeInMillis)) lst.add(event)
                        }
                        if (lst.isNotEmpty()) {
                            events.add(MyEventsAdapter.DayTitleBlock(c.timeInMillis))
                            if (lst.size > 1) lst.sortBy { it.datetimeMillis }
                            lst.forEach { events.add(MyEventsAdapter.ArticleDescBlock(it)) }
                        }
                        c.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }

                withContext(Dispatchers.Main) { // UI
                    eventsAdapter.update(events)
                    itemView.findViewById<ConstraintLayout>(R.id.contEmpty).visibility =
                        if (events.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }


    /**
     * dayInWeek must be -1 or 0 to 6, because updateButtons indexes dayBtns with it; unlike a tap,
     * passing the same day twice keeps it selected.
     */
    fun setDay(dayInWeek: Int) {
        selectedDay = dayInWeek
        updateButtons()
        updateEvents()
    }

    private fun onDayClick(btn: TextView) {
        val idx = dayBtns.indexOf(btn)
        // Tapping the selected day clears the selection: with selectedDay 3, tapping the fourth
        // label gives -1, while tapping the sixth gives 5.
        selectedDay = if (idx == selectedDay) -1 else idx
        updateButtons()
        updateEvents()

    }

    private fun updateButtons() {
        val selectedBtn = if (selectedDay < 0) null else dayBtns[selectedDay]
        dayBtns.forEach { colorButton(it, selectedBtn) }
    }

    /**
     * The label equal to clicked gets white text on the purple background; every other label, and
     * all of them when clicked is null, gets black text and no background.
     */
    private fun colorButton(btn: View, clicked: View?) {
        if (btn !is TextView) return
        val isSelected = btn == clicked
        btn.setTextColor(if (isSelected) Color.WHITE else Color.BLACK)
        if (isSelected) btn.setBackgroundResource(R.drawable.bg_purple_54296d_r7)
        else btn.background = null
    }

}
