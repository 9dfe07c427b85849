/*
 * Draws a month calendar as a 6×7 grid of day cells under a weekday header, with day numbers, a
 * highlight on the selected day and coloured dots for the articles that fall on each day. setTime
 * has to run first: it fixes the displayed month and builds the 42 dates that setArticles sorts
 * articles into by index. onDraw, drawCell and the touch handling all address a cell by the same
 * index, row * 7 + column. A press that goes down and comes up on one cell selects that cell's
 * date and passes the day's articles to the Listener.
 */
package ru.dalmeren.fincalendar.presentation.customViews

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor

import ru.dalmeren.fincalendar.CalendarUtils
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.repository.models.BaseArticle

class CalendarMonthDrawView : View, View.OnTouchListener {

    interface Listener {
        /**
         * time is the millis of the tapped cell's Date, and articles is that cell's own list from
         * distribArts, passed as is.
         */
        fun onDayClick(time: Long, articles: ArrayList<BaseArticle>)
    }

    private val headerHeight = getDimension(R.dimen.calendar_header_height)
    private val cellDayMarginTop = getDimension(R.dimen.calendar_cell_day_margin_top)
    private val bgRadius = getDimension(R.dimen.calendar_bg_radius)
    private val dotsY = getDimension(R.dimen.calendar_dots_y)
    private val dotsRadius = getDimension(R.dimen.calendar_dots_radius)
    private val dotsMargin = getDimension(R.dimen.calendar_dots_margin)

    private val dayWeekFontSize = getDimension(R.dimen.calendar_day_week_font_size)
    private val dayMonthFontSize = getDimension(R.dimen.calendar_day_month_font_size)

    /**
     * Density is read from the system display metrics, not from the view's context; it only sets
     * the 1dp stroke of the grid lines.
     */
    private val dp = Resources.getSystem().displayMetrics.density
    private val locale = Locale("RU", "ru")

    /**
     * Holds a zero-based Calendar.MONTH value; cells whose date falls in another month get grey
     * text and grey dots.
     */
    private var month = 0
    private val linesPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayWeekTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayMonthTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayWeekTextBounds = Rect()
    /**
     * Empty until setTime runs, then exactly 42 entries; onDraw draws nothing while it is empty.
     */
    private var dates = ArrayList<Date>()
    /**
     * One list per cell, kept in step with dates by index. An article whose day is not on the grid
     * lands in no list.
     */
    private var distribArts = ArrayList<ArrayList<BaseArticle>>()
    private var selectedDate: Date? = null
    /**
     * (-1, -1) means there is no active press; onTouch turns down later events until an
     * ACTION_DOWN records a cell.
     */
    private var touchDownCell = Point(-1, -1)

    var listener: Listener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        linesPaint.color = getColor(R.color.gray_f1f1f1)
        linesPaint.strokeWidth = dp * 1

        dayWeekTextPaint.typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
        dayWeekTextPaint.textSize = dayWeekFontSize
        dayWeekTextPaint.color = getColor(R.color.gray_c7c7c7)
        // The bounds of one two-letter sample are measured once. onDraw then places every weekday
        // label using this sample's width, not the label's own width.
        dayWeekTextPaint.getTextBounds("ПН", 0, 2, dayWeekTextBounds)

        dayMonthTextPaint.typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
        dayMonthTextPaint.textSize = dayMonthFontSize

        bgSelectedPaint.style = Paint.Style.FILL
        bgSelectedPaint.color = getColor(R.color.purple_54296d)

        dotsPaint.style = Paint.Style.FILL

        setOnTouchListener(this)
    }

    fun setTime(time: Long) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        // The month is stored before the grid is built so that drawCell can tell leading and
        // trailing days from days of this month.
        month = cal.get(Calendar.MONTH)

        buildMonth(time)

        // post puts the redraw on the view's message queue instead of calling invalidate directly.
        post {
            invalidate()
        }
    }

    private fun buildMonth(time: Long) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal.set(Calendar.DAY_OF_MONTH, 1)
        // Setting day 1, then the Monday of its week, moves back to the Monday of the week holding
        // the 1st, so leading cells can belong to the previous month.
        cal.timeInMillis = CalendarUtils.getWeekBeginTime(cal.timeInMillis)

        val dates = ArrayList<Date>()
        // 42 dates fill the 6×7 grid drawn in onDraw; cell index = row * 7 + column.
        for (i in 0..41) {
            val date = Date(cal.timeInMillis)
            dates.add(date)

            // Calendar.add carries into month and year, so 31 December plus one day gives 1
            // January of the next year.
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }

        // The list is replaced as a whole, so distribArts stays indexed against the old dates
        // until setArticles runs again.
        this.dates = dates
    }

    fun setArticles(articles: List<BaseArticle>) {
        distribArts = ArrayList()
        for (i in 0..41) {
            distribArts.add(ArrayList())
        }

        // Each article is checked against all 42 dates, so n articles cost 42 × n day comparisons.
        for (article in articles) {
            val articleTime = article.datetimeMillis
            var i = 0
            dates.forEach {
                if (CalendarUtils.isSameDayTime(articleTime, it.time)) {
                    distribArts[i].add(article)
                }

                i++
            }
        }

        post {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null || dates.isEmpty()) {
            return
        }

        // Вертикальные линии
        for (i in 1..6) {
            // i runs from 1 to 6, so only the six inner column lines are drawn; the outer edges
            // are the view's own borders.
            canvas.drawLine(
                getColumnX(i),
                0f,
                getColumnX(i),
                height.toFloat(),
                linesPaint
            )
        }

        // Горизонтальные линии
        for (i in 0..5) {
            // The line for row 0 sits at headerHeight and separates the header from the grid.
            canvas.drawLine(
                0f,
                getRowY(i),
                width.toFloat(),
                getRowY(i),
                linesPaint
            )
        }

        // Подписи дней недели
        for (i in 0..6) {
            val dayText = StringUtils.getDayOfWeekStr(i, shortForm = true)
                .uppercase(locale)
            // The baseline y is headerHeight / 2 - top / 2, and top is negative. With header 60
            // and top -20 the baseline is at 40.
            canvas.drawText(
                dayText,
                getColumnX(i) + getColumnWidth() / 2 - dayWeekTextBounds.left - dayWeekTextBounds.right / 2,
                headerHeight / 2 - dayWeekTextBounds.top / 2,
                dayWeekTextPaint
            )
        }

        // Числа и точки
        var position = 0
        // position counts in row-major order, the same order buildMonth used to fill dates.
        for (row in 0..5) {
            for (col in 0..6) {
                drawCell(canvas, col, row, position++)
            }
        }
    }

    private fun drawCell(canvas: Canvas, col: Int, row: Int, position: Int) {
        val x = getColumnX(col)
        val y = getRowY(row)

        val cal = Calendar.getInstance()
        cal.timeInMillis = dates[position].time
        val isCurrentMonth = cal.get(Calendar.MONTH) == this.month
        val isSelected = selectedDate != null && CalendarUtils.isSameDayTime(
            cal.timeInMillis,
            selectedDate!!.time
        )
        val dayNum = SimpleDateFormat("d", Locale("RU", "ru")).format(dates[position])

        // Цвет даты
        dayMonthTextPaint.color = if (isSelected) {
            getColor(R.color.white_ffffff)
        } else {
            if (isCurrentMonth) {
                getColor(R.color.black_000000)
            } else {
                getColor(R.color.gray_c7c7c7)
            }
        }

        // Подложка для выбранной даты
        if (isSelected) {
            // The background is drawn before the number so the number stays on top of it.
            drawSelectedBg(canvas, x, y)
        }

        val dateTextBounds = Rect()
        dayMonthTextPaint.getTextBounds(dayNum, 0, dayNum.length, dateTextBounds)
        canvas.drawText(
            dayNum,
            x + getColumnWidth() / 2 - dateTextBounds.left - dateTextBounds.right / 2,
            y + cellDayMarginTop - dateTextBounds.top,
            dayMonthTextPaint
        )

        // Точки
        if (distribArts.size > position) {
            // distribArts stays empty until setArticles runs, so until then cells show no dots.
            drawDots(canvas, x, y, isCurrentMonth, distribArts[position])
        }
    }

    private fun drawSelectedBg(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRoundRect(x, y, x + getColumnWidth(), y + getRowHeight(), bgRadius, bgRadius, bgSelectedPaint)
    }

    private fun drawDots(canvas: Canvas, x: Float, y: Float, isCurrentMonth: Boolean, articles: ArrayList<BaseArticle>) {
        val colors = ArrayList<Int>()
        articles.forEach {
            colors.add(it.color)
        }
        // Colours are sorted by their int value, so the dot order does not depend on the order of
        // the articles.
        colors.sort()

        // The dot row is centred in the cell. Its width is n*(2r+m) - m. With r 3, m 2, n 3 the
        // width is 22; for a column centre of 50 the dot centres are 42, 50 and 58.
        val firstX = x + getColumnWidth() / 2 - (colors.size * (dotsRadius * 2 + dotsMargin) - dotsMargin) / 2 + dotsRadius

        for ((i, color) in colors.withIndex()) {
            // In cells from another month every dot is grey, whatever the article's colour.
            dotsPaint.color = if (isCurrentMonth) color else getColor(R.color.gray_c7c7c7)
            canvas.drawCircle(
                firstX + i * (dotsRadius * 2 + dotsMargin),
                y + dotsY,
                dotsRadius,
                dotsPaint
            )
        }
    }

    private fun getColumnWidth() = (width / 7.0f)
    /**
     * Six rows share the height below the header. E.g. height 660, header 60: rows of 100.
     */
    private fun getRowHeight() = ((height - headerHeight) / 6)
    private fun getColumnX(column: Int) = getColumnWidth() * column
    private fun getRowY(row: Int) = headerHeight + getRowHeight() * row
    private fun getDimension(id: Int) = context.resources.getDimension(id)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val column = (event.x / getColumnWidth()).toInt()
        // The row uses floor so that a touch in the header maps to a negative row: -0.5 becomes
        // -1, where toInt would give 0. getDateByCell then rejects the negative row.
        val row = floor((event.y - headerHeight) / getRowHeight()).toInt()

        // Returning true on down claims the gesture, so the later move and up events reach this
        // listener.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownCell = Point(column, row)
            invalidate()
            return true
        } else if (touchDownCell.x < 0) {
            return false
        }

        // The click uses the cell under the release point. A move into another cell has already
        // reset touchDownCell, so that release is turned down above.
        if (event.action == MotionEvent.ACTION_UP) {
            onCellClick(column, row)
            return true
        }

        // A cancel, or a move out of the cell that was pressed, drops the press; the events after
        // it then return false.
        if (event.action == MotionEvent.ACTION_CANCEL
            || (column != touchDownCell.x || row != touchDownCell.y)
        ) {
            touchDownCell = Point(-1, -1)
            invalidate()
            return false
        }

        return false
    }

    private fun onCellClick(column: Int, row: Int) {
        // A touch outside the grid gives null, and nothing is selected or reported.
        val date = getDateByCell(column, row) ?: return
        setSelectedDate(date)
        // indexOf finds the first Date equal to the tapped one, which is that cell's position in
        // dates.
        val i = dates.indexOf(date)
        // Without setArticles, distribArts is empty: the day is still highlighted, but the
        // listener is not called.
        if (distribArts.size > i) {
            listener?.onDayClick(date.time, distribArts[i])
        }
    }

    /**
     * Returns null when row or column lies outside the loop ranges, or no month has been set yet.
     */
    private fun getDateByCell(column: Int, row: Int): Date? {
        var i = 0
        for (r in 0..5) {
            for (c in 0..6) {
                if (r == row && c == column) {
                    // getOrNull returns null while dates is still empty.
                    return dates.getOrNull(i)
                }
                i++
            }
        }
        return null
    }

    private fun setSelectedDate(date: Date?) {
        selectedDate = date
        invalidate()
    }

    /**
     * Removes the highlight without calling the listener.
     */
    fun clearSelectedDate() {
        setSelectedDate(null)
    }

    private fun getColor(id: Int) = ContextCompat.getColor(context, id)
}
