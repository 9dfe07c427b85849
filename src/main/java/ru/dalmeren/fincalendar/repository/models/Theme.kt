/*
 * Theme with an id, a title and an optional url and image, built directly, from a Firestore map or
 * from JSON.
 */
package ru.dalmeren.fincalendar.repository.models

import org.json.JSONObject

class Theme(
    val id: Long,
    val title: String,
    val url: String = "",
    val image: String = ""
) {

    /**
     * Each key is cast directly, so a missing or wrongly typed value throws instead of falling
     * back to a default.
     */
    constructor(data: Map<*, *>) : this(
        data["id"] as Long,
        data["title"] as String,
        data["url"] as String,
        data["image"] as String
    )

    constructor(json: JSONObject) : this(
        json.getLong("id"),
        json.getString("title"),
        json.getString("url"),
        json.getString("image")
    )

}
