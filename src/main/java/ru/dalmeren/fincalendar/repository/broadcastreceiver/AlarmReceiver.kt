/*
 * Handles the broadcasts sent by EventAlarmManager's alarms. It reads the extras written under
 * that class's shared keys and passes them to EventNotificationManager to build the notification.
 */
package ru.dalmeren.fincalendar.repository.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager.Companion.DESC_KEY
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager.Companion.ID_KEY
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager.Companion.TIME_KEY
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager.Companion.TITLE_KEY
import ru.dalmeren.fincalendar.repository.notification.EventNotificationManager

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val eventNotificationManager = EventNotificationManager()

        // Missing extras fall back to 0 and empty strings, so a notification is still built from
        // an incomplete intent.
        val id = intent.getLongExtra(ID_KEY, 0)
        val time = intent.getLongExtra(TIME_KEY, 0)
        val title = intent.getStringExtra(TITLE_KEY) ?: ""
        val desc = intent.getStringExtra(DESC_KEY) ?: ""

        eventNotificationManager.buildAlarmNotification(id, time, title, desc)
    }
}
