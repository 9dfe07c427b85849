/*
 * Drives the calendar screen in MainActivity under Robolectric: its day, week and month tabs,
 * their titles and cards, paging by buttons and swipes, the month grid's day panel, the themes
 * strip, and navigation from cards. Tests select a tab with tab(), read the pager page on screen
 * with page(), and send real touch sequences through drag(). Fetches run on background threads, so
 * clicks, swipes and tab changes end in waitAll, which alternates Screens.settle with short
 * sleeps. tapCell, row and waitAll are also used by CalendarRulesTest. Own events are saved
 * through OwnArticlesRepository before the activity starts, so the first load already includes
 * them.
 */
package ru.dalmeren.fincalendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekPagerAdapter;
import ru.dalmeren.fincalendar.presentation.fragments.ArticleFragment;
import ru.dalmeren.fincalendar.presentation.fragments.EventFragment;
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData;
import ru.dalmeren.fincalendar.repository.models.OwnArticle;
import ru.dalmeren.fincalendar.repository.models.Theme;
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository;
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository;

/** The calendar screen's jobs. With today after 2020 the tabs open on their last pages: 31.12, 28.12–3.01, December. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class CalendarScreenTest {
    private static final long DEC_31_NOON = 1609416000000L; // 31.12.2020 12:00 UTC
    private static final long MAR_31_NOON = 1585656000000L; // 31.03.2020 12:00 UTC

    @Before
    public void noTheme() {
        // The selected theme lives in the shared SharedThemesData object and the themes test
        // changes it, so each test starts from -1, where no theme filters the cards.
        SharedThemesData.Companion.getSelectedThemeId().setValue(-1L);
    }

    /** Lets the fetches a test started end inside it, not in the next test. */
    @After
    public void drain() throws InterruptedException {
        waitAll();
    }

    @Test
    public void dayTabShowsCardsOfTheDayAndPagesByButtonsAndSwipes() throws Exception {
        // The event is saved for 31 December at noon, the day the day tab opens on, so it appears
        // beside the store article of that date.
        saveOwnEvent("Встреча", DEC_31_NOON);
        MainActivity activity = Screens.start();
        View day = tab(activity, 0);
        assertEquals("31 декабрь, четверг", text(day, R.id.txtDayTitle));
        assertEquals("", text(day, R.id.txtToday));

        RecyclerView cards = page(day).findViewById(R.id.recycler);
        // The store article comes first and the own event second. For the store card the year
        // colour span ends at 6, covering "1998 |", and the own event's card puts "31.12 |" before
        // its title.
        assertEquals(2, cards.getChildCount());
        View store = cards.getChildAt(0);
        assertEquals("1998 | Зафиксированы курсы евро", text(store, R.id.txtDesc));
        Spanned desc = (Spanned) ((TextView) store.findViewById(R.id.txtDesc)).getText();
        assertEquals(6, desc.getSpanEnd(desc.getSpans(0, 1, ForegroundColorSpan.class)[0]));
        assertEquals("История", text(store, R.id.txtCategory));
        assertEquals("Деньги, Искусство и финансы", text(store, R.id.txtTheme));
        assertEquals("31.12 | Встреча", text(cards.getChildAt(1), R.id.txtDesc));
        assertEquals("Ваше событие", text(cards.getChildAt(1), R.id.txtCategory));

        // The day tab opens on its last page, so btnRight keeps 31 December and btnLeft moves back
        // to 30 December, which has no events and shows the placeholder.
        click(day, R.id.btnRight);
        assertEquals("31 декабрь, четверг", text(day, R.id.txtDayTitle));
        click(day, R.id.btnLeft);
        assertEquals("30 декабрь, среда", text(day, R.id.txtDayTitle));
        assertEquals(View.VISIBLE, page(day).findViewById(R.id.contEmpty).getVisibility());
        assertEquals("В этот день нет событий", text(page(day).findViewById(R.id.contEmpty), R.id.txtDesc));

        ViewPager2 pager = day.findViewById(R.id.pager);
        // Dragging from x = 100 to x = 600 pages back to 29 December, and dragging the other way
        // pages forward again.
        swipe(pager, 100, 600);
        assertEquals("29 декабрь, вторник", text(day, R.id.txtDayTitle));
        swipe(pager, 600, 100);
        assertEquals("30 декабрь, среда", text(day, R.id.txtDayTitle));
    }

    @Test
    public void weekTabShowsDaysWithDotsAndOpensOneDayAtATime() throws Exception {
        MainActivity activity = Screens.start();
        View week = tab(activity, 1);
        // The week tab opens on 28 December – 3 January and btnRight cannot pass it. Nine steps
        // back go 63 days earlier, to 26 October – 1 November.
        assertEquals("28 декабря — 3 января", text(week, R.id.txtDateTitle));
        click(week, R.id.btnRight);
        assertEquals("28 декабря — 3 января", text(week, R.id.txtDateTitle));
        for (int i = 0; i < 9; i++) click(week, R.id.btnLeft);
        assertEquals("26 октября — 1 ноября", text(week, R.id.txtDateTitle));

        RecyclerView days = (RecyclerView) page(week);
        assertEquals(7, days.getChildCount());
        // Row 5 is Saturday 31 October, with one dot for each of its two articles, while Monday 26
        // October has none.
        View saturday = row(days, 5);
        assertEquals("СБ", text(saturday, R.id.txtDayWeek));
        assertEquals("31", text(saturday, R.id.txtDayMonth));
        assertEquals(2, ((LinearLayout) saturday.findViewById(R.id.linearOvals)).getChildCount());
        assertEquals(0, ((LinearLayout) row(days, 0).findViewById(R.id.linearOvals)).getChildCount());

        // Opening a day's header shows its cards, and opening another day closes the first, so at
        // most one day is open at a time.
        click(saturday, R.id.contHeader);
        assertEquals(View.VISIBLE, saturday.findViewById(R.id.contOpen).getVisibility());
        RecyclerView cards = saturday.findViewById(R.id.recycler);
        assertEquals(2, cards.getChildCount());
        assertEquals("1924", text(cards.getChildAt(0), R.id.txtTitle));
        click(row(days, 0), R.id.contHeader);
        assertEquals(View.VISIBLE, row(days, 0).findViewById(R.id.contOpen).getVisibility());
        assertEquals(View.GONE, saturday.findViewById(R.id.contOpen).getVisibility());

        swipe(week.findViewById(R.id.pager), 600, 100);
        assertEquals("2 ноября — 8 ноября", text(week, R.id.txtDateTitle));
    }

    @Test
    public void aWeekPageBoundToAnotherWeekShowsItsDaysClosed() throws Exception {
        MainActivity activity = Screens.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The adapter is used outside a pager and the same holder is bound to page 43, then to
        // page 44. A day opened on page 43 must not still be open once the holder shows page 44.
        CalendarWeekPagerAdapter adapter = new CalendarWeekPagerAdapter();
        RecyclerView.ViewHolder page = adapter.onCreateViewHolder(content, adapter.getItemViewType(43));
        content.addView(page.itemView);
        adapter.onBindViewHolder(page, 43);
        // The day rows fill after binding, so waitAll must run before rows are read.
        waitAll();
        RecyclerView days = (RecyclerView) page.itemView;
        click(row(days, 5), R.id.contHeader);
        adapter.onBindViewHolder(page, 44);
        waitAll();
        for (int d = 0; d < 7; d++) {
            assertEquals(View.GONE, row(days, d).findViewById(R.id.contOpen).getVisibility());
        }
    }

    @Test
    public void monthTabOpensAndClosesTheDayPanel() throws Exception {
        saveOwnEvent("Встреча", MAR_31_NOON);
        MainActivity activity = Screens.start();
        View month = tab(activity, 2);
        // The month tab opens on December and btnRight cannot pass it; two steps back reach
        // October.
        assertEquals("Декабрь", text(month, R.id.txtDayTitle));
        click(month, R.id.btnRight);
        assertEquals("Декабрь", text(month, R.id.txtDayTitle));
        click(month, R.id.btnLeft);
        click(month, R.id.btnLeft);
        assertEquals("Октябрь", text(month, R.id.txtDayTitle));

        View page = page(month);
        // The drawn month grid is the first child of contDraw, and tapCell needs it rather than
        // the container.
        View grid = ((ViewGroup) page.findViewById(R.id.contDraw)).getChildAt(0);
        View panel = page.findViewById(R.id.contOpen);
        // October 2020 begins on a Thursday, so row 0 starts on Monday 28 September, and row 4,
        // column 5 is 28 September + 33 days = Saturday 31 October. That day shows two dots and
        // two cards.
        tapCell(grid, 4, 5);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("СБ", text(panel, R.id.txtDayWeek));
        assertEquals("31", text(panel, R.id.txtDayMonth));
        assertEquals(2, ((LinearLayout) panel.findViewById(R.id.linearOvals)).getChildCount());
        assertEquals(2, ((RecyclerView) panel.findViewById(R.id.recycler)).getChildCount());
        // A click on the panel's header hides the panel. After reopening it, a tap on row 1,
        // column 0 (Monday 5 October) leaves it hidden.
        click(panel, R.id.contHeader);
        assertEquals(View.GONE, panel.getVisibility());
        tapCell(grid, 4, 5);
        tapCell(grid, 1, 0);
        assertEquals(View.GONE, panel.getVisibility());

        // March begins on a Sunday: its 31st lies on the sixth row, with its event
        for (int i = 0; i < 7; i++) click(month, R.id.btnLeft);
        assertEquals("Март", text(month, R.id.txtDayTitle));
        page = page(month);
        // March 2020's 31st lies in row 5, column 1, and its panel shows the one own event saved
        // for that day.
        tapCell(((ViewGroup) page.findViewById(R.id.contDraw)).getChildAt(0), 5, 1);
        assertEquals("31", text(page.findViewById(R.id.contOpen), R.id.txtDayMonth));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler)).getChildCount());
    }

    @Test
    public void themesStripSelectsAThemeAndFiltersEveryTab() throws Exception {
        // With one own tag added, the strip holds 11 themes. The own tag comes last at index 10
        // and, unlike the first theme, has no image.
        new TagsRepository().addTag("Моя метка");
        MainActivity activity = Screens.start();
        View day = tab(activity, 0);
        RecyclerView strip = day.findViewById(R.id.listThemes);
        assertEquals(11, strip.getAdapter().getItemCount());
        assertTrue(((ImageView) theme(strip, 0).findViewById(R.id.img)).getDrawable() != null);
        assertEquals("Моя метка", text(theme(strip, 10), R.id.txtTitle));
        assertNull(((ImageView) theme(strip, 10).findViewById(R.id.img)).getDrawable());

        // Choosing the first theme sets the shared id to 6 and paints its card orange. The day has
        // no article of that theme, so the placeholder shows its theme-specific message.
        theme(strip, 0).performClick();
        waitAll();
        assertEquals(6L, (long) SharedThemesData.Companion.getSelectedThemeId().getValue());
        assertEquals(color(R.color.orange_e85113), cardColor(theme(strip, 0)));
        assertEquals(View.VISIBLE, page(day).findViewById(R.id.contEmpty).getVisibility());
        assertEquals("В этот день нет событий по выбранной теме",
                text(page(day).findViewById(R.id.contEmpty), R.id.txtDesc));

        // Choosing the theme at index 5 replaces the choice with id 14, paints it orange and turns
        // the first card back to purple. Only one card of that theme is left on the day.
        theme(strip, 5).performClick();
        waitAll();
        assertEquals(14L, (long) SharedThemesData.Companion.getSelectedThemeId().getValue());
        assertEquals(color(R.color.orange_e85113), cardColor(theme(strip, 5)));
        assertEquals(color(R.color.purple_54296d), cardColor(theme(strip, 0)));
        assertEquals(1, ((RecyclerView) page(day).findViewById(R.id.recycler)).getChildCount());

        // The same theme filter holds on the week and month tabs: each shows just the 1998 euro
        // article.
        for (int tab = 1; tab <= 2; tab++) {
            View articles = page(tab(activity, tab));
            RecyclerView cards = articles.findViewById(R.id.recycler);
            assertEquals(1, cards.getChildCount());
            assertEquals("1998 | Зафиксированы курсы евро", text(cards.getChildAt(0), R.id.txtDesc));
        }

        View month = tab(activity, 2);
        RecyclerView monthStrip = month.findViewById(R.id.listThemes);
        assertEquals(color(R.color.orange_e85113), cardColor(theme(monthStrip, 5)));
        // The month tab's strip already marks theme 5, since the choice is shared. Clicking the
        // selected theme again clears it to -1 and the month grid stays shown.
        theme(monthStrip, 5).performClick();
        waitAll();
        assertEquals(-1L, (long) SharedThemesData.Companion.getSelectedThemeId().getValue());
        assertTrue(page(month).findViewById(R.id.contDraw) != null);
    }

    @Test
    public void cardsOpenTheArticleOrTheEventScreen() throws Exception {
        saveOwnEvent("Встреча", DEC_31_NOON);
        MainActivity activity = Screens.start();
        RecyclerView cards = page(tab(activity, 0)).findViewById(R.id.recycler);
        // The store card opens ArticleFragment and the own event's card opens EventFragment. After
        // each pop, the cards are found again, since the tab's views may have been rebuilt.
        cards.getChildAt(0).performClick();
        waitAll();
        assertTrue(Screens.fragment(activity) instanceof ArticleFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        waitAll();
        cards = page(tab(activity, 0)).findViewById(R.id.recycler);
        cards.getChildAt(1).performClick();
        waitAll();
        assertTrue(Screens.fragment(activity) instanceof EventFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        waitAll();
        // Row 3 of the week tab is Thursday 31 December; opening it and tapping its first card
        // also leads to ArticleFragment.
        View thursday = row((RecyclerView) page(tab(activity, 1)), 3);
        click(thursday, R.id.contHeader);
        ((RecyclerView) thursday.findViewById(R.id.recycler)).getChildAt(0).performClick();
        waitAll();
        assertTrue(Screens.fragment(activity) instanceof ArticleFragment);
    }

    private static void saveOwnEvent(String title, long time) {
        OwnArticle event = new OwnArticle(1000000000000L, title, "", new ArrayList<Theme>(), time,
                time + 3600000L, 0L, 0L, "");
        new OwnArticlesRepository().saveArticles(Collections.singletonList(event));
    }

    /** Fetches run on Dispatchers.IO (real threads): let them end and run what they post to the main looper. */
    static void waitAll() throws InterruptedException {
        // Eight rounds of settle plus a 60 ms sleep give background work about half a second. The
        // last settle runs whatever the final round posted to the main looper.
        for (int i = 0; i < 8; i++) {
            Screens.settle();
            Thread.sleep(60);
        }
        Screens.settle();
    }

    /** Selects a tab of the calendar screen and returns its fragment's view. */
    private static View tab(MainActivity activity, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        waitAll();
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which here
        // match positions 0 to 2.
        return Screens.fragment(activity).getChildFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** The pager page on screen in a tab. */
    private static View page(View tab) {
        ViewPager2 pager = tab.findViewById(R.id.pager);
        // The first child of a ViewPager2 is its inner RecyclerView, and its holder at the current
        // item is the page on screen.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        return inner.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View theme(RecyclerView strip, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the strip
        // is scrolled to the position first.
        strip.scrollToPosition(position);
        waitAll();
        return row(strip, position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        waitAll();
    }

    private static int color(int id) {
        return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id);
    }

    private static int cardColor(View item) {
        return ((CardView) item.findViewById(R.id.bg)).getCardBackgroundColor().getDefaultColor();
    }

    private static void swipe(View view, float fromX, float toX) throws InterruptedException {
        // Sends ten moves along the view's middle line, enough for the pager to take the drag as a
        // page swipe.
        drag(view, fromX, toX, view.getHeight() / 2f, 10);
    }

    /** Taps the month grid's cell of the given row and column (6 rows below the weekday header). */
    static void tapCell(View grid, int row, int column) throws InterruptedException {
        // Cells split the width into 7 columns and the height below the header into 6 rows, and
        // the tap lands at a cell's centre. On a 700-pixel-wide grid, column 3 gives x = 700 / 7 ×
        // 3.5 = 350; row -1 lands inside the header.
        float header = grid.getResources().getDimension(R.dimen.calendar_header_height);
        float x = grid.getWidth() / 7f * (column + 0.5f);
        drag(grid, x, x, header + (grid.getHeight() - header) / 6f * (row + 0.5f), 0);
    }

    private static void drag(View view, float fromX, float toX, float y, int moves) throws InterruptedException {
        // Events are spaced 10 ms apart from the current uptime, with the up event 10 ms after the
        // last move; with moves = 0 only down and up at one point are sent, which makes a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= moves; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / moves, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * moves + 10, MotionEvent.ACTION_UP, toX, y, 0));
        waitAll();
    }
}
