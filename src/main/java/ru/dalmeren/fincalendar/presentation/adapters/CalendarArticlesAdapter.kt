/*
 * Shows BaseArticle items as cards in a RecyclerView and opens the tapped article through the
 * Router. update swaps in a new list and rebinds every row. Each card's width depends on the item
 * count: one card fills the parent, several are 190 times GraphUtils.dp. The card title is the
 * year for an Article and the day and month for an OwnArticle. Touching a card reports scrolling
 * to an optional ScrollListener.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.models.OwnArticle

class CalendarArticlesAdapter : RecyclerView.Adapter<CalendarArticlesAdapter.Holder>() {
    private var articles: List<BaseArticle> = listOf()
    /**
     * Assign this before items are bound, since each bind reads the current value.
     */
    var scrollListener: ScrollListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarArticlesAdapter.Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(inflater, parent)
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: CalendarArticlesAdapter.Holder, position: Int) {
        // itemCount < 2 is true for a list of zero or one items, so a single card stretches full
        // width; with two or more, every card gets the fixed width.
        holder.bind(articles[position], itemCount < 2, scrollListener)
    }

    fun update(articles: List<BaseArticle>) {
        // The caller's list is stored as given; later changes to it show only after another update
        // call.
        this.articles = articles
        notifyDataSetChanged()
    }

    class Holder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_calendar_week_event, parent, false)) {

        fun bind(article: BaseArticle, fullscreen: Boolean, scrollListener: ScrollListener?) {
            itemView.findViewById<CardView>(R.id.bg).setCardBackgroundColor(article.bgColor)
            itemView.findViewById<TextView>(R.id.txtTitle).setTextColor(article.color)

            // The width is set on every bind because a recycled holder can carry the width from a
            // list of a different size.
            val lp = itemView.layoutParams
            lp.width = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT else (190 * GraphUtils.dp).roundToInt()
            itemView.layoutParams = lp

            val title = when (article) {
                is Article -> {
                    article.year.toString()
                }
                is OwnArticle -> {
                    // Formats the timestamp as day.month in the default time zone, for example 5
                    // March becomes "05.03".
                    SimpleDateFormat("dd.MM", Locale("RU", "ru")).format(article.datetimeMillis)
                }
                else -> ""
            }

            itemView.findViewById<TextView>(R.id.txtTitle).text = title
            itemView.findViewById<TextView>(R.id.txtDesc).text = article.title
            itemView.setOnClickListener {
                Router.instance.showArticleFragment(article)
            }

            // The listener always reports true and returns false, so the touch is not consumed and
            // clicks and scrolling still work.
            itemView.setOnTouchListener { v, event ->
                scrollListener?.onScrollTouch(true)
                false
            }
        }
    }

    interface ScrollListener {
        fun onScrollTouch(scrolling: Boolean)
    }
}
