/*
 * Category title and slug; the map constructor turns missing keys or a null map into "null".
 */
package ru.dalmeren.fincalendar.repository.models

class Category(val title: String, val slug: String) {

    constructor(data: Map<*, *>?) : this(
        data?.get("title").toString(),
        data?.get("slug").toString()
    )

}
