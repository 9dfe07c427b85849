package ru.dalmeren.fincalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.dalmeren.fincalendar.presentation.activities.MainActivity;

/**
 * The start command (README): opens the app, saves a picture of the screen and names the fragment on it.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        System.out.println("Screen: " + Screens.shot(activity, "screen"));
        System.out.println("Fragment: " + Screens.fragment(activity).getClass().getSimpleName());
    }
}
