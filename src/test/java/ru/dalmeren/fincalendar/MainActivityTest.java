/*
 * Runs MainActivity under Robolectric through Screens.start, which grants calendar access and
 * drains the main looper before returning. It checks two launches: a fresh one, and one after the
 * first activity has finished. Both must show CalendarFragment.
 */
package ru.dalmeren.fincalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.fragments.CalendarFragment;
import ru.dalmeren.fincalendar.presentation.fragments.MyEventsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsCalendarWithThreeTabs() {
        MainActivity activity = Screens.start();
        assertTrue(Screens.fragment(activity) instanceof CalendarFragment);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("День", tabs.getTabAt(0).getText().toString());
        assertEquals("Неделя", tabs.getTabAt(1).getText().toString());
        assertEquals("Месяц", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void openingAgainAfterLeavingShowsCalendar() {
        MainActivity first = Screens.start();
        first.findViewById(R.id.btnEvents).performClick();
        // performClick runs the listener at once, but any work it posts to the main looper only
        // runs when settle drains the looper. The container is therefore read only after settle.
        Screens.settle();
        assertTrue(Screens.fragment(first) instanceof MyEventsFragment);
        // Back from this screen finishes the activity rather than returning to the calendar.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // The process lives on, so Router is the same one as before.
        MainActivity again = Screens.start();
        assertTrue(Screens.fragment(again) instanceof CalendarFragment);
    }
}
