/*
 * Keeps the favourite article ids as one semicolon-separated string under a single preferences
 * key, using the inherited string helpers. Each change reads the whole list, edits it in memory
 * and saves it back, and isFavorite reads the stored string afresh on every call.
 */
package ru.dalmeren.fincalendar.repository.preferences.favorites

import ru.dalmeren.fincalendar.repository.preferences.PreferencesImpl

class FavoritePreferencesImpl: PreferencesImpl(), FavoritePreferences {

    companion object {
        private const val FAVORITES_KEY = "FAVORITES_KEY"
    }

    override fun addFavoriteArticle(id: Long) {
        val articles = getFavoriteArticles()
        // There is no duplicate check, so adding an id twice stores it twice, and
        // removeFavoriteArticle then drops only one copy.
        articles.add(id)
        saveFavoriteArticles(articles)
    }

    override fun removeFavoriteArticle(id: Long) {
        val articles = getFavoriteArticles()
        articles.remove(id)
        saveFavoriteArticles(articles)
    }

    override fun getFavoriteArticles(): ArrayList<Long> {
        val list = ArrayList<Long>()
        val dataStr = getDataStr(FAVORITES_KEY)
        if (dataStr.isEmpty()) {
            return list
        }
        // Ids are stored like "5;12", which reads back as [5, 12]. The empty string is handled
        // above, and a piece that is not a number makes toLong throw.
        for (idStr in dataStr.split(";")) {
            list.add(idStr.toLong())
        }
        return list
    }

    override fun saveFavoriteArticles(favorites: ArrayList<Long>) {
        var idsStr = ""
        for (id in favorites) {
            if (idsStr.isNotEmpty()) {
                idsStr += ";"
            }
            idsStr += id.toString()
        }
        saveDataStr(FAVORITES_KEY, idsStr)

    }

    override fun isFavorite(id: Long): Boolean = getFavoriteArticles().contains(id)
}
