/*
 * Posts a reminder notification for a stored article, but only if notifications are enabled in
 * settings and the article with the given id still has the same notify time as the one passed in.
 * buildAlarmNotification carries the whole path: it reads both preference stores, makes sure the
 * channel exists, builds a tap action that opens MainActivity and posts the result. The context
 * comes from the BaseApplication singleton, so that instance must exist before any call.
 */
package ru.dalmeren.fincalendar.repository.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.Calendar
import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.activities.MainActivity
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferences
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferencesImpl

class EventNotificationManager {
    private val ALARM_NOTIFICATION_CHANNEL_ID = "alarm_notification_chanel_id"
    private var ALARM_NOTIFICATION_ID = 0L
    private var notificationBuilder: NotificationCompat.Builder? = null

    val ownArticlesRepository : OwnArticlesRepository = OwnArticlesRepository()
    val settingsPreferences : SettingsPreferences = SettingsPreferencesImpl()

    fun buildAlarmNotification(id: Long, time: Long, title: String, desc: String) {
        if (!settingsPreferences.getNotifyEnabled()) {
            return // отключены все оповещения в настройках
        }

        val article = ownArticlesRepository.getArticle(id)
        if (article != null) {
            // A call whose time differs from the stored notifyTime posts nothing: time 1000
            // against a stored 2000 returns here. An article id that is not stored is skipped by
            // the enclosing null check.
            if (article.notifyTime != time) {
                // локально не найдено такое напоминание
                return
            }

            val context = getContext()

            // From API 26 on, a channel must exist before posting to it. Creating it again with
            // the same id updates its name and description.
            createNotificationChannel(ALARM_NOTIFICATION_CHANNEL_ID, title, desc)

            ALARM_NOTIFICATION_ID = Calendar.getInstance().timeInMillis // чтобы все нотификации отображались
            val intent = Intent(context, MainActivity::class.java)
            // Brings an existing MainActivity to the top instead of stacking another copy on it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

            notificationBuilder = NotificationCompat
                .Builder(context, ALARM_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.img_logo)
                .setContentTitle(title)
                .setContentText(desc)
                .setStyle(NotificationCompat.BigTextStyle().bigText(desc))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            val notificationManager = NotificationManagerCompat.from(context)

            notificationBuilder?.build()?.let {
                // toInt keeps only the low 32 bits of the millisecond timestamp. Two notifications
                // posted in the same millisecond share an id, and the second replaces the first.
                notificationManager.notify(ALARM_NOTIFICATION_ID.toInt(), it)
            }
        }
    }

    private fun createNotificationChannel(channelId: String, title: String, text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title and desc of the current notification become the channel's user-visible
            // name and description.
            val channel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = text
            val notificationManager = getContext().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun getContext() : Context {
        return BaseApplication.getInstance().applicationContext
    }
}
