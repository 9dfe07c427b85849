/*
 * Robolectric tests that drive the own-events screens of MainActivity the way a user would, then
 * check what ends up in the events repository, the device calendar provider, the alarm manager and
 * the notification manager. Each test starts the app through Screens.start, directly or through
 * openForm or openWeekOfMarch9. It acts through click and pick, each of which calls Screens.settle
 * afterwards, or through Router calls followed by settle or await. Times come from at(), so every
 * fixture is a whole minute in 2020 in the default time zone. Tests that add events through the
 * app expect the first id to be 1000000000000L.
 */
package ru.dalmeren.fincalendar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dalmeren.fincalendar.BaseApplication;
import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel;
import ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel;
import ru.dalmeren.fincalendar.presentation.Router;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.adapters.MyEventsWeekPagerAdapter;
import ru.dalmeren.fincalendar.presentation.fragments.EventFragment;
import ru.dalmeren.fincalendar.presentation.fragments.MyEventsFragment;
import ru.dalmeren.fincalendar.presentation.fragments.NewEventFragment;
import ru.dalmeren.fincalendar.repository.alarms.EventAlarmManager;
import ru.dalmeren.fincalendar.repository.broadcastreceiver.AlarmReceiver;
import ru.dalmeren.fincalendar.repository.models.OwnArticle;
import ru.dalmeren.fincalendar.repository.models.Tag;
import ru.dalmeren.fincalendar.repository.models.Theme;
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository;
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferencesImpl;
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository;

/** Own events: the jobs as a user does them, then the rules under them. Dates are in 2020, which the pager covers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class EventsTest {
    /**
     * Seeds events through store() and reads back what the screens saved. JUnit builds a new
     * EventsTest for each test method, so no test shares this instance with another.
     */
    private final OwnArticlesRepository articles = new OwnArticlesRepository();

    @Test
    public void newEventIsStoredPutIntoTheCalendarAndReminded() throws Exception {
        MainActivity activity = openForm();
        Spinner calendars = activity.findViewById(R.id.spinnerCalendar);
        // The calendar spinner fills asynchronously, so the test waits for both of its entries
        // before checking the default selection.
        Screens.await(() -> calendars.getCount() == 2);
        assertEquals("user@example.com", calendars.getSelectedItem());

        ((EditText) activity.findViewById(R.id.editName)).setText("Встреча");
        click(activity, R.id.txtBegin);
        // 10 March 2020 at 10:30, confirmed with OK in the time picker.
        pick(3, 10, true, 10, 30);
        click(activity, R.id.txtEnd);
        pick(3, 10, true, 12, 0);
        // Opens the tag chooser. The first chip and the new tag typed below, committed with Enter,
        // end up joined by ", " in txtTags.
        click(activity, R.id.txtTags);
        ((ViewGroup) activity.findViewById(R.id.chips)).getChildAt(0).performClick(); // "Банки", the first theme
        EditText tag = activity.findViewById(R.id.editTag);
        tag.setText("Семья");
        tag.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.settle();
        assertEquals("Банки, Семья", text(activity, R.id.txtTags));
        // A tag typed in the form is also saved as a new tag; it is the only one, so it sits at
        // index 0.
        assertEquals("Семья", new TagsRepository().getTags().get(0).getTitle());
        ((Spinner) activity.findViewById(R.id.spinnerNotify)).setSelection(1); // a day
        Screens.settle();

        // Saving moves to the event screen. As the first event, it is stored under id
        // 1000000000000L.
        click(activity, R.id.btnDone);
        Screens.await(() -> Screens.fragment(activity) instanceof EventFragment);
        OwnArticle saved = articles.getArticle(1000000000000L);
        assertEquals(2, saved.getThemes().size());
        // The notice is the begin time less a day: 10 March 10:30 gives 9 March 10:30. minute()
        // drops the seconds the pickers carry over.
        assertEquals(List.of(at(3, 10, 10, 30), at(3, 10, 12, 0), at(3, 9, 10, 30)), List.of(minute(saved.getDatetimeMillis()),
                minute(saved.getDatetimeMillisEnd()), minute(saved.getNotifyTime())));
        // The stored calendarEventId must point at a real Events row with the typed title in
        // calendar 1, the one the spinner selected.
        try (Cursor row = activity.getContentResolver().query(ContentUris.withAppendedId(Events.CONTENT_URI,
                saved.getCalendarEventId()), new String[] {Events.TITLE, Events.CALENDAR_ID}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Встреча", row.getString(0));
            assertEquals(1, row.getLong(1));
        }
        // Exactly the event's notice time is handed to AlarmManager.
        assertEquals(saved.getNotifyTime(), alarms(activity).getScheduledAlarms().get(0).getTriggerAtMs());
        click(activity, R.id.btnBack);
        assertTrue(Screens.fragment(activity) instanceof MyEventsFragment);
    }

    @Test
    public void eventScreenShowsTheEventAndEditReplacesIt() throws Exception {
        // No calendar entry (-1) and a notice one month before the begin, on 10 February 10:30.
        store(new OwnArticle(1000000000000L, "Отчёт", "Сдать отчёт", new ArrayList<>(List.of(new Theme(6, "Банки", "", ""))),
                at(3, 10, 10, 30), at(3, 10, 11, 0), at(2, 10, 10, 30), -1, "calendar_displayname_local"));
        MainActivity activity = openWeekOfMarch9();
        View row = texts(page(activity), "Отчёт").get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Screens.settle();
        // Each value must appear exactly once on the event screen: time range, title, description,
        // the calendar and notice labels, and the theme.
        for (String shown : new String[] {"10 март 2020, 10:30 — 10 март 2020, 11:00", "Отчёт", "Сдать отчёт",
                "Никогда", "Домашний", "За месяц", "Банки"}) {
            assertEquals(shown, 1, texts(activity, shown).size());
        }
        click(activity, R.id.btnOpen); // no calendar entry: nothing to open
        // No intent is started, because the event has no calendar entry (-1).
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.btnEdit);
        // The edit form reloads its calendars asynchronously, like the new-event form.
        Screens.await(() -> ((Spinner) activity.findViewById(R.id.spinnerCalendar)).getCount() == 2);
        EditText name = activity.findViewById(R.id.editName);
        assertEquals("Отчёт", name.getText().toString());
        assertEquals("За месяц", ((Spinner) activity.findViewById(R.id.spinnerNotify)).getSelectedItem());
        assertEquals("Банки", text(activity, R.id.txtTags));
        name.setText("Квартальный отчёт");
        click(activity, R.id.btnDone);
        Screens.await(() -> Screens.fragment(activity) instanceof EventFragment);
        // Editing replaces the event rather than adding one. Only the title changed, so the notice
        // stays on 10 February.
        List<OwnArticle> stored = articles.getArticles();
        assertEquals(1, stored.size());
        assertEquals("Квартальный отчёт", stored.get(0).getTitle());
        assertEquals(at(2, 10, 10, 30), stored.get(0).getNotifyTime());
    }

    @Test
    public void eventScreenOpensItsCalendarEntryAndDeletesAfterAsking() throws Exception {
        MainActivity activity = Screens.start();
        long entry = storeEventWithCalendarEntry(activity);
        // The list is shown first and the event screen is opened over it; after deletion the test
        // expects the list again.
        Router.Companion.getInstance().showEventsFragment();
        Router.Companion.getInstance().showEventFragment(1000000000000L);
        Screens.settle();
        click(activity, R.id.btnOpen);
        // Opening the entry starts an ACTION_VIEW intent on the Events URI with the stored entry
        // id.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ContentUris.withAppendedId(Events.CONTENT_URI, entry), view.getData());

        click(activity, R.id.btnDelete);
        // Cancelling the confirmation dialog must leave the event stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        Screens.settle();
        assertEquals(1, articles.getArticles().size());
        click(activity, R.id.btnDelete);
        // Confirming removes both the stored event and its calendar row, leaving the provider
        // empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Screens.await(() -> Screens.fragment(activity) instanceof MyEventsFragment);
        assertTrue(articles.getArticles().isEmpty());
        try (Cursor rows = activity.getContentResolver().query(Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void editLeavesOneCalendarEntry() {
        MainActivity activity = Screens.start();
        long entry = storeEventWithCalendarEntry(activity);
        Router.Companion.getInstance().showEventFragment(1000000000000L);
        Screens.settle();
        click(activity, R.id.btnEdit);
        Screens.await(() -> ((Spinner) activity.findViewById(R.id.spinnerCalendar)).getCount() == 2);
        click(activity, R.id.btnDone);
        // The wait ends only once the stored event points at a new calendar entry. The single row
        // counted below then shows that the old entry was removed and not left beside the new one.
        Screens.await(() -> articles.getArticles().size() == 1
                && articles.getArticles().get(0).getCalendarEventId() != entry);
        try (Cursor rows = activity.getContentResolver().query(Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
    }

    /** Stores the event "Отчёт" on 10 March 10:30 with an entry in the device calendar; returns the entry's id. */
    private long storeEventWithCalendarEntry(MainActivity activity) {
        // Inserts straight into the calendar provider: calendar 1, 10:30 to 11:00, UTC, with no
        // title set.
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, 1);
        values.put(Events.DTSTART, at(3, 10, 10, 30));
        values.put(Events.DTEND, at(3, 10, 11, 0));
        values.put(Events.EVENT_TIMEZONE, "UTC");
        // The provider returns the new row's URI; parseId takes the id from its last segment.
        long entry = ContentUris.parseId(activity.getContentResolver().insert(Events.CONTENT_URI, values));
        // id 1000000000000L with no notice (-1), linked to the row just inserted.
        store(event(0, "Отчёт", at(3, 10, 10, 30), -1, entry));
        return entry;
    }

    @Test
    public void myEventsListsTheWeekByDayAndMovesBetweenWeeks() throws Exception {
        // Two events on Tuesday 10 March, stored out of time order, one on Thursday 12 March, and
        // one in the following week.
        store(event(0, "Вторая", at(3, 10, 10, 30), -1, -1), event(1, "Первая", at(3, 10, 8, 0), -1, -1),
                event(2, "Третья", at(3, 12, 9, 0), -1, -1), event(3, "Следующая", at(3, 17, 9, 0), -1, -1));
        MainActivity activity = openWeekOfMarch9();
        // The page's visible texts in layout order. The first seven come before the day numbers 9
        // to 15 and are not checked.
        List<String> week = shown(page(activity));
        // Within the week only days that have events get a header, and their events are listed by
        // start time. Each range ends 30 minutes after the begin, as event() sets.
        assertEquals(List.of("9", "10", "11", "12", "13", "14", "15", "10 март, вторник", "10 март 08:00 — 10 март 08:30",
                "Первая", "10 март 10:30 — 10 март 11:00", "Вторая", "12 март, четверг", "12 март 09:00 — 12 март 09:30",
                "Третья"), week.subList(7, week.size()));

        View thursday = texts(page(activity), "12").get(0);
        // Tapping a day number narrows the page to that day. Tapping the same day again brings
        // back the whole week.
        thursday.performClick();
        Screens.await(() -> texts(page(activity), "Первая").isEmpty());
        assertEquals(1, texts(page(activity), "Третья").size());
        thursday.performClick();
        Screens.await(() -> !texts(page(activity), "Первая").isEmpty());

        // The next week shows its own event and a "16 марта — 22 марта" title. The week after it
        // has no events and shows the empty-page text.
        click(activity, R.id.btnRight);
        Screens.await(() -> !texts(page(activity), "Следующая").isEmpty());
        assertEquals("16 марта — 22 марта", text(activity, R.id.txtMonth));
        click(activity, R.id.btnRight);
        Screens.await(() -> !texts(page(activity), "Нет событий").isEmpty());
    }

    @Test
    public void storedNoticesAreSetAndAFiredOnePostsTheNotification() {
        MainActivity activity = Screens.start();
        // One event has a notice on 11 March 10:30; the other has notice -1, so it gets no alarm.
        store(new OwnArticle(1000000000000L, "Отчёт", "Сдать отчёт", new ArrayList<>(), at(3, 10, 10, 30),
                at(3, 10, 11, 0), at(3, 11, 10, 30), -1, ""), event(1, "Без напоминания", at(3, 10, 12, 0), -1, -1));
        new EventAlarmManager().addAll();
        ShadowAlarmManager alarms = alarms(activity);
        // addAll schedules one alarm, only for the event with a notice.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at(3, 11, 10, 30), alarms.getScheduledAlarms().get(0).getTriggerAtMs());

        // Firing the alarm reaches the receiver, which posts a notification with the event's title
        // and description.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        Screens.settle();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Отчёт", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Сдать отчёт", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void formIsShownAgainWhenTheActivityIsRecreated() {
        // recreate() replaces the activity, so the check reads the current one from
        // BaseApplication and not the old reference.
        openForm().recreate();
        Screens.settle();
        assertTrue(Screens.fragment(BaseApplication.Companion.getInstance().getCurrentActivity()) instanceof NewEventFragment);
    }

    @Test
    public void formBackFromTheStackOpensOnePickerPerTap() {
        MainActivity activity = openForm();
        // Goes to About and back, so the form comes back from the back stack.
        Router.Companion.getInstance().showAboutFragment();
        Screens.settle();
        Router.Companion.getInstance().back();
        Screens.settle();
        click(activity, R.id.txtBegin);
        // One tap must show a single date dialog, not one per time the form was created.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void formLeftWithTheKeyboardOpenGetsNoKeyboardCallbackAfterwards() {
        MainActivity activity = openForm();
        View form = Screens.fragment(activity).requireView();
        // Shrinking the form's height stands in for an open keyboard, and the form hides its
        // navbar in response.
        form.getLayoutParams().height = 10; // what the open keyboard leaves of the screen
        form.requestLayout();
        Screens.settle();
        assertEquals(View.GONE, form.findViewById(R.id.navbar).getVisibility());
        // Leaving the form in that state must land cleanly on the events list.
        Router.Companion.getInstance().back();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof MyEventsFragment);
    }

    @Test
    public void myEventsBackFromTheStackSetsTheDayOnlyOnItsNewPages() {
        MainActivity activity = Screens.start();
        click(activity, R.id.btnEvents);
        // Keeps the pager adapter as it was before the trip to About and back.
        MyEventsWeekPagerAdapter left = (MyEventsWeekPagerAdapter) ((ViewPager2) activity.findViewById(R.id.pager)).getAdapter();
        Router.Companion.getInstance().showAboutFragment();
        Screens.settle();
        Router.Companion.getInstance().back();
        Screens.settle();
        // The current page is read from the earlier adapter.
        TextView monday = left.getItem(((ViewPager2) activity.findViewById(R.id.pager)).getCurrentItem())
                .itemView.findViewById(R.id.txtDayNum1);
        int color = monday.getCurrentTextColor();
        // Sets curDay to a value that should change the Monday colour if this page still followed
        // the day: -1 when it is white, 0 otherwise. The unchanged colour shows it does not
        // follow.
        new ViewModelProvider(activity).get(EventsViewModel.class).getCurDay().setValue(color == Color.WHITE ? -1 : 0);
        assertEquals(color, monday.getCurrentTextColor());
    }

    // Rules -----------------------------------------------------------------------------------------

    @Test
    public void formFromTheFabWaitsForCalendarAccessAndNamesTheFirstMissingField() throws Exception {
        MainActivity activity = Screens.start();
        // Calendar access is denied before the events tab opens.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        click(activity, R.id.btnEvents);
        assertEquals(1, texts(activity, "Событий нет").size());
        // The FAB opens the form even without access, and the spinner shows a no-access entry
        // instead of calendars.
        click(activity, R.id.fabMain);
        Spinner calendars = activity.findViewById(R.id.spinnerCalendar);
        assertEquals("Нет доступа к календарю", calendars.getSelectedItem());

        // Checks go in order: name, then begin, then end. Each failure shows a toast, stays on the
        // form and saves nothing.
        click(activity, R.id.btnDone);
        assertEquals("Введите название события", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editName)).setText("Встреча");
        click(activity, R.id.btnDone);
        assertEquals("Укажите время начала", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.txtBegin);
        pick(6, 1, true, 9, 0);
        click(activity, R.id.btnDone);
        assertEquals("Укажите время окончания", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.fragment(activity) instanceof NewEventFragment);
        assertTrue(articles.getArticles().isEmpty());

        // The form asked for calendar access. Granting it and delivering the result with two zero
        // (granted) codes makes the spinner load the calendars.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});
        Screens.await(() -> calendars.getCount() == 2);
        assertEquals("user@example.com", calendars.getSelectedItem());
    }

    @Test
    public void beginAndEndSnapToTheirDayAndEndNeverPrecedesBegin() {
        MainActivity activity = openForm();
        TextView begin = activity.findViewById(R.id.txtBegin);
        TextView end = activity.findViewById(R.id.txtEnd);
        // Tapping a title opens the same pickers. A cancelled time picker snaps the begin to 00:00
        // of the picked day.
        click(activity, R.id.txtBeginTitle);
        pick(6, 1, false, 0, 0); // the time picker cancelled
        assertTrue(begin.getText().toString(), begin.getText().toString().endsWith("01 2020, 00:00"));
        click(activity, R.id.txtEndTitle);
        // A cancelled time on the end snaps it to 23:59 of its day.
        pick(6, 1, false, 0, 0);
        assertTrue(end.getText().toString(), end.getText().toString().endsWith("01 2020, 23:59"));

        click(activity, R.id.txtEnd);
        pick(6, 1, true, 8, 0);
        click(activity, R.id.txtBegin);
        // End is 1 June 08:00 and begin is set to 09:00, so begin is pulled back to 08:00.
        pick(6, 1, true, 9, 0); // after the end: begin moves back to it
        assertTrue(begin.getText().toString(), begin.getText().toString().endsWith("01 2020, 08:00"));
        click(activity, R.id.txtEnd);
        // An end of 30 May 08:00, before the 1 June 08:00 begin, is raised to equal the begin.
        pick(5, 30, true, 8, 0); // before the begin: end moves up to it
        assertEquals(begin.getText().toString(), end.getText().toString());
    }

    @Test
    public void noticeTimeIsBeginLessTheIntervalAndReadsBackAsIt() throws Exception {
        MainActivity activity = Screens.start();
        // Drives the form's view model directly, without taps.
        NewEventViewModel form = new ViewModelProvider(activity).get(NewEventViewModel.class);
        // Indexed by notice variant. Variant 0 means no notice (-1), so its 0 is never used;
        // variants 1 to 4 subtract a day, week, month or year.
        int[] fields = {0, Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        for (int variant = 0; variant < 5; variant++) {
            form.reset();
            form.getStrTitle().set("Событие");
            // Begin on 31 January at 10:30, end date on the same day.
            form.onDatePickerTime(at(1, 31, 0, 0), true);
            form.onTimePickerTime(10, 30, true);
            form.onDatePickerTime(at(1, 31, 0, 0), false);
            form.onNotifySelected(variant);
            form.onDoneClick();
            int count = variant + 1;
            // Saving is asynchronous, so the test waits until this variant's event is the count-th
            // stored.
            Screens.await(() -> articles.getArticles().size() == count);
            OwnArticle saved = articles.getArticles().get(variant);

            Calendar expected = Calendar.getInstance();
            expected.setTimeInMillis(saved.getDatetimeMillis());
            // For example, variant 3 rolls 31 January 2020 10:30 back one month to 31 December
            // 2019 10:30.
            if (variant > 0) expected.add(fields[variant], -1);
            assertEquals(variant == 0 ? -1 : expected.getTimeInMillis(), saved.getNotifyTime());
            form.reset();
            // Loading the saved event back into the form must turn the stored notice time into the
            // same variant.
            form.setArticle(saved);
            assertEquals(variant, (int) form.getNotifyVariant().getValue());
        }
    }

    @Test
    public void eventsAndTagsKeepTheirFieldsAndTakeTheLowestFreeId() throws Exception {
        OwnArticle event = new OwnArticle(-1, "Отчёт", "Сдать", new ArrayList<>(List.of(new Theme(6, "Банки", "", ""))),
                at(3, 10, 10, 30), at(3, 10, 11, 0), at(3, 11, 10, 30), 7, "user@example.com");
        // An event with id -1 gets the lowest free id from 1000000000000L. Once that id is freed
        // by deletion it is handed out again.
        assertEquals(1000000000000L, add(event));
        assertEquals(1000000000001L, add(event));
        articles.deleteArticle(articles.getArticle(1000000000000L));
        assertEquals(1000000000000L, add(event));
        assertEquals(2, articles.getArticles().size());
        OwnArticle read = articles.getArticle(1000000000001L);
        // Title, theme, calendar name, notice and calendar entry id all read back unchanged.
        assertEquals(List.of("Отчёт", "Банки", "user@example.com", at(3, 11, 10, 30), 7L), List.of(read.getTitle(),
                read.getThemes().get(0).getTitle(), read.getCalendarName(), read.getNotifyTime(), read.getCalendarEventId()));

        TagsRepository tags = new TagsRepository();
        // Tags take ids the same way as events.
        Tag first = tags.addTag("Семья");
        assertEquals(1000000000000L, first.getId());
        assertEquals(1000000000001L, tags.addTag("Работа").getId());
        tags.deleteTag(first);
        assertEquals(1000000000000L, tags.addTag("Дом").getId());
        // "Дом" took the lower, freed id but is listed after "Работа".
        assertEquals("Дом", tags.getTags().get(1).getTitle());
    }

    @Test
    public void receiverNotifiesOnlyForTheCurrentNoticeWhileNotificationsAreOn() {
        long notice = at(3, 11, 10, 30);
        store(event(0, "Отчёт", at(3, 10, 10, 30), notice, -1));
        // With notifications off, even a matching alarm posts nothing.
        new SettingsPreferencesImpl().setNotifyEnabled(false);
        fire(1000000000000L, notice);
        assertEquals(0, shadowOf(notifications()).size());

        new SettingsPreferencesImpl().setNotifyEnabled(true);
        // Both broadcasts are dropped: one has a time that no longer matches the stored notice,
        // the other an id that is not stored.
        fire(1000000000000L, notice + 60000); // a notice moved since the alarm was set
        fire(1000000000001L, notice); // an event deleted since
        assertEquals(0, shadowOf(notifications()).size());
        // Only the stored id with its current notice time produces a notification.
        fire(1000000000000L, notice);
        assertEquals(1, shadowOf(notifications()).size());
    }

    // Helpers ---------------------------------------------------------------------------------------

    /** A time in 2020; month from 1. */
    private static long at(int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so at(3, 10, 10, 30) is exactly 10 March 2020
        // 10:30:00.000 local time.
        calendar.clear();
        calendar.set(2020, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /** The pickers keep the seconds of the time they start from. */
    private static long minute(long time) {
        // Truncates to the whole minute for non-negative times: 10:30:45.5 becomes 10:30:00.000.
        return time - time % 60000;
    }

    private static OwnArticle event(int n, String title, long begin, long notice, long calendarEntry) {
        // The id is 1000000000000L plus n, and the end is 30 minutes (1800000 ms) after the begin.
        // Description, themes and calendar name are empty.
        return new OwnArticle(1000000000000L + n, title, "", new ArrayList<>(), begin, begin + 1800000, notice,
                calendarEntry, "");
    }

    private void store(OwnArticle... events) {
        articles.saveArticles(List.of(events));
    }

    private long add(OwnArticle event) throws InterruptedException {
        // addArticle is a suspending function that takes the continuation as its last argument.
        // runBlocking runs it on this thread and returns the id it produced.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> articles.addArticle(event, continuation));
    }

    private static void fire(long id, long time) {
        Context context = RuntimeEnvironment.getApplication();
        // Sends AlarmReceiver the event id and notice time it checks against storage. The action
        // is the time as text.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).setAction(String.valueOf(time))
                .putExtra(EventAlarmManager.ID_KEY, id).putExtra(EventAlarmManager.TIME_KEY, time)
                .putExtra(EventAlarmManager.TITLE_KEY, "Отчёт").putExtra(EventAlarmManager.DESC_KEY, ""));
        // Lets the receiver's work finish before the caller counts notifications.
        Screens.settle();
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static ShadowAlarmManager alarms(MainActivity activity) {
        // A shadow view of the alarms set through the activity's AlarmManager.
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private static MainActivity openForm() {
        MainActivity activity = Screens.start();
        // The events tab, then its plus button, opens the new-event form.
        click(activity, R.id.btnEvents);
        click(activity, R.id.imgPlus);
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after each tap lets queued work run before the caller asserts.
        Screens.settle();
    }


    /** Picks a date in 2020, then a time with OK or Cancel. */
    private static void pick(int month, int day, boolean ok, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month - 1 turns the 1-based month into that form.
        date.getDatePicker().updateDate(2020, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Confirming the date opens the time picker, which becomes the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
    }

    private static MainActivity openWeekOfMarch9() throws InterruptedException {
        MainActivity activity = Screens.start();
        click(activity, R.id.btnEvents);
        TextView title = activity.findViewById(R.id.txtMonth);
        // Steps back one week until the title reads 9 to 15 March, giving up after 60 tries so a
        // title that never matches cannot loop forever.
        for (int i = 0; i < 60 && !title.getText().toString().equals("9 марта — 15 марта"); i++) {
            click(activity, R.id.btnLeft);
        }
        // Waits until the page has loaded the seeded events.
        Screens.await(() -> !shown(page(activity)).contains("Нет событий"));
        return activity;
    }

    private static View page(MainActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // ViewPager2's first child is its internal RecyclerView, and the current page is the item
        // view at the current position.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<TextView> texts(Object where, String text) {
        // For an activity, the search starts at its window's decor view.
        View root = where instanceof MainActivity ? ((MainActivity) where).getWindow().getDecorView() : (View) where;
        return Screens.texts(root, text);
    }

    private static List<String> shown(View root) {
        List<String> found = new ArrayList<>();
        // A view that is not visible is skipped with all its children. The rest are walked
        // depth-first in child order, so texts come out in layout order.
        if (root.getVisibility() != View.VISIBLE) return found;
        if (root instanceof TextView) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
