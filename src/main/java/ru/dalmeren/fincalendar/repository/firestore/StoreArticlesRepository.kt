/*
 * Loads articles from the Firestore "articles" collection and filters them by date range, ids or
 * theme. Queries return Deferred snapshots through the Task bridge. The full collection is fetched
 * once under a mutex, moved into one year, sorted by time and cached in allArticles. Date-range
 * lookups filter that cache, while id lookups query Firestore each time.
 */
package ru.dalmeren.fincalendar.repository.firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.dalmeren.fincalendar.repository.models.Article

class StoreArticlesRepository private constructor() {

    private var allArticles: List<Article>? = null

    companion object {
        var inst: StoreArticlesRepository =
            StoreArticlesRepository()
        const val ARTICLE_1792_TIME = 1585811622000L
        const val ARTICLE_1792_ID = 113L
    }

    val mutex = Mutex()

    fun getArticlesAsync(): Deferred<QuerySnapshot> =
        FirebaseFirestore.getInstance().collection("articles")
            .get().run { this.async() }

    fun getArticlesAsync(from: Date, to: Date): Deferred<QuerySnapshot> {
        // Bounds become day strings such as 2020-03-15, so the query compares them as text against
        // the datetime field.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("RU", "ru"))
        val fromStr = simpleDateFormat.format(from)
        val toStr = simpleDateFormat.format(to)
         return FirebaseFirestore.getInstance().collection("articles")
            .whereGreaterThanOrEqualTo("datetime", fromStr)
            .whereLessThanOrEqualTo("datetime", toStr)
            .get().run { this.async() }
    }

    private fun getArticlesAsync(ids: MutableList<Long>): Deferred<QuerySnapshot> {
        return FirebaseFirestore.getInstance().collection("articles")
            .whereIn("id", ids)
            .get().run { this.async() }
    }

    /**
     * Filters the cached list, whose dates are all in 2020, and includes both ends of the range; a
     * negative themeId skips the theme filter.
     */
    suspend fun getArticles(from: Date, to: Date, themeId: Long = -1) : List<Article> {
        val articles = getArticles()
        val af = mutableListOf<Article>()
        articles.forEach { if (from.time <=  it.datetimeMillis && to.time >= it.datetimeMillis) af.add(it) }
        if (themeId < 0) {
            return af
        }
        val raf = mutableListOf<Article>()
        af.forEach { a ->
            a.themes.forEach { if (it.id == themeId) raf.add(a)}
        }
        return raf
    }

    /**
     * Unlike the date overload, this queries Firestore on every call and leaves dates in their
     * stored year.
     */
    suspend fun getArticles(ids: MutableList<Long>, themeId: Long = -1) : List<Article> {
        val resultSet: QuerySnapshot = getArticlesAsync(ids).await()
        val articles: List<Article> = resultSet.documents.map { Article(it) }
        if (themeId < 0) {
            return articles
        }
        val radf = mutableListOf<Article>()
        articles.forEach { a->
            a.themes.forEach {
                if (it.id == themeId) {
                    radf.add(a)
                }
            }
        }
        return radf
    }

    /**
     * The mutex makes concurrent first callers share one fetch; later calls return the cached
     * list.
     */
    suspend fun getArticles() : List<Article> = mutex.withLock {
        allArticles?.let { return it }
        val resultSet = getArticlesAsync().await()
        val calendar = Calendar.getInstance()
        // All article dates are moved to the year 2020
        val articles = resultSet.documents.map { Article(it) }.apply { this.forEach {
            calendar.timeInMillis = it.datetimeMillis
            // For example, 15 March 2018 at 10:00 becomes 15 March 2020 at 10:00; sorting happens
            // after this, so the order follows the date within the year.
            calendar.set(Calendar.YEAR, 2020)
            it.datetimeMillis = calendar.timeInMillis
        } }.sortedWith(Comparator { left, right -> left.datetimeMillis.compareTo(right.datetimeMillis) })
        allArticles = articles
        return articles
    }

    /**
     * Returns the first matching article, or null when none has this id.
     */
    suspend fun getArticle(articleId: Long) : Article? {
        val articles = getArticles(mutableListOf(articleId))
        return if (articles.isNotEmpty()) articles[0] else null
    }
}
