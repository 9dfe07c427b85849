/*
 * Turns one stored article into an ordered list of display blocks for an article screen, and
 * tracks whether that article is a favorite. setArticleId clears what is shown, then loads the
 * article on the IO dispatcher inside a mutex. It builds the header, content and similar-articles
 * blocks into a fresh list, and publishes that list on the main thread. The parse helpers all
 * append to the shared blocks list, so they are only called inside that locked load. The favorite
 * action does nothing until an article has loaded, and the share action sends that article's url.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import android.content.Intent

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.repository.firestore.StoreArticlesRepository
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.models.Theme
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferences
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl

class ArticleViewModel: BaseViewModel() {

    val articlesRepository: StoreArticlesRepository = StoreArticlesRepository.inst
    val favoritePreferences: FavoritePreferences = FavoritePreferencesImpl()

    val icFavoriteSrc = ObservableField(R.drawable.ic_favorite_inactive)
    /**
     * The list the screen observes; each load replaces it with a new list rather than changing the
     * old one.
     */
    val articleBlocks = MutableLiveData<ArrayList<Block>>()

    private var article: Article? = null
    /**
     * Filled by the parse helpers during a load and replaced at the start of every load.
     */
    private var blocks = ArrayList<Block>()
    private val loading = Mutex()

    /**
     * Has no members of its own, so the screen tells blocks apart only by subclass.
     */
    open class Block

    class HeaderBlock(
        val themes: ArrayList<Theme>,
        val datetimeMillis: Long,
        val year: Int,
        val title: String,
        val annotation: String,
        val color: Int
    ): Block()

    class ImageBlock(
        val dtype: String,
        val image: String,
        val title: String
    ): Block()

    class H2Block(val value: String): Block()

    class PBlock(val value: String): Block()

    class QuoteBlock(
        val text: String,
        val image: String,
        val author: String
    ): Block()

    /**
     * Holds the similar articles' ids exactly as stored on the article.
     */
    class AnotherBlock(val similar: List<Long>): Block()

    fun setArticleId(articleId: Long) {

        /**
         * Clearing the list and the icon first keeps the previous article's blocks and favorite
         * state from showing while the new one loads.
         */
        articleBlocks.value = ArrayList()
        setFavoriteIcon(false)

        // Loads run one at a time, each filling a new list, so no list that LiveData holds is
        // changed and two loads never fill the same one.
        launch {
            loading.withLock {
                withContext(Dispatchers.IO) {

                    // Block order is the header first, then content in stored order, then the
                    // similar-articles block last. If the article is not found, the list stays
                    // empty and no article is kept.
                    this@ArticleViewModel.article = null
                    blocks = ArrayList()
                    articlesRepository.getArticle(articleId)?.let { article ->

                        this@ArticleViewModel.article = article

                        blocks.add(HeaderBlock(
                            article.themes, article.datetimeMillis, article.year,
                            article.title, article.annotation, article.color))
                        parseContent(article.content)
                        blocks.add(AnotherBlock(article.similar))
                    }
                }
                withContext(Dispatchers.Main) {
                    articleBlocks.value = blocks
                    // Runs after the article field has been set, on the main thread, because it
                    // updates the observable icon.
                    checkFavorite()
                }
            }
        }
    }

    /**
     * Each item is a map with a "type" and a "value"; a type other than text, image or quote adds
     * nothing, and null content adds no blocks. A missing or wrongly typed field makes its cast
     * throw.
     */
    private fun parseContent(content: ArrayList<*>?) {
        content?.let { listBlocks ->
            for (item in listBlocks) {
                @Suppress("UNCHECKED_CAST")
                item as HashMap<String, Any>
                when(item["type"] as String) {
                    "text" -> parseText(item["value"] as ArrayList<*>)
                    "image" -> parseImage(item["value"] as HashMap<*, *>)
                    "quote" -> parseQuote(item["value"] as HashMap<*, *>)
                }
            }
        }
    }

    private fun parseImage(content: HashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        content as MutableMap<String, Any>
        blocks.add(ImageBlock(content["dtype"] as String, content["image"] as String, content["title"] as String))
    }

    /**
     * Each entry becomes an H2Block when its type is "h2" and a PBlock for any other type, with
     * the value trimmed. For example, type "h2" with value "  Intro " gives H2Block("Intro").
     */
    private fun parseText(content: ArrayList<*>) {
        for (item in content) {
            @Suppress("UNCHECKED_CAST")
            item as HashMap<String, Any>
            val type = item["type"] as String
            val value = (item["value"] as String).trim()
            blocks.add(
                when (type) {
                    "h2" -> H2Block(value)
                    else -> PBlock(value)
                }
            )
        }
    }

    private fun parseQuote(content: HashMap<*, *>) {
        @Suppress("UNCHECKED_CAST")
        content as MutableMap<String, Any>
        blocks.add(QuoteBlock(
            content["text"] as String,
            content["image"] as String,
            content["author"] as String))
    }

    private fun checkFavorite() {
        article?.let { checkArticle ->
            setFavoriteIcon(
                favoritePreferences.isFavorite(checkArticle.id))
        }
    }

    /**
     * Toggles the stored favorite, showing a toast only when adding. It then reads the preference
     * again, so the icon follows the stored state.
     */
    fun onFavoriteClick() {
        article?.let { favArticle ->
            if (favoritePreferences.isFavorite(favArticle.id))
                favoritePreferences.removeFavoriteArticle(favArticle.id)
            else {
                favoritePreferences.addFavoriteArticle(favArticle.id)
                toast(R.string.article_toast_favorite_added)
            }

            checkFavorite()
        }
    }

    private fun setFavoriteIcon(isFavorite: Boolean) {
        icFavoriteSrc.set(
            if (isFavorite) R.drawable.ic_favorite_active
            else R.drawable.ic_favorite_inactive )
    }

    fun onShareClick() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, article?.url)
        shareIntent.type = "text/plain"
        // activity comes from the base class, and when it is null no share screen opens.
        activity?.startActivity(shareIntent)
    }

    fun onHomeClick() {
        Router.instance.showCalendarFragment()
    }
}
