// Stands in for the device's calendar provider (android.provider.CalendarContract, authority com.android.calendar),
// which a phone provides and Robolectric has not. It holds the Calendars and Events tables in an in-memory SQLite
// database: queries take the caller's projection, selection and order, inserts return the new row's uri
// (".../events/<id>"), deletes take the row id from the uri and/or a selection. As on a phone, reading needs
// READ_CALENDAR, writing WRITE_CALENDAR, and a new event needs the columns CalendarContract.Events documents as required
// (calendar id, start, end, time zone). It starts with two calendars, as a phone with a Google account and the local
// calendar would have. The tests register it under CalendarContract.AUTHORITY.
package calendarprovider;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public class CalendarProviderStandIn extends ContentProvider {

    /** The database of the provider last created: a new one (a new test's phone) closes the one before. */
    private static SQLiteDatabase last;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (last != null) last.close();
        db = last = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Calendars.ACCOUNT_NAME + " TEXT, " + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                + Calendars.OWNER_ACCOUNT + " TEXT)");
        db.execSQL("CREATE TABLE Events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + " TEXT, " + Events.DESCRIPTION + " TEXT, "
                + Events.DTSTART + " INTEGER, " + Events.DTEND + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT)");
        addCalendar("user@example.com", "user@example.com", "user@example.com");
        addCalendar("local", "calendar_displayname_local", "local");
        return true;
    }

    private void addCalendar(String account, String displayName, String owner) {
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, account);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, displayName);
        values.put(Calendars.OWNER_ACCOUNT, owner);
        db.insert("Calendars", null, values);
    }

    /** content://com.android.calendar/calendars[/id] and .../events[/id]. */
    private static String table(Uri uri) {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (first.equals("calendars")) return "Calendars";
        if (first.equals("events")) return "Events";
        throw new IllegalArgumentException("Unknown calendar uri " + uri);
    }

    /** The row id of the uri, if it names one, joined to the caller's selection; its value goes as a parameter. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = "_id = ?";
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) return selectionArgs;
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) System.arraycopy(selectionArgs, 0, args, 1, count);
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CALENDAR, null);
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null);
        if (table(uri).equals("Events")) {
            for (String column : new String[] {Events.CALENDAR_ID, Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE}) {
                if (values.get(column) == null) throw new IllegalArgumentException(column + " is required");
            }
        }
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null);
        return db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, null);
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
