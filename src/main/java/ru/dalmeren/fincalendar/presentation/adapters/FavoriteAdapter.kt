/*
 * Shows favorite articles as cards, each with a short date label, the article title and the
 * article's own colors. update replaces the whole list and redraws every row, and tapping a card
 * opens its article through the Router.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.item_favorite.view.*
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.models.OwnArticle

class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.Holder>() {

    /**
     * Empty until update is first called, so the list shows no rows at first.
     */
    private var articles = listOf<BaseArticle>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(articles[position])
    }

    fun update(articles: List<BaseArticle>) {
        this.articles = articles
        notifyDataSetChanged()
    }

    class Holder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_favorite, parent, false)) {

        fun bind(article: BaseArticle) {
            // Stays empty for any BaseArticle that is neither an Article nor an OwnArticle, so
            // such cards show a blank label.
            var str = ""
            if (article is Article) {
                str = article.year.toString()
            } else if (article is OwnArticle) {
                // Shows day and month only, e.g. a time on 5 March formats as "05.03", and drops
                // the year and the time of day.
                str = SimpleDateFormat("dd.MM", Locale("RU", "ru")).format(article.datetimeMillis)
            }

            itemView.txtTitle.text = str
            itemView.txtDesc.text = article.title
            itemView.txtTitle.setTextColor(article.color)
            itemView.bg.setCardBackgroundColor(article.bgColor)
            itemView.setOnClickListener {
                Router.instance.showArticleFragment(article)
            }
        }

    }
}
