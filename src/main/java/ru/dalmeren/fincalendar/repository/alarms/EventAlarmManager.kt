/*
 * Schedules exact wake-up alarms for own articles that have a notify time. addAll walks the stored
 * articles and calls addAlarm, which builds a broadcast intent to AlarmReceiver carrying the
 * article's id, time, title and annotation. It wraps that intent in a one-shot PendingIntent and
 * hands it to AlarmManager.
 */
package ru.dalmeren.fincalendar.repository.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.repository.broadcastreceiver.AlarmReceiver
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository

class EventAlarmManager() {
    private val ownArticlesRepository = OwnArticlesRepository()

    fun addAll() {
        for (article in ownArticlesRepository.getArticles()) {
            // Articles whose notifyTime is zero or below are skipped.
            if (article.notifyTime > 0) {
                addAlarm(article.id, article.notifyTime, article.title, article.annotation)
            }
        }
    }

    fun addAlarm(id: Long, time: Long, title: String, desc: String) {
        val context = getContext()
        val intent = createIntent(id, time, title, desc)
        val pendingIntent = PendingIntent.getBroadcast(
            context, getRequestCode(id, time), intent, PendingIntent.FLAG_ONE_SHOT
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On API 23 and above the alarm may fire while the device is idle in Doze, and older
        // versions use plain setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    private fun createIntent(id: Long, time: Long, title: String, desc: String): Intent {
        val intent = Intent(getContext(), AlarmReceiver::class.java)
        // Using the time as the action keeps intents for different times distinct, since extras
        // are ignored when PendingIntents are matched.
        intent.action = time.toString()
        intent.putExtra(ID_KEY, id)
        intent.putExtra(TIME_KEY, time)
        intent.putExtra(TITLE_KEY, title)
        intent.putExtra(DESC_KEY, desc)
        return intent
    }

    private fun getRequestCode(id: Long, alarmTime: Long): Int {
        // For id 3 and time 1000 this gives 1003, the same as id 4 and time 999. The differing
        // action still keeps those two PendingIntents apart.
        return id.hashCode() + alarmTime.hashCode()
    }

    private fun getContext(): Context {
        return BaseApplication.getInstance().applicationContext
    }

    companion object {
        const val ID_KEY = "id"
        const val TIME_KEY = "time"
        const val TITLE_KEY = "title"
        const val DESC_KEY = "desc"
    }
}
