/*
 * Builds an article from a Firestore document snapshot, reading each field by name. An absent
 * field falls back to zero, an empty string or an empty list. The date string, expected as
 * year-month-day joined by dashes, is turned into epoch milliseconds and a year. The category slug
 * then picks the text and background colors.
 */
package ru.dalmeren.fincalendar.repository.models

import com.google.firebase.firestore.DocumentSnapshot
import java.util.Calendar
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.ColorUtils

class Article(data: DocumentSnapshot) : BaseArticle() {

    override val id: Long =
        data.getLong("id") ?: 0

    override val title: String =
        data.getString("title") ?: ""

    val image: String =
        data.getString("image") ?: ""

    override val annotation: String =
        data.getString("annotation") ?: ""

    val datetimeStr: String =
        data.getString("datetime") ?: ""

    /**
     * For "2021-03-15" the calendar is set to 15 March 2021; hour, minute and second are never
     * reset, so they keep the current time of day.
     */
    override var datetimeMillis: Long =
        getDatetimeInMills(datetimeStr)

    var year: Int =
        getYear(datetimeStr)

    override val themes: ArrayList<Theme> = arrayListOf()
    override val cat: Category
    val content: ArrayList<*>?
    val similar: List<Long>
    val url: String =
        data.getString("url") ?: ""

    init {
        val themesObj = data.get("themes")
        // Entries that are not maps are skipped rather than failing.
        if (themesObj is ArrayList<*>) {
            themesObj.forEach {
                if (it is Map<*, *>) {
                    themes.add(Theme(it))
                }
            }
        }

        // A missing cat map gives a Category whose title and slug are the string "null".
        cat = Category(data.get("cat") as Map<*, *>?)
        content = data.get("content") as ArrayList<*>?
        val similarObj = data.get("similar") as ArrayList<*>?
        similar = similarObj?.let {
            // Every entry must be a Long or the cast throws; a missing field gives an empty list.
            similarObj.map { it as Long }.toList()
        } ?: listOf()
    }

    private fun getDatetimeInMills(datetime: String): Long {
        if (datetime.isEmpty()) return 0
        val arr = datetime.split("-")
        // Anything other than exactly three dash-separated parts yields 0, and a non-numeric part
        // makes toInt throw.
        if (arr.size != 3) return 0
        val year = arr[0].toInt()
        // Calendar months are zero-based, so "03" becomes 2.
        val month = arr[1].toInt() - 1
        val day = arr[2].toInt()
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)
        return cal.timeInMillis
    }

    private fun getYear(datetime: String): Int {
        if (datetime.isEmpty()) return 0
        val arr = datetime.split("-")
        if (arr.size != 3) return 0
        return arr[0].toInt()
    }

    override val color: Int
        get() {
            // Any slug other than personal or history falls through to the orange default.
            val resColor = when (cat.slug) {
                "personal" -> R.color.blue_55c4e5
                "history" -> R.color.yellow_f4ca79
                else -> R.color.orange_e85113
            }
            return ColorUtils.getColorInt(resColor)
        }

    override val bgColor: Int
        get() {
            val resColor = when (cat.slug) {
                "personal" -> R.color.blue_light_eef6fa
                "history" -> R.color.yellow_light_f7f3e9
                else -> R.color.white_ffffff
            }
            return ColorUtils.getColorInt(resColor)
        }

}
