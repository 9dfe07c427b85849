/*
 * Drives a week pager: curPage holds the page index, and its observer rewrites the week title on
 * every change. On the first emission only, if the page is 0, it jumps to the week of the article
 * closest in time to now. onViewCreated shows the empty placeholder when there are no articles and
 * schedules a move to today's week and weekday. The arrow buttons step the page within 0..52.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekPagerAdapter
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository

class EventsViewModel : BaseViewModel() {

    /**
     * Becomes true after the first observed change, whichever page that was.
     */
    var inited = false

    val ownArticlesRepository = OwnArticlesRepository()

    val titleDateStr = ObservableField("")

    val contEmptyVisible = ObservableField(false)

    val curPage = MutableLiveData<Int>()
    val curDay = MutableLiveData<Int>()


    init {
        // activity must be a LifecycleOwner, or this cast throws.
        curPage.observe(activity as LifecycleOwner, Observer {
            // A null page is treated as 0.
            val page = curPage.value ?: 0
            updateTitleDate(page)

            if (page == 0 && !inited) {
                toNearlyEvent()
            }

            inited = true
        })
    }

    /**
     * Formats the Monday-to-Sunday range of the page's week from CalendarUtils bounds, as "<day>
     * <month> — <day> <month>", with months in lower case.
     */
    private fun updateTitleDate(pos: Int) {
        val time = CalendarWeekPagerAdapter.getTimeByPos(pos)
        val calendarBegin = Calendar.getInstance()
        calendarBegin.timeInMillis = CalendarUtils.getWeekBeginTime(time)
        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = CalendarUtils.getWeekEndTime(time)

        val beginDayStr = calendarBegin.get(Calendar.DAY_OF_MONTH).toString()
        val endDayStr = calendarEnd.get(Calendar.DAY_OF_MONTH).toString()

        val bengMonthStr = StringUtils.getMonthStr(calendarBegin.get(Calendar.MONTH), true).toLowerCase(Locale("RU", "ru"))
        val endMonthStr = StringUtils.getMonthStr(calendarEnd.get(Calendar.MONTH), true).toLowerCase(Locale("RU", "ru"))

        titleDateStr.set("$beginDayStr $bengMonthStr — $endDayStr $endMonthStr")
    }

    fun onViewCreated() {
        updatePlaceholder()
        toToday()
    }

    private fun updatePlaceholder() {
        val articles = ownArticlesRepository.getArticles()
        contEmptyVisible.set(articles.isEmpty())
    }

    private fun toNearlyEvent() {
        val now = Calendar.getInstance().timeInMillis
        var nearlyTime = -1L
        val articles = ownArticlesRepository.getArticles()
        for (article in articles) {
            // The first article is always taken, because nearlyTime starts negative. On equal
            // distance the earlier article in the list is kept.
            if (nearlyTime < 0 || abs(now - article.datetimeMillis) < abs(now - nearlyTime)) {
                nearlyTime = article.datetimeMillis
            }
        }
        val pos = CalendarWeekPagerAdapter.getPositionByTime(nearlyTime)
        curPage.value = pos
    }

    private fun toToday() {
        launch {
            // These delays suspend inside the launched coroutine, so curDay is set about 100 ms
            // after curPage.
            delay(100)
            val time = Calendar.getInstance().timeInMillis
            val pos = CalendarWeekPagerAdapter.getPositionByTime(time)
            curPage.value = pos

            delay(100)
            // Day index within the week, Monday = 0
            var dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2
            // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so Monday gives 0 and Sunday gives -1,
            // which becomes 6.
            if (dayOfWeek < 0) dayOfWeek += 7
            curDay.value = dayOfWeek
        }
    }

    fun onLeftBtn() {
        val page = curPage.value ?: 0
        if (page > 0) curPage.value = page - 1
    }

    fun onRightBtn() {
        val page = curPage.value ?: 0
        // Pages are clamped to 0..52, matching the lower bound in onLeftBtn.
        if (page < 52) curPage.value = page + 1
    }


}
