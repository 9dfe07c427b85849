/*
 * Keeps the header text of a day pager in step with its current page. The page position in curPage
 * is turned into a time by CalendarDayPagerAdapter, and from that time the date title and the
 * today, yesterday or tomorrow label are rebuilt. On the first delivery of position 0, the view
 * model jumps to the position of the present moment. The buttons move the position by one within
 * 0..365, and every change runs the observer again.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.Calendar
import java.util.Locale

import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.presentation.adapters.CalendarDayPagerAdapter

class CalendarDayViewModel : BaseViewModel() {
    // Отображаемый день заголовка
    val titleDateStr = ObservableField("")

    // Надпись "Сегодня" / "Вчера" / "Завтра"
    val txtTodayStr = ObservableField("")

    // Переключение на Следующий\предыдущий день
    val curPage = MutableLiveData(0)

    // Признак того, что первая страница уже была обработана
    var inited = false

    init {
        // Registered once in init against the activity's lifecycle, so LiveData delivers the
        // initial 0 and each later change while that lifecycle is active.
        curPage.observe(activity as LifecycleOwner, Observer {
            var curPageValue = curPage.value ?: 0

            updateTitleDate(curPageValue)
            checkToday(curPageValue)

            // При прикрепления к UI = идем на текущий день
            if (curPageValue == 0 && !inited){
                // This runs only on the very first delivery, since inited becomes true right
                // after. Reaching page 0 later with onLeftBtn keeps page 0 instead of jumping back
                // to today.
                setNowDay()
            }

            inited = true
        })
    }

    /* Обновляет отображаемый заголовок */
    private fun updateTitleDate(position: Int){
        val time = CalendarDayPagerAdapter.getTimeByPos(position)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val dateStr = calendar.get(Calendar.DATE).toString()
        // The month name is lowercased with a Russian locale so it reads naturally after the day
        // number.
        val monthStr = StringUtils.getMonthStr(calendar.get(Calendar.MONTH)).toLowerCase(Locale("RU", "ru"))
        val dayOfWeek = StringUtils.getDayOfWeekStr(calendar.get(Calendar.DAY_OF_WEEK),true)

        // The title has the form "date month, weekday", for example "5 <month>, <weekday>".
        titleDateStr.set("$dateStr $monthStr, $dayOfWeek")
    }

    /** Проверяет, сегодня, вчера или завтра ли это, и выставляет соответствующую надпись */
    private fun checkToday(position: Int){
        val time = CalendarDayPagerAdapter.getTimeByPos(position)

        // The first matching check wins. If none match, 0 marks that no label applies, since 0 is
        // never a valid Android resource id.
        val stringResource = when {
            CalendarUtils.isTodayTime(time) -> R.string.calendar_day_today
            CalendarUtils.isYesterdayTime(time) -> R.string.calendar_day_yesterday
            CalendarUtils.isTomorrowTime(time) -> R.string.calendar_day_tomorrow
            else -> 0
        }

        if (stringResource == 0){
            // The label is cleared so text from the previously shown day does not remain on a
            // plain date.
            txtTodayStr.set("")
            return
        }

        val todayStr = BaseApplication.getInstance().resources.getString(stringResource)
        txtTodayStr.set(todayStr)
    }

    /* отправляет к current date*/
    private fun setNowDay(){
        val calendar = Calendar.getInstance()
        val nowMillisecons = calendar.timeInMillis
        val nowPos = CalendarDayPagerAdapter.getPositionByTime(nowMillisecons)

        // Setting the value re-triggers the observer, which then draws the title and label for
        // today's position.
        curPage.value = nowPos
    }

    // Переключение влево (назад во времени)
    fun onLeftBtn(){
        var curPageValue = curPage.value ?: 0

        // Position 0 is the lower bound, so pressing left on the first page does nothing.
        if (curPageValue > 0){
            curPage.value = --curPageValue
        }
    }

    // Переключение вправо (вперед во времени)
    fun onRightBtn(){
        var curPageValue = curPage.value ?: 0

        // 365 is the last position, giving 366 pages in total. For example, pressing right at 365
        // leaves the page unchanged.
        if (curPageValue < 365){
            curPage.value = ++curPageValue
        }
    }
}
