/*
 * Binds BaseArticle items to day-list rows, each with an optional picture, a coloured date prefix
 * before the article title, joined themes and a category. Only Article items load an image through
 * Glide; all others clear the view, since holders are reused. The prefix is the year for an
 * Article and the day and month for an OwnArticle, and it is coloured with article.color. Tapping
 * a row opens the article through the Router. update replaces the whole list and rebinds every
 * row.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Locale
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.models.OwnArticle

class CalendarDayArticlessAdapter : RecyclerView.Adapter<CalendarDayArticlessAdapter.Holder>() {
    private var articles: List<BaseArticle> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayArticlessAdapter.Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(inflater, parent)
    }

    override fun getItemCount(): Int = articles.size

    override fun onBindViewHolder(holder: CalendarDayArticlessAdapter.Holder, position: Int) {
        holder.bind(articles[position])
    }

    fun update(articles: List<BaseArticle>) {
        // The list is kept by reference, so changes to it appear only after a new update call.
        this.articles = articles
        notifyDataSetChanged()
    }

    class Holder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_calendar_day_event, parent, false)) {

        fun bind(article: BaseArticle) {
            if (article is Article) {
                // Glide loads the article image asynchronously into the row's image view, tied to
                // the view's context.
                Glide.with(itemView.context)
                    .load(article.image)
                    .into(itemView.findViewById<ImageView>(R.id.img))
            } else {
                // A pending load is cancelled and the image cleared for non-Article items so a
                // recycled holder does not keep or later get the previous article's picture.
                Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.img))
                itemView.findViewById<ImageView>(R.id.img).setImageDrawable(null)
            }

            val title = when (article) {
                is Article -> {
                    article.year.toString()
                }
                is OwnArticle -> {
                    // For example, a timestamp on 5 March in the default time zone becomes
                    // "05.03".
                    SimpleDateFormat("dd.MM", Locale("RU", "ru")).format(article.datetimeMillis)
                }
                else -> ""
            }

            // For an Article from 1998 titled "Crisis" this gives "1998 | Crisis"; for a type in
            // the else branch the prefix is empty, giving " | Crisis".
            val desc = "$title | ${article.title}"

            // The SPANNABLE buffer type makes getText return a Spannable that can be styled in
            // place.
            itemView.findViewById<TextView>(R.id.txtDesc).setText(desc, TextView.BufferType.SPANNABLE)
            val span = itemView.findViewById<TextView>(R.id.txtDesc).getText() as Spannable
            // The span covers the prefix plus " |": for "1998 | Crisis" that is 4 + 2 = 6
            // characters, "1998 |", leaving the following space and title uncoloured.
            span.setSpan(ForegroundColorSpan(article.color), 0, title.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            var themes = ""

            // A separator is added only once text exists, so themes A and B give "A, B" with no
            // trailing comma.
            for (t in article.themes) {
                if (themes != "") themes += ", "
                themes += t.title
            }

            itemView.findViewById<TextView>(R.id.txtTheme).text = themes
            // With no themes the line is hidden entirely rather than shown empty.
            itemView.findViewById<TextView>(R.id.txtTheme).visibility = if (themes == "") View.GONE else View.VISIBLE

            // A null category leaves the text empty, but the view stays visible.
            itemView.findViewById<TextView>(R.id.txtCategory).text = article.cat?.title ?: ""
            itemView.findViewById<TextView>(R.id.txtCategory).setTextColor(article.color)
            itemView.setOnClickListener {
                Router.instance.showArticleFragment(article)
            }
        }
    }
}
