/*
 * Checks the rules the calendar screen rests on, without going through its tabs. It covers how
 * pager positions map to times in 2020, how the day, week and month view models clamp paging and
 * name the day, and how ArticlesRepository filters store and own articles by day and theme. It
 * also covers the store's date-range query, CalendarUtils period starts under two locales, and
 * which day and articles a tap on the month grid reports. time() builds instants in the default
 * time zone from a one-based month, and day() formats them back, so expected values read as
 * calendar dates. Some tests start MainActivity first, and drain lets background fetches end after
 * each test.
 */
package ru.dalmeren.fincalendar.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.firebase.firestore.DocumentSnapshot;

import ru.dalmeren.fincalendar.CalendarUtils;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel;
import ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel;
import ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.adapters.CalendarDayPagerAdapter;
import ru.dalmeren.fincalendar.presentation.adapters.CalendarMonthPagerAdapter;
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekPagerAdapter;
import ru.dalmeren.fincalendar.presentation.customViews.CalendarMonthDrawView;
import ru.dalmeren.fincalendar.repository.ArticlesRepository;
import ru.dalmeren.fincalendar.repository.firestore.StoreArticlesRepository;
import ru.dalmeren.fincalendar.repository.models.BaseArticle;
import ru.dalmeren.fincalendar.repository.models.OwnArticle;
import ru.dalmeren.fincalendar.repository.models.Theme;
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository;

/** The rules the calendar screen rests on: page/time mapping, paging bounds, filters, the month grid's cells. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class CalendarRulesTest {
    /**
     * Milliseconds in one day, used to step "now" back and forward by a day.
     */
    private static final long DAY = 86400000L;

    @After
    public void drain() throws InterruptedException {
        CalendarScreenTest.waitAll();
    }

    @Test
    public void pagesMapToTimesOf2020() {
        // 2020 is a leap year, so day pages run from 0 (1 January) to 365 (31 December); 23:00 on
        // 31 December still maps to page 365, so a page covers its whole day.
        assertEquals(time(2020, 1, 1, 0), CalendarDayPagerAdapter.Companion.getTimeByPos(0));
        assertEquals(time(2020, 12, 31, 0), CalendarDayPagerAdapter.Companion.getTimeByPos(365));
        assertEquals(365, CalendarDayPagerAdapter.Companion.getPositionByTime(time(2020, 12, 31, 23)));

        // Week page 0 begins on Monday 30 December 2019, the week holding 1 January. Page 52
        // begins on 28 December 2020 and keeps up to Sunday 3 January 2021 23:00.
        assertEquals(time(2019, 12, 30, 0), CalendarWeekPagerAdapter.Companion.getTimeByPos(0));
        assertEquals(time(2020, 12, 28, 0), CalendarWeekPagerAdapter.Companion.getTimeByPos(52));
        assertEquals(52, CalendarWeekPagerAdapter.Companion.getPositionByTime(time(2021, 1, 3, 23)));

        // Month page 1 is February, and any time in December maps to the last page, 11.
        assertEquals("2020-02-01", day(CalendarMonthPagerAdapter.Companion.getTimeByPos(1)));
        assertEquals(11, CalendarMonthPagerAdapter.Companion.getPositionByTime(time(2020, 12, 31, 12)));
    }

    @Test
    public void viewModelsPageWithinTheirRangesAndNameTheDay() {
        MainActivity activity = Screens.start();
        ViewModelProvider provider = new ViewModelProvider(activity);
        CalendarDayViewModel day = provider.get(CalendarDayViewModel.class);
        // onLeftBtn on page 0 and onRightBtn on page 365 leave the page unchanged, so paging never
        // leaves the range.
        day.getCurPage().setValue(0);
        day.onLeftBtn();
        assertEquals(0, (int) day.getCurPage().getValue());
        day.getCurPage().setValue(365);
        day.onRightBtn();
        assertEquals(365, (int) day.getCurPage().getValue());
        // Page 59 is 29 February: January fills pages 0–30, so February 1 is page 31 and 31 + 28 =
        // 59. The title uses the nominative month name, and the today label stays empty for a day
        // far from now.
        day.getCurPage().setValue(59);
        assertEquals("29 февраль, суббота", day.getTitleDateStr().get());
        assertEquals("", day.getTxtTodayStr().get());

        // the label follows the code's own "now", which lies past 2020's pages
        long now = System.currentTimeMillis();
        String[] labels = {"Вчера", "Сегодня", "Завтра"};
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1, 2 the page is set to now − DAY, now and now + DAY, giving "Вчера",
            // "Сегодня" and "Завтра"; these positions lie beyond 365 and are set directly, not
            // through the buttons.
            day.getCurPage().setValue(CalendarDayPagerAdapter.Companion.getPositionByTime(now + (i - 1) * DAY));
            assertEquals(labels[i], day.getTxtTodayStr().get());
        }

        CalendarWeekViewModel week = provider.get(CalendarWeekViewModel.class);
        // onRightBtn also clamps the week view model at its last page, 52, and the month view
        // model at 11.
        week.getCurPage().setValue(52);
        week.onRightBtn();
        assertEquals(52, (int) week.getCurPage().getValue());

        CalendarMonthViewModel month = provider.get(CalendarMonthViewModel.class);
        month.getCurPage().setValue(11);
        month.onRightBtn();
        assertEquals(11, (int) month.getCurPage().getValue());
    }

    @Test
    public void articlesAreFilteredByDayAndTheme() throws Exception {
        Screens.start();
        // An own tag with id 1000000000000L is attached to two own events. One sits one
        // millisecond before 1 November 2020 and the other exactly at midnight on 1 November.
        ArrayList<Theme> tag = new ArrayList<>(List.of(new Theme(1000000000000L, "Моя метка", "", "")));
        new OwnArticlesRepository().saveArticles(List.of(
                own(1000000000000L, time(2020, 11, 1, 0) - 1, tag),
                own(1000000000001L, time(2020, 11, 1, 0), tag)));
        // The range covers all of 31 October, ending at its last millisecond, so only the event at
        // 23:59:59.999 falls inside. A theme of -1 keeps every article, theme 15 keeps store
        // article 30, and the tag's id keeps only the own event.
        Date from = new Date(time(2020, 10, 31, 0));
        Date to = new Date(time(2020, 11, 1, 0) - 1);
        assertEquals(Arrays.asList(30L, 19L, 1000000000000L), articles(from, to, -1));
        assertEquals(Arrays.asList(30L), articles(from, to, 15));
        assertEquals(Arrays.asList(1000000000000L), articles(from, to, 1000000000000L));
        // a store article of 1792 lies on its day of 2020
        assertEquals(Arrays.asList(113L), articles(new Date(time(2020, 4, 2, 0)), new Date(time(2020, 4, 3, 0) - 1), -1));
    }

    @Test
    public void storeGetArticlesAsyncReturnsTheDocumentsInTheRange() {
        // The store is queried with real historical dates, unlike the 2020 pages. A range with the
        // same start and end day still returns the document of that day, and 2020 returns none.
        StoreArticlesRepository store = StoreArticlesRepository.Companion.getInst();
        assertEquals(Arrays.asList(29L), docIds(store, date(1998, 1, 1), date(1998, 12, 31)));
        assertEquals(Arrays.asList(30L, 94L, 83L, 29L), docIds(store, date(1900, 1, 1), date(1999, 12, 31)));
        assertEquals(Arrays.asList(83L), docIds(store, date(1913, 12, 23), date(1913, 12, 23)));
        assertEquals(Arrays.asList(), docIds(store, date(2020, 1, 1), date(2020, 12, 31)));
    }

    @Test
    public void periodsBeginAtTheirFirstInstantAndWeeksOnMondayInAnyLocale() {
        // 1 March 2020 was a Sunday, so 15:00 plus 123 ms must fall back to that day's midnight.
        // The week must begin on Monday 24 February and end on 1 March even under Locale.US, whose
        // weeks start on Sunday.
        long sunday = time(2020, 3, 1, 15) + 123;
        // The default locale is shared by the whole JVM, so it is restored in finally even when an
        // assertion fails.
        Locale ru = Locale.getDefault();
        try {
            for (Locale locale : List.of(ru, Locale.US)) {
                Locale.setDefault(locale);
                assertEquals(time(2020, 3, 1, 0), CalendarUtils.Companion.getDayBeginTime(sunday));
                assertEquals(time(2020, 2, 24, 0), CalendarUtils.Companion.getWeekBeginTime(sunday));
                assertEquals("2020-03-01", day(CalendarUtils.Companion.getWeekEndTime(sunday)));
                assertEquals(time(2020, 3, 1, 0), CalendarUtils.Companion.getMonthBeginTime(sunday));
            }
        } finally {
            Locale.setDefault(ru);
        }
    }

    @Test
    public void monthGridCellsRunFromTheMondayBeforeTheFirst() throws Exception {
        MainActivity activity = Screens.start();
        // The grid is measured and laid out at 700×600 directly, without a window, so tapCell can
        // work out cell centres from its size.
        CalendarMonthDrawView grid = new CalendarMonthDrawView(activity);
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 600);
        List<Object> clicked = new ArrayList<>();
        // Each tap that picks a day adds two entries, the date and the ids of its articles, so the
        // list alternates between them.
        grid.setListener((time, articles) -> {
            clicked.add(day(time));
            clicked.add(ids(articles));
        });
        // a tap before the grid has a month, and one on the weekday header, pick no day
        CalendarScreenTest.tapCell(grid, 0, 0);
        // Page 11 is December 2020, which begins on a Tuesday, so row 0 starts on Monday 30
        // November. Row 4, column 3 is 30 November + 31 days = 31 December, row 4, column 6 is 3
        // January, and row 2, column 2 is 16 December.
        grid.setTime(CalendarMonthPagerAdapter.Companion.getTimeByPos(11));
        CalendarScreenTest.tapCell(grid, -1, 0);
        assertEquals(List.of(), clicked);
        // Articles on 30 November and 3 January lie in cells outside December, yet a tap on those
        // cells still reports them.
        grid.setArticles(List.of(own(1, time(2020, 11, 30, 9), new ArrayList<>()),
                own(2, time(2020, 12, 31, 9), new ArrayList<>()), own(3, time(2020, 12, 31, 18), new ArrayList<>()),
                own(4, time(2021, 1, 3, 9), new ArrayList<>())));

        CalendarScreenTest.tapCell(grid, 0, 0);
        CalendarScreenTest.tapCell(grid, 4, 3);
        CalendarScreenTest.tapCell(grid, 4, 6);
        CalendarScreenTest.tapCell(grid, 2, 2);
        assertEquals(Arrays.asList("2020-11-30", List.of(1L), "2020-12-31", List.of(2L, 3L),
                "2021-01-03", List.of(4L), "2020-12-16", List.of()), clicked);

        // March 2020 begins on a Sunday and takes six rows, also where weeks begin on Sunday
        clicked.clear();
        Locale ru = Locale.getDefault();
        // Only setTime runs under Locale.US. Row 0 still starts on Monday 24 February, so Sunday 1
        // March is column 6, and row 5, column 1 is 24 February + 36 days = 31 March, since 2020's
        // February has 29 days.
        Locale.setDefault(Locale.US);
        try {
            grid.setTime(CalendarMonthPagerAdapter.Companion.getTimeByPos(2));
        } finally {
            Locale.setDefault(ru);
        }
        grid.setArticles(List.of());
        CalendarScreenTest.tapCell(grid, 0, 6);
        CalendarScreenTest.tapCell(grid, 5, 1);
        assertEquals(Arrays.asList("2020-03-01", List.of(), "2020-03-31", List.of()), clicked);
    }

    /**
     * month is one-based and GregorianCalendar takes it zero-based; hours and fields use the
     * default time zone.
     */
    private static long time(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month - 1, day, hour, 0).getTimeInMillis();
    }

    private static String day(long time) {
        // Formats in the default time zone, the same zone time() builds in, so a midnight
        // round-trips to its own date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static Date date(int year, int month, int day) {
        return new Date(time(year, month, day, 0));
    }

    private static OwnArticle own(long id, long time, ArrayList<Theme> themes) {
        // Builds an own article lasting one hour from time; the extra numeric fields are zero and
        // the text fields empty.
        return new OwnArticle(id, "Событие " + id, "", themes, time, time + 3600000L, 0L, 0L, "");
    }

    private static List<Long> ids(List<? extends BaseArticle> articles) {
        List<Long> ids = new ArrayList<>();
        for (BaseArticle article : articles) ids.add(article.getId());
        return ids;
    }

    private static List<Long> articles(Date from, Date to, long themeId) throws InterruptedException {
        ArticlesRepository repository = new ArticlesRepository();
        // getArticles is a suspend function, so it is called from Java inside runBlocking and
        // given the continuation c of the blocking coroutine.
        return ids(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.getArticles(from, to, themeId, c)));
    }

    private static List<Long> docIds(StoreArticlesRepository store, Date from, Date to) {
        List<Long> ids = new ArrayList<>();
        // getCompleted reads the result of the returned Deferred, and each document's "id" field
        // gives the ids in the order the query returns them.
        for (DocumentSnapshot doc : store.getArticlesAsync(from, to).getCompleted().getDocuments()) {
            ids.add(doc.getLong("id"));
        }
        return ids;
    }
}
