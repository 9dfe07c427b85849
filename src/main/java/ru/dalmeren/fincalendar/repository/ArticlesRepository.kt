/*
 * Merges the articles from StoreArticlesRepository and OwnArticlesRepository into one list.
 */
package ru.dalmeren.fincalendar.repository

import java.util.Date
import ru.dalmeren.fincalendar.repository.firestore.StoreArticlesRepository
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository

class ArticlesRepository {
    val storeArticlesRepository = StoreArticlesRepository.inst
    val ownArticlesRepository = OwnArticlesRepository()

    /**
     * Store articles come first, then own ones, for the same date range and theme. Duplicates
     * between the two sources are kept.
     */
    suspend fun getArticles(from: Date, to: Date, themeId: Long = -1): List<BaseArticle> {
        val articles = ArrayList<BaseArticle>()

        articles.addAll(storeArticlesRepository.getArticles(from, to, themeId))
        articles.addAll(ownArticlesRepository.getArticles(from, to, themeId))

        return articles
    }

    /**
     * Lookup by ids reads only the store source, so own articles never appear in this result.
     */
    suspend fun getArticles(ids: List<Long>, themeId: Long = -1): List<BaseArticle> {
        val articles = ArrayList<BaseArticle>()
        articles.addAll(storeArticlesRepository.getArticles(ids.toMutableList(), themeId))
        return articles
    }
}
