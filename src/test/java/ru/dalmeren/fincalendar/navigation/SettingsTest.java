/*
 * Robolectric tests of the notification settings screen, which is reached through the drawer's
 * settings row. Clicking the contDisable or contMy row must check exactly one of the two radio
 * buttons and write the choice to SettingsPreferencesImpl. The stored value must then be shown
 * again on reopening the screen and after a new activity start.
 */
package ru.dalmeren.fincalendar.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.databinding.FragmentSettingsNotifyBinding;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.fragments.CalendarFragment;
import ru.dalmeren.fincalendar.presentation.fragments.SettingsNotifyFragment;
import ru.dalmeren.fincalendar.repository.preferences.settings.SettingsPreferencesImpl;

/** Notification settings: the two radio rows bound to SettingsNotifyViewModel, stored and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class SettingsTest {

    @Test
    public void settingsItemStoresChoiceAndShowsItWhenOpenedAgain() throws Exception {
        MainActivity a = openSettings(Screens.start());
        assertEquals("Настройки уведомлений", a.getTitle().toString());
        // Nothing stored yet: notifications about own events are on.
        assertChecked(a, false, true);

        // The click goes to the row container, not to the radio button, and still has to check the
        // button and store false.
        click(a, R.id.contDisable);
        assertChecked(a, true, false);
        assertFalse(new SettingsPreferencesImpl().getNotifyEnabled());

        click(a, R.id.btnBack);
        assertTrue(Screens.fragment(a) instanceof CalendarFragment);
        // Reopening builds a new screen, so its checked state comes from storage, not from the old
        // views.
        openSettings(a);
        assertChecked(a, true, false);
        Screens.shot(a, "settings_disabled");

        click(a, R.id.contMy);
        assertChecked(a, false, true);
        assertTrue(new SettingsPreferencesImpl().getNotifyEnabled());
    }

    @Test
    public void storedChoiceIsShownAfterRestart() {
        click(openSettings(Screens.start()), R.id.contDisable);
        // A second activity in the same test reads what the first one stored.
        MainActivity restarted = openSettings(Screens.start());
        assertChecked(restarted, true, false);
    }

    @Test
    public void bindingHoldsTheBackButtonAndTheToolbar() {
        // Inflated without a parent or fragment, which checks only that the generated binding maps
        // these two ids to its fields.
        FragmentSettingsNotifyBinding binding = FragmentSettingsNotifyBinding.inflate(LayoutInflater.from(Screens.start()));
        assertEquals(R.id.btnBack, binding.btnBack.getId());
        assertEquals(R.id.toolbar, binding.toolbar.getId());
    }

    private static MainActivity openSettings(MainActivity a) {
        click(a, R.id.btnSandwich);
        // The row is found by its visible title, then widened to the first ancestor that handles
        // clicks.
        View row = Screens.texts(a.findViewById(R.id.navigationView), "Настройки уведомлений").get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(a, row);
        assertTrue(Screens.fragment(a) instanceof SettingsNotifyFragment);
        return a;
    }

    /**
     * The arguments give the expected checked state of the disable and the "my" radio buttons, in
     * that order.
     */
    private static void assertChecked(MainActivity a, boolean disabled, boolean my) {
        assertEquals(disabled, ((RadioButton) a.findViewById(R.id.radioDisable)).isChecked());
        assertEquals(my, ((RadioButton) a.findViewById(R.id.radioMy)).isChecked());
    }

    private static void click(MainActivity a, int id) {
        click(a, a.findViewById(id));
    }

    /** Clicks, then draws the window a few times so the drawer slide and the radio animations end. */
    private static void click(MainActivity a, View view) {
        assertTrue(view.performClick());
        Screens.frames(a);
    }
}
