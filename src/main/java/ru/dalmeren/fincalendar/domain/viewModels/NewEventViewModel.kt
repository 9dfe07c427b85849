/*
 * Backs a screen that creates or edits a user's own event. Form text lives in observable fields
 * bound to the view. Begin and end times are picked in two steps, date then time. The tag list
 * joins fixed themes with user tags. On Done it checks the fields, then on the IO dispatcher it
 * may add a calendar entry, replaces any edited article, stores the new one and schedules an
 * alarm, and finally routes to the event on the main thread. To edit an existing event, call
 * setArticle after construction; reset, which init runs, clears all state.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager
import ru.dalmeren.fincalendar.repository.googlecalendar.GoogleCalendarManager
import ru.dalmeren.fincalendar.repository.models.OwnArticle
import ru.dalmeren.fincalendar.repository.models.Tag
import ru.dalmeren.fincalendar.repository.models.Theme
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository
import ru.dalmeren.fincalendar.repository.themes.ThemesRepository

class NewEventViewModel: BaseViewModel() {
    private val ownArticlesRepository = OwnArticlesRepository()
    private val themesRepository = ThemesRepository()
    private val eventAlarmManager = EventAlarmManager()
    private val googleCalendarManager = GoogleCalendarManager()
    private val tagsRepository = TagsRepository()

    /**
     * When non-null, saveArticle deletes this article and its calendar entry before storing the
     * new one.
     */
    private var editedArticle: OwnArticle? = null

    /**
     * Zero means not yet chosen: formatDateStr shows an empty string for it and checkFields
     * rejects it.
     */
    private var beginMillis: Long = 0
    private var endMillis: Long = 0

    /**
     * Filled by updateCalendars; when non-empty, its order matches calendarItems, so a spinner
     * position maps straight to an index here.
     */
    private var calendars = ArrayList<GoogleCalendarManager.GoogleCalendar>()
    /**
     * When null, no calendar event is written on save and the stored calendar name is empty.
     */
    private var selectedCalendar: GoogleCalendarManager.GoogleCalendar? = null

    val strTitle = ObservableField("")
    val strBegin = ObservableField("")
    val strEnd = ObservableField("")
    val strTags = ObservableField("")
    val strAnnotation = ObservableField("")
    /**
     * Set while a save is in progress; onDoneClick ignores taps while it is true.
     */
    val contSavingVisible = ObservableField(false)

    val tagsArray = MutableLiveData<ArrayList<Tag>>()
    /**
     * Starts with the no-access entry so the list has something to show before calendars load.
     */
    val calendarItems = MutableLiveData<List<String>>(arrayListOf(resources.getString(R.string.new_event_calendar_no_access)))
    /**
     * True means the begin date is being picked, false the end date, null neither; the same flag
     * comes back as isBegin in onDatePickerTime.
     */
    val showDatePicker = MutableLiveData<Boolean>()
    val showTimePicker = MutableLiveData<Boolean>()
    val notifyVariant = MutableLiveData<Int>()   // 0 - не уведомлять, 1 - на день, 2 - на неделю, 3 - на месяц, 4 - на год

    init {
        val currentTime = Calendar.getInstance().timeInMillis
        val strCurrentTime = formatDateStr(currentTime)
        strBegin.set(strCurrentTime)
        strEnd.set(strCurrentTime)
        // reset runs last, so the form opens with empty strings, tags loaded and calendars
        // requested.
        reset()
    }

    /**
     * Builds a fresh tag list with every hard theme unselected, followed by the stored user tags,
     * so earlier selections are dropped.
     */
    fun reset() {
        editedArticle = null
        beginMillis = 0
        endMillis = 0
        notifyVariant.value = 0
        strTitle.set("")
        strBegin.set("")
        strEnd.set("")
        strTags.set("")
        strAnnotation.set("")
        showDatePicker.value = null
        showTimePicker.value = null
        contSavingVisible.set(false)
        var tags = ArrayList<Tag>()
        for (theme in themesRepository.getHardThemes())
            tags.add(Tag(theme.id, theme.title, false))
        tags.addAll(tagsRepository.getTags())
        tagsArray.value = tags
        updateTagsStr()
        updateCalendars()
    }

    /**
     * Relies on the tag list that reset built: tags whose id matches any of the article's themes
     * are marked selected. Themes with no matching tag are not added. Selections already present
     * are not cleared.
     */
    fun setArticle(ownArticle: OwnArticle) {
        editedArticle = ownArticle
        strTitle.set(ownArticle.title)
        strAnnotation.set(ownArticle.annotation)
        beginMillis = ownArticle.datetimeMillis
        endMillis = ownArticle.datetimeMillisEnd
        val tags = tagsArray.value ?: ArrayList()
        for (tag in tags)
            for (theme in ownArticle.themes)
                if (tag.id == theme.id)
                    tag.selected = true
        tagsArray.value = tags
        notifyVariant.value = getNotifyVariant(ownArticle)
        updateTimeStr()
        updateTagsStr()
        updateCalendars()
    }

    /**
     * Formats as weekday, month with day and year, then 24-hour time, in a Russian locale, with
     * the first letter of the weekday and month capitalized. Zero or negative input gives an empty
     * string.
     */
    private fun formatDateStr(dateMillis: Long): String {
        if (dateMillis <= 0)
            return ""
        val locale = Locale("RU", "ru")
        val strDayOfWeek = SimpleDateFormat("EEEE", locale).format(dateMillis).capitalize()
        val strDate = SimpleDateFormat("MMMM dd yyyy", locale).format(dateMillis).capitalize()
        val strTime = SimpleDateFormat("HH:mm", locale).format(dateMillis)
        return "$strDayOfWeek, $strDate, $strTime"
    }

    /**
     * Without READ_CALENDAR permission, or when the lookup finds no calendars, the list holds only
     * the no-access entry. When calendars are found, the first one becomes selected.
     */
    private fun updateCalendars() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            calendarItems.value = arrayListOf(resources.getString(R.string.new_event_calendar_no_access))
            return
        }
        // The calendar query runs on the IO dispatcher. The LiveData is updated back on Main
        // because setting value requires the main thread.
        launch {
            withContext(Dispatchers.IO) {
                calendars = googleCalendarManager.getCalendarsList()
            }
            withContext(Dispatchers.Main) {
                if (calendars.isNotEmpty()) {
                    calendarItems.value = calendars.map { it.displayName }
                    selectedCalendar = calendars[0]
                }
                else
                    calendarItems.value = arrayListOf(resources.getString(R.string.new_event_calendar_no_access))
            }
        }
    }

    /**
     * Reloads the calendar list once the permission the first load lacked has been granted.
     */
    fun onCalendarPermissionsGranted() {
        updateCalendars()
    }

    fun onBeginClick() {
        showDatePicker.value = true
    }

    fun onEndClick() {
        showDatePicker.value = false
    }

    /**
     * A picked date moves begin to the start of that day, or end to the end of that day. Setting
     * showTimePicker with the same flag then opens the time step for that side.
     */
    fun onDatePickerTime(dateMillis: Long, isBegin: Boolean) {
        if (isBegin)
            beginMillis = CalendarUtils.getDayBeginTime(dateMillis)
        else
            endMillis = CalendarUtils.getDayEndTime(dateMillis)
        updateTimeStr()
        showTimePicker.value = isBegin
    }

    /**
     * The hour and minute overwrite the clock time of the stored day. If the new value crosses the
     * other side, and that side is set, it is clamped to it. For example, begin at 10:00 and a new
     * end of 09:00 on the same day moves end to 10:00.
     */
    fun onTimePickerTime(hour: Int, minute: Int, isBegin: Boolean) {
        val time = Calendar.getInstance()
        time.timeInMillis = if (isBegin) beginMillis else endMillis
        time.set(Calendar.HOUR_OF_DAY, hour)
        time.set(Calendar.MINUTE, minute)
        if (isBegin)
            beginMillis = time.timeInMillis
        else
            endMillis = time.timeInMillis
        if (isBegin && endMillis > 0 && beginMillis > endMillis) {
            beginMillis = endMillis
        }
        if (!isBegin && beginMillis > 0 && endMillis < beginMillis) {
            endMillis = beginMillis
        }
        updateTimeStr()
    }

    private fun updateTimeStr() {
        strBegin.set(formatDateStr(beginMillis))
        strEnd.set(formatDateStr(endMillis))
    }

    /**
     * Joins the selected titles with ", ", so two selected tags A and B give "A, B". When nothing
     * is selected, the empty-tags string is shown instead.
     */
    private fun updateTagsStr() {
        val tags = tagsArray.value ?: ArrayList()
        var tagsStr = ""
        for (tag in tags) {
            if (!tag.selected)
                continue
            if (tagsStr.isNotEmpty())
                tagsStr += ", "
            tagsStr += tag.title
        }
        if (tagsStr.isEmpty())
            tagsStr = resources.getString(R.string.new_event_tags_empty)
        this.strTags.set(tagsStr)
    }

    /**
     * The toggle happens in place; reassigning the same list notifies observers of the change.
     */
    fun onTagClick(idx: Int) {
        tagsArray.value?.let {
            it[idx].selected = !it[idx].selected
            tagsArray.value = it
            updateTagsStr()
        }
    }

    /**
     * The repository creates the tag; it is appended already selected.
     */
    fun addTag(title: String) {
        val tag = tagsRepository.addTag(title)
        tag.selected = true
        val tags = tagsArray.value ?: ArrayList()
        tags.add(tag)
        tagsArray.value = tags
        updateTagsStr()
    }

    fun onNotifySelected(variant: Int) {
        notifyVariant.value = variant
    }

    /**
     * An index past the loaded calendars is ignored and keeps the current selection.
     */
    fun onCalendarSelected(index: Int) {
        if (calendars.size <= index)
            return
        selectedCalendar = calendars[index]
    }

    /**
     * The busy flag is raised before validation so repeated taps cannot start a second save. It is
     * lowered here only when validation fails.
     */
    fun onDoneClick() {
        if (contSavingVisible.get() == true)
            return
        contSavingVisible.set(true)
        if (!checkFields()) {
            contSavingVisible.set(false)
            return
        }
        saveArticle()
    }

    /**
     * Checks run in order and stop at the first failure, showing its toast.
     */
    private fun checkFields(): Boolean {
        if (strTitle.get().isNullOrEmpty()) {
            toast(R.string.new_event_toast_need_title)
            return false
        }
        if (beginMillis <= 0) {
            toast(R.string.new_event_toast_need_time_begin)
            return false
        }
        if (endMillis <= 0) {
            toast(R.string.new_event_toast_need_time_end)
            return false
        }
        return true
    }

    private fun saveArticle() {
        // Steps run in this order: add the calendar event, delete any edited article, store the
        // new article, then schedule the alarm with the id addArticle returns.
        launch {
            withContext(Dispatchers.IO) {
                val title = strTitle.get() ?: ""
                val annotation = strAnnotation.get() ?: ""
                val themes = ArrayList<Theme>()
                for (tag in tagsArray.value ?: ArrayList())
                    if (tag.selected) {
                        themes.add(Theme(tag.id, tag.title))
                    }
                val notifyTime = getNotifyTime()
                // Yields -1 when no calendar is selected.
                val googleCalendarEventId = selectedCalendar?.let {
                    googleCalendarManager.addEvent(it.calID, beginMillis, endMillis, title, annotation)
                } ?: -1
                val calendarName = selectedCalendar?.displayName ?: ""
                // An edit deletes the stored article and its calendar entry and adds a new one with
                // id -1, so the edited event gets the id that addArticle returns.
                editedArticle?.let {
                    if (it.calendarEventId > 0) {
                        googleCalendarManager.deleteEvent(it.calendarEventId)
                    }
                    ownArticlesRepository.deleteArticle(it)
                }
                val ownArticle = OwnArticle(-1, title, annotation, themes, beginMillis, endMillis, notifyTime, googleCalendarEventId, calendarName)
                val articleId = ownArticlesRepository.addArticle(ownArticle)
                // The alarm is scheduled only when a notification was chosen, since getNotifyTime
                // returns -1 for none.
                if (notifyTime > 0) {
                    eventAlarmManager.addAlarm(articleId, ownArticle.notifyTime, ownArticle.title, ownArticle.annotation)
                }
                // The events list is shown first and the new event opened on top of it.
                withContext(Dispatchers.Main) {
                    Router.instance.showEventsFragment()
                    Router.instance.showEventFragment(articleId)
                }
            }
        }
    }

    /**
     * Returns -1 for "no notification", which getNotifyVariant reads back as 0. Otherwise the
     * begin time is shifted back by one day, week, month or year, keeping the clock time.
     */
    private fun getNotifyTime(): Long {
        if (notifyVariant.value == 0)
            return -1
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = beginMillis
        // For example, a begin of 10 March 14:30 with variant 2 gives 3 March 14:30. A variant
        // outside 1 to 4 leaves the begin time unchanged.
        when (notifyVariant.value) {
            1 -> calendar.add(Calendar.DAY_OF_YEAR, -1)
            2 -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
            3 -> calendar.add(Calendar.MONTH, -1)
            4 -> calendar.add(Calendar.YEAR, -1)
        }
        return calendar.timeInMillis
    }

    /**
     * Inverts getNotifyTime by repeating each offset from the stored begin time and checking for
     * an exact match, trying day, week, month and year in turn. Because the same Calendar
     * arithmetic is used, values saved by getNotifyTime round-trip. Example: begin 31 March with a
     * month offset yields the date Calendar computes one month back, which matches and returns 3.
     * A negative or unmatched notify time gives 0.
     */
    private fun getNotifyVariant(ownArticle: OwnArticle): Int {
        if (ownArticle.notifyTime < 0)
            return 0
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = ownArticle.datetimeMillis
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        if (calendar.timeInMillis == ownArticle.notifyTime)
            return 1
        calendar.timeInMillis = ownArticle.datetimeMillis
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        if (calendar.timeInMillis == ownArticle.notifyTime)
            return 2
        calendar.timeInMillis = ownArticle.datetimeMillis
        calendar.add(Calendar.MONTH, -1)
        if (calendar.timeInMillis == ownArticle.notifyTime)
            return 3
        calendar.timeInMillis = ownArticle.datetimeMillis
        calendar.add(Calendar.YEAR, -1)
        if (calendar.timeInMillis == ownArticle.notifyTime)
            return 4
        return 0
    }

    /**
     * Navigation is delegated to the Router singleton.
     */
    fun onBackClick() {
        Router.instance.back()
    }
}
