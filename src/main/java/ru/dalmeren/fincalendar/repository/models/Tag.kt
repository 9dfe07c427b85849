/*
 * Selectable tag; cloneWithId copies the title under a new id and always clears selected.
 */
package ru.dalmeren.fincalendar.repository.models

data class Tag(
    val id: Long,
    val title: String,
    var selected: Boolean = false
) {
    fun cloneWithId(id: Long): Tag {
        return Tag(id, title, false)
    }
}
