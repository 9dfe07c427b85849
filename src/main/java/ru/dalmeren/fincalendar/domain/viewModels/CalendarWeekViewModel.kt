/*
 * Keeps a week pager's header range in step with the current page position in curPage. The
 * observer turns the position into a time through CalendarWeekPagerAdapter and takes the bounds of
 * that week from CalendarUtils. It then writes a "start — end" title and, on the first delivery of
 * 0, jumps to the week containing now. The buttons step the position within 0..52, and each change
 * runs the observer again.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.Calendar
import java.util.Locale

import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekPagerAdapter

class CalendarWeekViewModel : BaseViewModel() {
    val titleDateStr = ObservableField("")

    // Переключение на Следующую\предыдущую неделю
    val curPage = MutableLiveData(0)

    // Признак того, что первая страница уже была обработана
    private var inited = false

    init {
        curPage.observe(activity as LifecycleOwner, Observer {
            var curPageValue = curPage.value ?: 0

            updateTitleDate(curPageValue)

            // При прикрепления к UI = идем на текущую неделю
            if (curPageValue == 0 && !inited){
                // This happens only once, because inited is set right after the call. A later
                // return to page 0 stays on page 0.
                setNowDay()
            }

            inited = true
        })
    }

    private fun updateTitleDate(position: Int){
        val timeStamp = CalendarWeekPagerAdapter.getTimeByPos(position)
        val calendarStart = Calendar.getInstance()
        // The title range comes from the begin and end of the week containing the page time, not
        // from the page time itself.
        calendarStart.timeInMillis = CalendarUtils.getWeekBeginTime(timeStamp)
        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = CalendarUtils.getWeekEndTime(timeStamp)

        val dateStartStr = calendarStart.get(Calendar.DATE).toString()
        val dateEndStr = calendarEnd.get(Calendar.DATE).toString()
        val monthStartStr = StringUtils.getMonthStr(calendarStart.get(Calendar.MONTH), true)
            .toLowerCase(Locale("RU", "ru"))
        // Each end gets its own month, so a week crossing months reads like "30 <month1> — 5
        // <month2>".
        val monthEndStr = StringUtils.getMonthStr(calendarEnd.get(Calendar.MONTH), true)
            .toLowerCase(Locale("RU", "ru"))

        titleDateStr.set("$dateStartStr $monthStartStr — $dateEndStr $monthEndStr")
    }


    /* отправляет к current date*/
    private fun setNowDay(){
        val calendar = Calendar.getInstance()
        val nowMillisecons = calendar.timeInMillis
        val nowPos = CalendarWeekPagerAdapter.getPositionByTime(nowMillisecons)

        // Assigning the value runs the observer again, which then draws the current week's range.
        curPage.value = nowPos
    }

    // Переключение влево (назад во времени)
    fun onLeftBtn(){
        var curPageValue = curPage.value ?: 0

        if (curPageValue > 0){
            curPage.value = --curPageValue
        }
    }

    // Переключение вправо (вперед во времени)
    fun onRightBtn(){
        var curPageValue = curPage.value ?: 0

        // 52 is the last position, giving 53 pages. Pressing right there does nothing.
        if (curPageValue < 52){
            curPage.value = ++curPageValue
        }
    }
}
