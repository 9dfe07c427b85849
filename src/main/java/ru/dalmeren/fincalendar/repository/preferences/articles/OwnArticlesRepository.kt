/*
 * Keeps the user's own articles as one JSON array string under a single preference key and parses
 * the whole list again on every read. Each change reads all articles with getArticles, edits the
 * list in memory and writes it all back with saveArticles, replacing what was stored. The date
 * filter, the lookup by id and addArticle, which takes its id from getFreeId, are all built on
 * that full read.
 */
package ru.dalmeren.fincalendar.repository.preferences.articles

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.models.OwnArticle
import ru.dalmeren.fincalendar.repository.models.Theme
import ru.dalmeren.fincalendar.repository.preferences.PreferencesImpl

class OwnArticlesRepository : PreferencesImpl() {
    companion object {
        private const val ARTICLES_KEY = "ARTICLES_KEY"
    }

    fun getArticles(): ArrayList<OwnArticle> {
        val res: ArrayList<OwnArticle> = ArrayList()
        val json: String = getDataStr(ARTICLES_KEY)
        // An absent key reads as an empty string, so an empty list comes back before any parsing.
        if (json.isEmpty()) {
            return res
        }

        // A malformed element or a missing field stops parsing. Articles parsed before it are
        // returned, later ones are dropped, and the error goes only to the debug log.
        try {
            val jArr = JSONArray(json)
            for (i in 0 until jArr.length()) {
                val jArrObj: JSONObject = jArr.getJSONObject(i)

                // темы, привязанные к статье
                val tArrs = ArrayList<Theme>()
                val tJArr: JSONArray = jArrObj.getJSONArray("themes")
                for (j in 0 until tJArr.length()) {
                    val jsonObject = tJArr.getJSONObject(j)

                    tArrs.add(
                            Theme(
                                    jsonObject.getLong("id"),
                                    jsonObject.getString("title")
                            )
                    )
                }

                res.add(
                        OwnArticle(
                                jArrObj.getLong("id"),
                                jArrObj.getString("title"),
                                jArrObj.getString("annotation"),
                                tArrs,
                                jArrObj.getLong("datetimeMillis"),
                                jArrObj.getLong("datetimeMillisEnd"),
                                jArrObj.getLong("notifyTime"),
                                jArrObj.getLong("calendarEventId"),
                                jArrObj.getString("calendarName")
                        )
                )
            }
        } catch (ex: Exception) {
            Log.d("IRON", "OwnArticlesRepository.getArticles() $ex")
        }

        return res
    }

    /**
     * The keys written here must match the ones getArticles reads, or the stored list will stop
     * parsing at the first mismatch.
     */
    fun saveArticles(articles: List<OwnArticle>) {
        // сохранение с перезаписью

        val articlesJsonArr = JSONArray()
        for (article in articles) {
            val articlesJsonTArr = JSONArray()
            for (theme in article.themes) {
                articlesJsonTArr.put(
                        JSONObject()
                                .put("id", theme.id)
                                .put("title", theme.title)
                )
            }

            articlesJsonArr.put(
                    JSONObject()
                            .put("id", article.id)
                            .put("title", article.title)
                            .put("annotation", article.annotation)
                            .put("themes", articlesJsonTArr)
                            .put("datetimeMillis", article.datetimeMillis)
                            .put("datetimeMillisEnd", article.datetimeMillisEnd)
                            .put("notifyTime", article.notifyTime)
                            .put("calendarEventId", article.calendarEventId)
                            .put("calendarName", article.calendarName)
            )
        }

        saveDataStr(
                key = ARTICLES_KEY,
                value = articlesJsonArr.toString()
        )
    }

    /**
     * Both bounds are inclusive and only the start time is compared. An article starting at 10:00
     * is kept for the range 09:00–10:00 even if it ends later. A themeId below zero, such as the
     * default -1, turns off theme filtering.
     */
    fun getArticles(from: Date, to: Date, themeId: Long = -1): ArrayList<OwnArticle> {
        val allArticles = getArticles()
        var filteredArticles = ArrayList<OwnArticle>()

        // фильтруем по дате (календарю) сначала
        for (article in allArticles) {
            if (from.time <= article.datetimeMillis
                    && to.time >= article.datetimeMillis) {
                filteredArticles.add(article)
            }
        }

        // фильтруем по теме
        if (themeId >= 0) {
            var filteredByTagArticles = ArrayList<OwnArticle>()
            for (article in filteredArticles) {
                // An article is added once for each of its themes whose id equals themeId.
                for (theme in article.themes) {
                    if (theme.id == themeId) {
                        filteredByTagArticles.add(article)
                    }
                }
            }

            filteredArticles = filteredByTagArticles
        }

        return filteredArticles
    }

    /**
     * Returns freeId, the id given to the stored entry through cloneWithId. The list is parsed
     * twice, once in getFreeId and once here.
     */
    suspend fun addArticle(article: OwnArticle): Long {
        val freeId = getFreeId()
        val articles = getArticles()
        articles.add(article.cloneWithId(freeId))
        saveArticles(articles)

        return freeId
    }

    /**
     * Matches by id only, so the passed object can be a different instance. Only the first match
     * is removed, and when nothing matches the unchanged list is still written back.
     */
    fun deleteArticle(article: OwnArticle) {
        // удаление и перезапись оставшихся
        val currentArticles = getArticles()
        for (a in currentArticles) {
            if (a.id == article.id) {
                // Removing from the list being iterated works here only because the loop breaks
                // right after. Going on iterating would throw ConcurrentModificationException.
                currentArticles.remove(a)

                break
            }
        }

        saveArticles(currentArticles)
    }

    /**
     * Counts up from the start value one step at a time until no stored article uses the id. With
     * stored ids 1000000000000 and 1000000000001 it returns 1000000000002, and with no articles it
     * returns the start value.
     */
    suspend fun getFreeId(): Long {
        // возвращает свободный id, чтобы не было одинаковых
        // id у напоминаний
        val startCheckFreeIdAfterTS : Long = 1000000000000

        // определяем первый свободный id после startCheckFreeIdAfterTS
        var newId : Long = startCheckFreeIdAfterTS
        val localArticles: MutableList<BaseArticle> = ArrayList()
        localArticles.addAll(getArticles())
        while (true) {
            var found = false

            for (localArticle in localArticles) {
                if (localArticle.id == newId) {
                    found = true
                }
            }

            if (!found) {
                break
            }

            newId += 1 // +1
        }

        return newId
    }

    /**
     * Linear search over a freshly parsed list. It returns null when no article has this id or
     * when parsing failed before reaching it.
     */
    fun getArticle(articleId: Long): OwnArticle? {
        val articles = getArticles()
        for (article in articles) {
            if (article.id == articleId) {
                return article
            }
        }

        return null
    }
}
