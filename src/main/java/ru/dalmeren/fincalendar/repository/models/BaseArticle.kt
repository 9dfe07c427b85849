/*
 * Common shape of Article and OwnArticle, letting both be handled through the same id, category,
 * date, themes and colors.
 */
package ru.dalmeren.fincalendar.repository.models

abstract class BaseArticle {

    abstract val id: Long
    abstract val cat: Category
    abstract val title: String
    abstract val annotation: String
    abstract val datetimeMillis: Long
    abstract val themes: ArrayList<Theme>
    abstract val color: Int
    abstract val bgColor: Int
}
