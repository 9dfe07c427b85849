/*
 * Reads the device's calendars and inserts, deletes and opens events through the Android calendar
 * content provider. Every method gets the application context from BaseApplication.
 * getCalendarsList, addEvent and deleteEvent first check the READ_CALENDAR permission and quietly
 * return an empty list, null or nothing when it is not granted. Calendar rows are read with a
 * fixed four-column projection whose positions match the index constants in the companion object.
 * addEvent returns the new event's row id, which deleteEvent and openEvent take to act on that
 * same event.
 */
package ru.dalmeren.fincalendar.repository.googlecalendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import java.util.Calendar
import ru.dalmeren.fincalendar.BaseApplication

class GoogleCalendarManager {

    /**
     * Holder for one calendar row: its provider id plus the account, display and owner names read
     * by getCalendarsList.
     */
    class GoogleCalendar(
        val calID: Long,
        val displayName: String,
        val accountName: String,
        val ownerName: String
    )

    fun getCalendarsList(): ArrayList<GoogleCalendar> {
        val calendars = arrayListOf<GoogleCalendar>()
        val context = getContext()

        /**
         * Without permission the query is skipped, so callers cannot tell a denial from a device
         * with no calendars.
         */
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return calendars
        }

        /**
         * Column order here fixes the cursor positions, and the PROJECTION_*_INDEX constants must
         * stay in step; for example, ACCOUNT_NAME is second, so it is read at index 1.
         */
        val projection: Array<String> = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )

        val calCursor =
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)
        /**
         * query can return null, in which case the list stays empty.
         */
        if (calCursor != null) {
            while (calCursor.moveToNext()) {
                val calID: Long = calCursor.getLong(PROJECTION_ID_INDEX)
                val displayName: String = calCursor.getString(PROJECTION_DISPLAY_NAME_INDEX)
                val accountName: String = calCursor.getString(
                    PROJECTION_ACCOUNT_NAME_INDEX
                )
                val ownerName: String = calCursor.getString(PROJECTION_OWNER_ACCOUNT_INDEX)
                calendars.add(
                    GoogleCalendar(calID, displayName, accountName, ownerName)
                )
            }
        }
        if (calCursor != null) {
            calCursor.close()
        }

        return calendars
    }

    fun addEvent(
        calendarId: Long,
        startMillis: Long,
        endMillis: Long,
        title: String,
        desc: String
    ): Long? {
        val context = getContext()

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        val cr = context.contentResolver
        val values = ContentValues()
        // Start and end are epoch milliseconds, and the event is stamped with the id of the
        // device's default time zone.
        values.put(CalendarContract.Events.DTSTART, startMillis)
        values.put(CalendarContract.Events.DTEND, endMillis)
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, desc)
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        val timeZone = Calendar.getInstance().timeZone
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

        // The inserted row's URI ends in the new event id, so a URI ending in /42 gives 42; a null
        // URI gives null.
        return uri?.lastPathSegment?.toLong()
    }

    fun deleteEvent(eventID: Long) {
        val context = getContext()

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val cr = context.contentResolver
        // Appending the id to the events URI targets that single row, so only this event is
        // deleted.
        val deleteUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID)
        cr.delete(deleteUri, null, null)
    }

    fun openEvent(eventId: Long) {
        val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(uri)
        // If BaseApplication holds no current activity, the view intent is not started.
        BaseApplication.getInstance().currentActivity?.startActivity(intent)
    }

    private fun getContext(): Context {
        return BaseApplication.getInstance().applicationContext
    }

    companion object {

        /**
         * Cursor column positions matching the projection order in getCalendarsList.
         */
        const val PROJECTION_ID_INDEX = 0
        const val PROJECTION_ACCOUNT_NAME_INDEX = 1
        const val PROJECTION_DISPLAY_NAME_INDEX = 2
        const val PROJECTION_OWNER_ACCOUNT_INDEX = 3
    }

}
