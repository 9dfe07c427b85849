/*
 * Drives the article and favourites screens under Robolectric as a user would, and checks what is
 * shown and what is stored. Each test starts MainActivity through Screens.start and reaches a
 * screen through the app's Router or the bottom bar. It waits with Screens.await or Screens.settle
 * before reading any view, because blocks and lists fill in later. The helper shown looks only
 * under the current fragment's view, and one fails the test when no TextView shows the given text.
 * Favourites are read and written through FavoritePreferencesImpl, and the favourites theme choice
 * sits in SharedThemesData, which setUp resets first.
 */
package ru.dalmeren.fincalendar.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel;
import ru.dalmeren.fincalendar.presentation.Router;
import ru.dalmeren.fincalendar.presentation.activities.MainActivity;
import ru.dalmeren.fincalendar.presentation.fragments.ArticleFragment;
import ru.dalmeren.fincalendar.presentation.fragments.CalendarFragment;
import ru.dalmeren.fincalendar.presentation.fragments.FavoriteFragment;
import ru.dalmeren.fincalendar.presentation.fragments.MyEventsFragment;
import ru.dalmeren.fincalendar.presentation.fragments.NewEventFragment;
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData;
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl;

/** The article and favourites screens as a user works them, with articles from stubs/firestore/data.json. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ArticleScreenTest {
    /**
     * Full header titles, year first, used both to find blocks and as wait conditions; in "1792 |
     * ..." the first six characters are "1792 |", which is what the year colour span must cover.
     */
    private static final String TITLE_113 = "1792 | В США учреждены доллар и Монетный двор";
    private static final String TITLE_5 = "1860 | Основан Государственный банк";
    private MainActivity activity;

    @Before
    public void setUp() {
        // SharedThemesData keeps the favourites theme choice in a companion object, which outlives
        // a single test, so it is set back to -1 before each start; otherwise a chip chosen in one
        // test would filter the favourites list in the next.
        SharedThemesData.Companion.getSelectedThemeFavoritesId().setValue(-1L);
        activity = Screens.start();
    }

    @Test
    public void articleShowsHeaderAndContentBlocksInStoredOrder() {
        // The adapter holds five items but eight texts are checked, so some items show several of
        // these texts.
        RecyclerView recycler = openArticle(113);
        assertEquals(5, recycler.getAdapter().getItemCount());
        String[] shown = {"Законы", "2 апреля, понедельник", TITLE_113,
                "Конгресс принял закон о монете: доллар стал денежной единицей страны.", "Закон о монете",
                "Закон определил вес серебряного доллара и открыл в Филадельфии Монетный двор.",
                "Серебряный доллар 1794 года", "Похожие события"};
        // Starting at -1 lets the first text pass at any y of 0 or more; each later text must sit
        // strictly lower in the window, which proves the blocks appear in their stored order.
        int top = -1;
        for (String text : shown) {
            TextView view = one(recycler, text);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(text + " below the block before it", at[1] > top);
            top = at[1];
        }
        // The span runs from 0 to 6 (end exclusive), so only "1792 |" takes the yellow colour and
        // the rest of the title keeps the default.
        Spanned title = (Spanned) one(recycler, TITLE_113).getText();
        ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, title.getSpanStart(span));
        assertEquals(6, title.getSpanEnd(span));
        assertEquals(ContextCompat.getColor(activity, R.color.yellow_f4ca79), span.getForegroundColor());

        // Article 5 has a paragraph with a link; it needs exactly one URLSpan and a
        // LinkMovementMethod, since without that movement method a tap would not follow the link.
        recycler = openArticle(5);
        TextView p = one(recycler, "Подробнее: http://content.example/articles/gosbank/");
        assertEquals(1, ((Spanned) p.getText()).getSpans(0, p.length(), URLSpan.class).length);
        assertTrue(p.getMovementMethod() instanceof LinkMovementMethod);

        // Article 20 shows a quote and its author as separate texts; one fails if either is
        // missing.
        recycler = openArticle(20);
        one(recycler, "В долгосрочной перспективе мы все мертвы.");
        one(recycler, "Джон Мейнард Кейнс");

        // For article 30, the item at adapter position 3 keeps txtCaption GONE rather than showing
        // an empty line.
        recycler = openArticle(30);
        assertEquals(View.GONE, recycler.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.txtCaption).getVisibility());
    }

    @Test
    public void similarArticlesAreCardsThatOpenTheirArticleAndBackReturns() {
        RecyclerView recycler = openArticle(113);
        // Position 4 is the last item, the similar-events block; its inner recyclerAnother fills
        // later than the outer list, hence the wait for two cards.
        RecyclerView similar = recycler.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.recyclerAnother);
        Screens.await(() -> similar.getChildCount() == 2);
        one(similar, "Основан Государственный банк");
        one(similar, "Создана Федеральная резервная система");

        // Opening a similar article adds a second back stack entry on top of the first article, so
        // btnBack returns to 113 with one entry left.
        similar.getChildAt(0).performClick();
        Screens.await(() -> articleShows(TITLE_5));
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        shown(R.id.btnBack).performClick();
        Screens.await(() -> articleShows(TITLE_113));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anArticleBackFromTheStackFeedsOnlyItsNewList() {
        // The adapter of the first article is kept across opening article 5 and coming back.
        // Pushing an empty list into the activity-scoped ArticleViewModel must leave the count of
        // that older adapter as it was, which shows it is no longer fed.
        RecyclerView.Adapter<?> left = openArticle(113).getAdapter();
        openArticle(5);
        shown(R.id.btnBack).performClick();
        Screens.await(() -> articleShows(TITLE_113));
        int count = left.getItemCount();
        new ViewModelProvider(activity).get(ArticleViewModel.class).getArticleBlocks().setValue(new ArrayList<>());
        assertEquals(count, left.getItemCount());
    }

    @Test
    public void bottomBarOpensCalendarFavouritesAndMyEvents() {
        // Each bottom-bar click leaves the article, so the article is opened again before the next
        // button is tried.
        openArticle(113);
        shown(R.id.btnFavorite).performClick();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof FavoriteFragment);
        openArticle(113);
        shown(R.id.btnEvents).performClick();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof MyEventsFragment);
        openArticle(113);
        shown(R.id.btnCalendar).performClick();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof CalendarFragment);
    }

    @Test
    public void favouriteButtonStoresAndRemovesTheArticle() {
        openArticle(113);
        ImageView icon = shown(R.id.imgFavoriteIcon);
        // getCreatedFromResId tells which drawable resource the icon was loaded from, so the
        // active and inactive states can be told apart.
        assertEquals(R.drawable.ic_favorite_inactive, shadowOf(icon.getDrawable()).getCreatedFromResId());

        shown(R.id.imgFavorite).performClick();
        Screens.settle();
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The stored set holds ids as Long, so the expected array holds 113L rather than an int.
        assertArrayEquals(new Object[] {113L}, new FavoritePreferencesImpl().getFavoriteArticles().toArray());

        // The toast record is cleared so the count below reflects only the removal, which must
        // show no toast.
        ShadowToast.reset();
        shown(R.id.imgFavorite).performClick();
        Screens.settle();
        assertEquals(R.drawable.ic_favorite_inactive, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(new FavoritePreferencesImpl().getFavoriteArticles().isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        // The article is stored again, then the test goes home and reopens it, so the active icon
        // on return must come from storage and not from the old view.
        shown(R.id.imgFavorite).performClick();
        shown(R.id.imgHome).performClick();
        Screens.settle();
        openArticle(113);
        ImageView reopened = shown(R.id.imgFavoriteIcon);
        assertEquals(R.drawable.ic_favorite_active, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheUrlAndHomeOpensTheCalendar() {
        openArticle(113);
        shown(R.id.imgShare).performClick();
        // getNextStartedActivity returns the intent the share button started, and that intent must
        // carry the article's URL as plain text.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("http://content.example/articles/zakon-o-monete/", sent.getStringExtra(Intent.EXTRA_TEXT));

        shown(R.id.imgHome).performClick();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof CalendarFragment);
    }

    @Test
    public void favouritesListFiltersByThemeChipAndOpensTheArticle() {
        // Favourites are written straight into preferences before the screen opens, so the list
        // builds from them on its first load.
        new FavoritePreferencesImpl().addFavoriteArticle(113);
        new FavoritePreferencesImpl().addFavoriteArticle(5);
        shown(R.id.btnFavorite).performClick();
        Screens.settle();
        RecyclerView list = shown(R.id.list);
        Screens.await(() -> list.getChildCount() == 2);
        // The year is its own coloured text in a favourites card, and the title is shown without
        // the "1792 |" prefix.
        TextView year = one(list, "1792");
        assertEquals(ContextCompat.getColor(activity, R.color.yellow_f4ca79), year.getCurrentTextColor());
        one(list, "Основан Государственный банк");
        assertEquals(View.GONE, shown(R.id.contEmpty).getVisibility());

        LinearLayout chips = shown(R.id.themesLinear);
        // The chip at index 0 is selected while no theme is chosen, marked by white text. Choosing
        // "Законы" moves the white text to that chip and turns the first chip black.
        assertEquals(Color.WHITE, ((TextView) chips.getChildAt(0)).getCurrentTextColor());
        TextView laws = one(chips, "Законы");
        laws.performClick();
        // Of the two favourites, only article 113 falls under "Законы", so the list shrinks to one
        // card.
        Screens.await(() -> list.getChildCount() == 1);
        one(list, "В США учреждены доллар и Монетный двор");
        assertEquals(Color.WHITE, laws.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) chips.getChildAt(0)).getCurrentTextColor());

        one(chips, "Все").performClick();
        Screens.await(() -> list.getChildCount() == 2);

        // The first card is article 113, so tapping it must show TITLE_113 in an ArticleFragment.
        list.getChildAt(0).performClick();
        Screens.await(() -> articleShows(TITLE_113));
        assertTrue(Screens.fragment(activity) instanceof ArticleFragment);
    }

    @Test
    public void favouritesPlaceholderDrawerAndPlusButtons() throws Exception {
        // No favourites are stored in this test, so the screen must show its contEmpty
        // placeholder.
        Router.Companion.getInstance().showFavoriteFragment();
        Screens.await(() -> Screens.fragment(activity) instanceof FavoriteFragment
                && shown(R.id.contEmpty).getVisibility() == View.VISIBLE);

        shown(R.id.btnSandwich).performClick();
        Screens.settle();
        Screens.shot(activity, "favourites-drawer"); // the drawer slides open as the window is drawn
        Screens.settle();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer)).isDrawerOpen(Gravity.START));

        // The plus button opens NewEventFragment even from the favourites screen.
        shown(R.id.imgPlus).performClick();
        Screens.settle();
        assertTrue(Screens.fragment(activity) instanceof NewEventFragment);
    }

    /** Opens the article as the app does and waits until its blocks are shown. */
    private RecyclerView openArticle(long id) {
        // The wait also compares the fragment's ID_KEY argument with id, so an article fragment
        // already on screen for another id does not end it. It requires more than one child,
        // because the header alone does not mean the blocks have loaded.
        Router.Companion.getInstance().showArticleFragment(id);
        Screens.await(() -> Screens.fragment(activity) instanceof ArticleFragment
                && Screens.fragment(activity).getArguments().getLong(ArticleFragment.ID_KEY) == id
                && shown(R.id.recycler) != null && ((RecyclerView) shown(R.id.recycler)).getChildCount() > 1);
        return shown(R.id.recycler);
    }

    /**
     * Returns false rather than failing while the recycler is absent, so it can serve as an await
     * condition during navigation.
     */
    private boolean articleShows(String text) {
        View recycler = shown(R.id.recycler);
        return recycler != null && !Screens.texts(recycler, text).isEmpty();
    }

    /** A view of the screen in the container (other screens' layouts reuse some ids). */
    private <T extends View> T shown(int id) {
        // Yields null while there is no fragment or its view is not yet created, which lets await
        // conditions poll without a NullPointerException.
        View root = Screens.fragment(activity) == null ? null : Screens.fragment(activity).getView();
        return root == null ? null : root.findViewById(id);
    }


    /**
     * Returns the first match when several views show the same text, and fails with the text in
     * the message when none does.
     */
    private static TextView one(View root, String text) {
        List<TextView> found = Screens.texts(root, text);
        assertFalse("shown: " + text, found.isEmpty());
        return found.get(0);
    }
}
