/*
 * Loads one stored article by id and turns it into display strings held in observable fields for
 * data binding: date range, title, annotation, calendar name, reminder and themes. The loaded
 * article is kept so that the open-in-calendar, delete and edit actions can work on it.
 * setArticleId must run first. Until it finds an article, open and delete do nothing and edit
 * passes null to the router. Deletion runs on the IO dispatcher and only then navigates back.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.repository.googlecalendar.GoogleCalendarManager
import ru.dalmeren.fincalendar.repository.models.OwnArticle
import ru.dalmeren.fincalendar.repository.models.Theme
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository

class EventViewModel : BaseViewModel() {

    /**
     * Set only by setArticleId, and only when the repository returns an article.
     */
    private var article: OwnArticle? = null

    private val articlesRepository = OwnArticlesRepository()
    private val googleCalendarManager = GoogleCalendarManager()

    val dateStr = ObservableField("")
    val titleStr = ObservableField("")
    val descStr = ObservableField("")
    val repeatStr = ObservableField("")
    val calendarStr = ObservableField("")
    val notifyStr = ObservableField("")
    val themesStr = ObservableField("")


    /**
     * If the repository returns null, every field keeps its previous value and the article stays
     * unchanged.
     */
    fun setArticleId(articleId: Long) {
        articlesRepository.getArticle(articleId)?.let { article ->
            this.article = article
            dateStr.set(getDateStr(article))
            titleStr.set(article.title)
            descStr.set(article.annotation)
            // The repeat field always gets the "never" string; no value is read from the article
            // for it.
            repeatStr.set(resources.getString(R.string.event_never))
            calendarStr.set(getCalendarName(article.calendarName))
            notifyStr.set(getNotifyStr(article))
            themesStr.set(getThemesStr(article.themes))
        }

    }

    /**
     * Builds "day month year, HH:mm — day month year, HH:mm" from the begin and end millis in the
     * device time zone. For example, a begin of day 5 at 09:00 and an end of day 6 at 18:30 give
     * "5 <month> <year>, 09:00 — 6 <month> <year>, 18:30".
     */
    private fun getDateStr(article: OwnArticle): String {
        val calendarBegin = Calendar.getInstance()
        calendarBegin.timeInMillis = article.datetimeMillis

        val beginDayStr = calendarBegin.get(Calendar.DAY_OF_MONTH).toString()
        val beginMonthStr = StringUtils.getMonthStr(calendarBegin.get(Calendar.MONTH)).toLowerCase(Locale("RU", "ru"))
        val beginYearStr = calendarBegin.get(Calendar.YEAR).toString()

        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = article.datetimeMillisEnd

        val endDayStr = calendarEnd.get(Calendar.DAY_OF_MONTH).toString()
        val endMonthStr = StringUtils.getMonthStr(calendarEnd.get(Calendar.MONTH)).toLowerCase(Locale("RU", "ru"))
        val endYearStr = calendarEnd.get(Calendar.YEAR).toString()

        val dateFormat = SimpleDateFormat("HH:mm", Locale("RU", "ru"))

        return "$beginDayStr $beginMonthStr $beginYearStr, ${dateFormat.format(article.datetimeMillis)} " +
                "— $endDayStr $endMonthStr $endYearStr, ${dateFormat.format(article.datetimeMillisEnd)}"
    }

    /**
     * Joins theme titles with ", ". Themes A and B give "A, B". An empty list gives the "no"
     * string resource. A theme with an empty title at the front adds no separator, because ret is
     * still empty.
     */
    private fun getThemesStr(themes: ArrayList<Theme>) : String {
        var ret = ""
        themes.forEach { theme ->
            var space = ""
            if (ret.isNotEmpty()) {
                space = ", "
            }
            ret += space + theme.title
        }
        if (ret.isEmpty()) {
            ret = resources.getString(R.string.event_no)
        }
        return ret
    }

    /**
     * Swaps one fixed display name for a readable label and passes every other value, including
     * null, through unchanged.
     */
    private fun getCalendarName(calendarName: String?) : String? {
        return if (calendarName == "calendar_displayname_local") "Домашний" else calendarName
    }

    /**
     * A negative notifyTime means no notification. Otherwise notifyTime must equal the begin time
     * less exactly one day, week, month or year, to the millisecond. Calendar.add keeps wall-clock
     * time across DST and clamps month ends, e.g. Mar 31 less a month gives Feb 28/29. Any other
     * value yields an empty string.
     */
    private fun getNotifyStr(article: OwnArticle) : String {
        if (article.notifyTime < 0) {
            return resources.getString(R.string.event_never)
        }
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = article.datetimeMillis
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        // The match must be exact to the millisecond, so a reminder that is off by even one
        // millisecond falls through to the next interval.
        if (calendar.timeInMillis == article.notifyTime) {
            return resources.getStringArray(R.array.new_event_notify_intervals)[1]
        }

        calendar.timeInMillis = article.datetimeMillis
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        if (calendar.timeInMillis == article.notifyTime) {
            return resources.getStringArray(R.array.new_event_notify_intervals)[2]
        }

        calendar.timeInMillis = article.datetimeMillis
        calendar.add(Calendar.MONTH, -1)
        if (calendar.timeInMillis == article.notifyTime) {
            return resources.getStringArray(R.array.new_event_notify_intervals)[3]
        }

        calendar.timeInMillis = article.datetimeMillis
        calendar.add(Calendar.YEAR, -1)
        if (calendar.timeInMillis == article.notifyTime) {
            return resources.getStringArray(R.array.new_event_notify_intervals)[4]
        }

        // Reached when notifyTime matches none of the four offsets.
        return ""
    }

    fun onOpenInCalendarClick() {
        article?.let { article ->
            if (article.calendarEventId > 0) {
                googleCalendarManager.openEvent(article.calendarEventId)
            }
        }
    }

    fun onDialogDelete() {
        article?.let { article ->
            launch {
                // The calendar event is deleted before the stored article, and both run off the
                // main thread.
                withContext(Dispatchers.IO) {
                    if (article.calendarEventId > 0) {
                        googleCalendarManager.deleteEvent(article.calendarEventId)
                    }
                    articlesRepository.deleteArticle(article)
                }
                // This runs only after withContext returns, so navigation waits for both
                // deletions. If either deletion throws, back is never reached.
                Router.instance.back()
            }
        }
    }

    fun onBtnEdit() {
        // Passes the current article, which is null if setArticleId found nothing.
        Router.instance.showNewEventFragment(article)
    }

}
