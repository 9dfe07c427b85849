/*
 * Robolectric tests that drive MainActivity through real view clicks and Router calls, then check
 * the shown fragment, the activity title, the drawer state, the intents that were started and the
 * log. Each test starts its own activity with Screens.start. Every click goes through click(),
 * which requires that a listener ran and then calls Screens.frames before the next assertion.
 * Router calls are followed by Screens.settle. Drawer rows are found by their visible title. For
 * the rate item, PackageManager resolution is faked through handle(), so which store uri gets
 * started can be checked.
 */
package ru.dalmeren.fincalendar.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.presentation.Router;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.fragments.AboutFragment;
import ru.dalmeren.fincalendar.presentation.fragments.AccountFragment;
import ru.dalmeren.fincalendar.presentation.fragments.CalendarFragment;
import ru.dalmeren.fincalendar.presentation.fragments.FavoriteFragment;
import ru.dalmeren.fincalendar.presentation.fragments.MyEventsFragment;
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl;
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository;

/** The drawer and its menu, the About and Account screens, and back navigation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class NavigationTest {

    @Test
    public void sandwichButtonsAndToolbarToggleOpenTheDrawer() {
        MainActivity a = Screens.start();
        click(a, R.id.btnSandwich);
        assertTrue(drawerOpen(a));
        // Each click on the toggle flips the drawer. It was open after the sandwich button, so
        // this click closes it and the next one opens it again.
        click(a, toolbarToggle(a));
        assertFalse(drawerOpen(a));
        click(a, toolbarToggle(a));
        assertTrue(drawerOpen(a));
        // The third toggle leaves the drawer closed, so the bottom buttons below are pressed with
        // nothing covering them.
        click(a, toolbarToggle(a));

        click(a, R.id.btnEvents);
        assertTrue(Screens.fragment(a) instanceof MyEventsFragment);
        click(a, R.id.btnSandwich);
        assertTrue(drawerOpen(a));
        // Closes the drawer again before the favorites button is pressed.
        click(a, toolbarToggle(a));

        click(a, R.id.btnFavorite);
        assertTrue(Screens.fragment(a) instanceof FavoriteFragment);
        click(a, R.id.btnSandwich);
        assertTrue(drawerOpen(a));
    }

    @Test
    public void aboutItemOpensAboutAboveCurrentScreenAndBackButtonReturns() throws Exception {
        MainActivity a = Screens.start();
        click(a, R.id.btnEvents);
        click(a, R.id.btnSandwich);
        // The About row is tapped while MyEventsFragment is current, so back is expected to lead
        // there rather than to the start screen.
        tapMenu(a, R.string.nav_about);

        assertTrue(Screens.fragment(a) instanceof AboutFragment);
        assertEquals("О приложении", a.getTitle().toString());
        // drawerVisible is false only when no part of the drawer is on screen, so this also fails
        // if the drawer is stuck half-closed.
        assertFalse(drawerVisible(a));
        View screen = Screens.fragment(a).requireView();
        // A count of exactly 1 catches both a missing text and one that appears twice.
        assertEquals(1, Screens.texts(screen, "Финансовый календарь").size());
        assertEquals(1, Screens.texts(screen, "Версия 1.0").size());
        assertEquals(1, Screens.texts(screen, "feedback@fincalendar.example").size());
        Screens.shot(a, "nav_about");

        // Back pops About and shows the screen that was current before it.
        click(a, R.id.btnBack);
        assertTrue(Screens.fragment(a) instanceof MyEventsFragment);
        // A detail screen locked the drawer closed; the sandwich button still opens it.
        click(a, R.id.btnSandwich);
        assertTrue(drawerOpen(a));
    }

    @Test
    public void otherItemOpensCalendarAndTitleFollows() {
        MainActivity a = Screens.start();
        click(a, R.id.btnEvents);
        click(a, R.id.btnSandwich);
        // Any row other than About, Feedback, Rate or Settings is expected to open the calendar
        // screen.
        tapMenu(a, R.string.nav_calendar);
        assertTrue(Screens.fragment(a) instanceof CalendarFragment);
        assertEquals("Календарь", a.getTitle().toString());
        assertFalse(drawerVisible(a));
    }

    @Test
    public void feedbackItemSendsMailThroughChooser() {
        MainActivity a = Screens.start();
        click(a, R.id.btnSandwich);
        tapMenu(a, R.string.nav_feedback);

        // getNextStartedActivity returns the intent that Robolectric recorded instead of launching
        // it: here the chooser, which wraps the mail intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Отправить письмо", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"feedback@fincalendar.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Финансовый календарь: обратная связь", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The title follows the tapped row even though no new screen is shown.
        assertEquals("Обратная связь", a.getTitle().toString());
        assertFalse(drawerVisible(a));
    }

    @Test
    public void rateItemOpensMarketAndWebStoreWhenNothingHandlesMarket() {
        MainActivity a = Screens.start();
        // With checkActivities on, starting an intent that nothing resolves throws instead of
        // being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=ru.dalmeren.fincalendar");
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=ru.dalmeren.fincalendar");
        handle(a, web);

        click(a, R.id.btnSandwich);
        tapMenu(a, R.string.nav_estimate);
        assertEquals(web, shadowOf(a).getNextStartedActivity().getData());
        assertEquals("Оценить приложение", a.getTitle().toString());

        handle(a, market);
        click(a, R.id.btnSandwich);
        tapMenu(a, R.string.nav_estimate);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getData());
    }

    @Test
    public void privacyPolicyClickIsLogged() {
        MainActivity a = Screens.start();
        click(a, R.id.btnSandwich);
        click(a, R.id.navPrivacyPolicy);
        // get(0) expects this to be the first message logged under the tag in this test; the
        // trailing space is part of the expected text.
        assertEquals("MainActivity navPrivacyPolicy click ", ShadowLog.getLogsForTag("IRON").get(0).msg);
    }

    @Test
    public void accountScreenShowsStoredDataAndBackButtonReturns() throws Exception {
        // Two favorites and one tag are stored before the activity starts, so the account screen
        // must show counts 2 and 1. No own events are created, hence 0.
        new FavoritePreferencesImpl().addFavoriteArticle(1);
        new FavoritePreferencesImpl().addFavoriteArticle(2);
        new TagsRepository().addTag("Налоги");
        MainActivity a = Screens.start();

        Router.Companion.getInstance().showAccountFragment();
        Screens.settle();
        assertTrue(Screens.fragment(a) instanceof AccountFragment);
        View screen = Screens.fragment(a).requireView();
        assertEquals(1, Screens.texts(screen, "Мои события: 0").size());
        assertEquals(1, Screens.texts(screen, "Избранное: 2").size());
        assertEquals(1, Screens.texts(screen, "Мои теги: 1").size());
        Screens.shot(a, "nav_account");

        click(a, R.id.btnBack);
        // Account was opened straight from the start screen, so back returns to CalendarFragment.
        assertTrue(Screens.fragment(a) instanceof CalendarFragment);
    }

    @Test
    public void backReturnsFromDetailScreensAndSystemBackLeavesFromRoot() {
        MainActivity a = Screens.start();
        click(a, R.id.btnEvents);
        // An article with pictures: Glide leaves its headless fragment in the activity's manager.
        Router.Companion.getInstance().showArticleFragment(113L);
        Screens.frames(a);
        click(a, R.id.btnBack);
        assertTrue(Screens.fragment(a) instanceof MyEventsFragment);
        Router.Companion.getInstance().showAboutFragment();
        Screens.settle();
        Router.Companion.getInstance().showAccountFragment();
        Screens.settle();

        // The stack is MyEvents, About, Account. Each system back pops one screen until MyEvents
        // is the root.
        a.onBackPressed();
        Screens.settle();
        assertTrue(Screens.fragment(a) instanceof AboutFragment);
        a.onBackPressed();
        Screens.settle();
        assertTrue(Screens.fragment(a) instanceof MyEventsFragment);
        assertFalse(a.isFinishing());
        // At the root, back is no longer consumed by a pop, so the activity finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private static void click(MainActivity a, int id) {
        click(a, a.findViewById(id));
    }

    private static void click(MainActivity a, View view) {
        // performClick returns true only when an OnClickListener ran, so a click on a view with no
        // handler fails the test here.
        assertTrue(view.performClick());
        Screens.frames(a);
    }

    /** The drawer menu row with the given title, clicked as a finger would. */
    private static void tapMenu(MainActivity a, int titleRes) {
        // The match is the title TextView, which itself has no listener. The loop climbs to the
        // first ancestor that does, which is the clickable menu row.
        View view = Screens.texts(a.findViewById(R.id.navigationView), a.getString(titleRes)).get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(a, view);
    }

    /**
     * The toolbar's drawer toggle has no id, so it is found as the first ImageButton child of the
     * toolbar.
     */
    private static View toolbarToggle(MainActivity a) {
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("toolbar has no toggle button");
    }


    /**
     * True only when the start drawer is fully open.
     */
    private static boolean drawerOpen(MainActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START);
    }

    private static boolean drawerVisible(MainActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer)).isDrawerVisible(GravityCompat.START);
    }

    /**
     * Registers a fake activity that handles ACTION_VIEW for exactly this uri. Its names come from
     * the scheme, so "https" gives store.https and store.https.Main, and market and web get
     * distinct entries.
     */
    private static void handle(MainActivity a, Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store." + uri.getScheme();
        info.activityInfo.name = "store." + uri.getScheme() + ".Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
