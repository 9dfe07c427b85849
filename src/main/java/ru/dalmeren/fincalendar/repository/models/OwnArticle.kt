/*
 * Holds a user-created article with its own start and end times, notify time and linked calendar
 * event. Its category is fixed, with slug "own", and its colors are always orange on light yellow.
 */
package ru.dalmeren.fincalendar.repository.models

import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.ColorUtils

class OwnArticle(
    override val id: Long,
    override val title: String,
    override val annotation: String,
    override val themes: ArrayList<Theme>,
    override val datetimeMillis: Long,
    val datetimeMillisEnd: Long,
    val notifyTime: Long,
    val calendarEventId: Long,
    val calendarName: String,
) : BaseArticle() {

    override val cat: Category = Category("\u0412\u0430\u0448\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u0435", "own")

    /**
     * Copies every field except the id. Themes go into a new list, so changing the copy's list
     * leaves this one untouched, though the Theme objects are shared.
     */
    fun cloneWithId(
        id: Long
    ): OwnArticle {
        return OwnArticle(
            id,
            title,
            annotation,
            arrayListOf<Theme>().apply { addAll(themes) },
            datetimeMillis,
            datetimeMillisEnd,
            notifyTime,
            calendarEventId,
            calendarName
        )
    }

    override val color: Int
        get() {
            return ColorUtils.getColorInt(R.color.orange_e85113)
        }

    override val bgColor: Int
        get() {
            return ColorUtils.getColorInt(R.color.yellow_light_f7f3e9)
        }

}
