/*
 * Contract for storing favourite article ids: add, remove, check, and read or replace the whole
 * list.
 */
package ru.dalmeren.fincalendar.repository.preferences.favorites

interface FavoritePreferences {
    fun addFavoriteArticle(id: Long)
    fun removeFavoriteArticle(id: Long)
    fun getFavoriteArticles(): ArrayList<Long>
    fun saveFavoriteArticles(favorites: ArrayList<Long>)
    fun isFavorite(id: Long): Boolean
}
