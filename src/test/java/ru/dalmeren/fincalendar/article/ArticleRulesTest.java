/*
 * Runs these rules under Robolectric through the real view models, repositories and adapters,
 * polling the main looper while loads run on other threads. Two pieces of state outlive a single
 * test. The selected favourites theme in SharedThemesData is reset to -1, meaning no filter, by
 * setUp. The firestore.data property is pointed at a temporary JSON file by the parsing test and
 * cleared by tearDown.
 */
package ru.dalmeren.fincalendar.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.Screens;
import ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel;
import ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel;
import ru.dalmeren.fincalendar.presentation.DataBindingAdapters;
import ru.dalmeren.fincalendar.presentation.StringUtils;
import ru.dalmeren.fincalendar.presentation.adapters.ArticleAdapter;
import ru.dalmeren.fincalendar.repository.firestore.StoreArticlesRepository;
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData;
import ru.dalmeren.fincalendar.repository.models.Article;
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl;

/** The rules the article and favourites screens rest on: block parsing, favourite storage, theme filtering. */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // SharedThemesData keeps this value in its companion object, so without this reset a theme
        // picked in one test would filter the next.
        SharedThemesData.Companion.getSelectedThemeFavoritesId().setValue(-1L);
    }

    @After
    public void tearDown() {
        System.clearProperty("firestore.data");
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void contentBlocksAreParsedByTypeInStoredOrderAndUnknownTypesSkipped() throws Exception {
        File data = folder.newFile("data.json");
        // The file holds one article, id 500. Its content has a text block with h2, p and h3
        // items, a video, an image with an empty title and a quote, and its similar list is 113
        // and 5.
        Files.write(data.toPath(), ("{\"articles\": [{\"id\": 500, \"datetime\": \"1900-01-02\", \"title\": \"T\","
                + " \"cat\": {\"slug\": \"history\"}, \"themes\": [], \"similar\": [113, 5], \"content\": ["
                + "{\"type\": \"text\", \"value\": [{\"type\": \"h2\", \"value\": \"  Head \"},"
                + " {\"type\": \"p\", \"value\": \"Para\"}, {\"type\": \"h3\", \"value\": \"Other\"}]},"
                + "{\"type\": \"video\", \"value\": {\"src\": \"v\"}},"
                + "{\"type\": \"image\", \"value\": {\"dtype\": \"image\", \"image\": \"i.jpg\", \"title\": \"\"}},"
                + "{\"type\": \"quote\", \"value\": {\"text\": \"Q\", \"image\": \"a.jpg\", \"author\": \"A\"}}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The whole collection is cached from the real file first, so no other load can cache this one.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> StoreArticlesRepository.Companion.getInst().getArticles((Continuation) continuation));
        System.setProperty("firestore.data", data.getPath());

        ArticleViewModel viewModel = new ArticleViewModel();
        viewModel.setArticleId(500);
        // The load is asynchronous, so the test polls up to 300 times, settling the looper and
        // sleeping 30 ms each time. If the list never fills, the size check below fails.
        for (int i = 0; i < 300 && viewModel.getArticleBlocks().getValue().isEmpty(); i++) {
            Screens.settle();
            Thread.sleep(30);
        }
        List<ArticleViewModel.Block> blocks = viewModel.getArticleBlocks().getValue();
        // The 7 blocks are the header, one per text item (h2, p, h3), the image, the quote and a
        // final block holding the similar ids. The video produces no block.
        assertEquals(7, blocks.size());
        ArticleViewModel.HeaderBlock header = (ArticleViewModel.HeaderBlock) blocks.get(0);
        assertEquals(1900, header.getYear());
        // The stored h2 value has surrounding spaces, which parsing trims.
        assertEquals("Head", ((ArticleViewModel.H2Block) blocks.get(1)).getValue());
        assertEquals("Para", ((ArticleViewModel.PBlock) blocks.get(2)).getValue());
        // An h3 item comes out as a plain PBlock, not as a heading block.
        assertEquals("Other", ((ArticleViewModel.PBlock) blocks.get(3)).getValue());
        ArticleViewModel.ImageBlock image = (ArticleViewModel.ImageBlock) blocks.get(4);
        assertEquals("i.jpg", image.getImage());
        assertEquals("", image.getTitle());
        ArticleViewModel.QuoteBlock quote = (ArticleViewModel.QuoteBlock) blocks.get(5);
        assertEquals("Q", quote.getText());
        assertEquals("A", quote.getAuthor());
        assertEquals(Arrays.asList(113L, 5L), ((ArticleViewModel.AnotherBlock) blocks.get(6)).getSimilar());

        // A block of a kind the adapter does not know takes an empty row.
        ArticleAdapter adapter = new ArticleAdapter();
        // The copy gets a bare Block appended at index 7, a kind with no holder of its own in the
        // adapter.
        ArrayList<ArticleViewModel.Block> shown = new ArrayList<>(blocks);
        shown.add(new ArticleViewModel.Block());
        adapter.update(shown);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 7 is the appended Block and gets the EmptyHolder. Position 5 is the quote and
        // gets a QuoteHolder.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(7)) instanceof ArticleAdapter.EmptyHolder);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(5)) instanceof ArticleAdapter.QuoteHolder);
    }

    @Test
    public void aLaterLoadLeavesTheShownListAloneAndAMissingArticleShowsNothing() {
        ArticleViewModel viewModel = new ArticleViewModel();
        viewModel.setArticleId(113);
        Screens.await(() -> !viewModel.getArticleBlocks().getValue().isEmpty());
        List<ArticleViewModel.Block> shown = viewModel.getArticleBlocks().getValue();
        List<ArticleViewModel.Block> before = new ArrayList<>(shown);
        new FavoritePreferencesImpl().addFavoriteArticle(5);
        viewModel.setArticleId(5);
        // The favourite icon turning active shows that the load of article 5, marked as a
        // favourite just above, has finished.
        Screens.await(() -> viewModel.getIcFavoriteSrc().get() == R.drawable.ic_favorite_active);
        // shown still equals its earlier copy, so loading article 5 published a new list instead
        // of editing the one already on screen.
        assertEquals(before, shown);

        viewModel.setArticleId(999); // no such article
        // This reference is taken right after the call. The wait compares by reference, so it ends
        // only when a new list object is published.
        List<ArticleViewModel.Block> loading = viewModel.getArticleBlocks().getValue();
        Screens.await(() -> viewModel.getArticleBlocks().getValue() != loading);
        assertTrue(viewModel.getArticleBlocks().getValue().isEmpty());
        // With nothing loaded, the icon is inactive even though article 5 is still stored as a
        // favourite.
        assertEquals(R.drawable.ic_favorite_inactive, (int) viewModel.getIcFavoriteSrc().get());
    }

    @Test
    public void aLinkAtTheEndOfAParagraphIsLinkedWhole() {
        // The URL ends the string with no trailing character. The whole URL, last path segment
        // included, becomes both the href and the link text.
        assertEquals("См. <a href=\"http://a.example/b/c\">http://a.example/b/c</a>",
                StringUtils.Companion.makeLinksClickable("См. http://a.example/b/c"));
    }

    @Test
    public void aDrawableSourceIsBoundThroughTheStaticAdapter() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable drawable = new ColorDrawable(Color.RED);
        DataBindingAdapters.setImageDrawable(image, drawable); // as a binding class calls it
        // assertSame requires the adapter to set the very drawable passed in, not a copy.
        assertSame(drawable, image.getDrawable());
    }

    @Test
    public void favouritesAreStoredAsIdsAndRemovedByValue() {
        FavoritePreferencesImpl favorites = new FavoritePreferencesImpl();
        assertTrue(favorites.getFavoriteArticles().isEmpty());
        favorites.addFavoriteArticle(12);
        favorites.addFavoriteArticle(7);
        favorites.addFavoriteArticle(30);
        // Ids are joined with ';' in the order they were added and stored as one string under
        // FAVORITES_KEY.
        assertEquals("12;7;30", PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("FAVORITES_KEY", null));
        assertTrue(favorites.isFavorite(7));

        favorites.removeFavoriteArticle(7);
        favorites.removeFavoriteArticle(1); // absent id: nothing goes, not the element at index 1
        // A fresh instance reads back what was stored, so this checks the string written after
        // removal, with 12 before 30.
        assertEquals(Arrays.asList(12L, 30L), new FavoritePreferencesImpl().getFavoriteArticles());
        assertFalse(favorites.isFavorite(7));

        favorites.removeFavoriteArticle(12);
        favorites.removeFavoriteArticle(30);
        // Removing the last ids must leave storage that reads back as an empty list.
        assertTrue(new FavoritePreferencesImpl().getFavoriteArticles().isEmpty());
    }

    @Test
    public void favouritesAreFilteredByThemeIdAndChipTitlesGiveThemeIds() throws Exception {
        List<Long> ids = new ArrayList<>(Arrays.asList(113L, 5L, 20L));
        // Theme -1 applies no filter and keeps the input order.
        assertEquals(Arrays.asList(113L, 5L, 20L), idsOf(ids, -1));
        assertEquals(Arrays.asList(5L), idsOf(ids, 14)); // "Деньги"
        assertEquals(Arrays.asList(113L), idsOf(ids, 16)); // "Законы"
        assertTrue(idsOf(ids, 9).isEmpty());

        FavoriteViewModel viewModel = new FavoriteViewModel();
        viewModel.onThemeClick("Законы");
        // onThemeClick maps the chip title to its theme id and writes it into the SharedThemesData
        // value that setUp resets.
        assertEquals(16L, (long) SharedThemesData.Companion.getSelectedThemeFavoritesId().getValue());
        viewModel.onThemeClick("Все");
        assertEquals(-1L, (long) SharedThemesData.Companion.getSelectedThemeFavoritesId().getValue());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Long> idsOf(List<Long> ids, long themeId) throws Exception {
        // BuildersKt.runBlocking takes a Function2 of scope and continuation, so the Java lambda
        // passes the raw Continuation to the suspend getArticles. The Object result is then cast
        // to a list.
        List<Article> articles = (List<Article>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> StoreArticlesRepository.Companion.getInst().getArticles(ids, themeId,
                        (Continuation) continuation));
        assertNotNull(articles);
        List<Long> result = new ArrayList<>();
        // Only ids are kept, so callers can compare order and membership with plain list equality.
        for (Article article : articles) result.add(article.getId());
        return result;
    }
}
