package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.Calendar

import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.presentation.adapters.CalendarMonthPagerAdapter

class CalendarMonthViewModel() : BaseViewModel() {
    // Отображаемый месяц заголовка
    val titleDateStr = ObservableField("")

    // Переключение на Следующий\предыдущий месяц
    val curPage = MutableLiveData(0)

    // Признак того, что первая страница уже была обработана
    private var inited = false

    init {
        // As in the day view, activity must be a LifecycleOwner here, or the cast throws.
        curPage.observe(activity as LifecycleOwner, Observer {
            var curPageValue = curPage.value ?: 0

            updateTitleDate(curPageValue)

            // При прикрепления к UI = идем на текущий месяц
            if (curPageValue == 0 && !inited){
                setNowDay()
            }

            inited = true
        })
    }

    /* Обновляет отображаемый заголовок */
    private fun updateTitleDate(position: Int){
        val time = CalendarMonthPagerAdapter.getTimeByPos(position)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Calendar.MONTH is zero-based, and the title shows only the month name, without the year.
        val monthStr = StringUtils.getMonthStr(calendar.get(Calendar.MONTH))

        titleDateStr.set(monthStr)
    }


    /* отправляет к current date*/
    private fun setNowDay(){
        val calendar = Calendar.getInstance()
        val nowMillisecons = calendar.timeInMillis
        val nowPos = CalendarMonthPagerAdapter.getPositionByTime(nowMillisecons)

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

        // Pages 0 to 11 cover twelve months.
        if (curPageValue < 11){
            curPage.value = ++curPageValue
        }
    }
}
