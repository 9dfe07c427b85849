/*
 * Shows an article as a vertical list of typed blocks. update replaces the whole block list, and
 * getItemViewType maps each block's class to an int type. onCreateViewHolder turns that type into
 * a holder that inflates its own layout, and onBindViewHolder casts the block at the position back
 * to the class that holder expects. The three mappings must agree, or a cast throws
 * ClassCastException. Blocks of any other class get an empty view and are never bound. The
 * similar-articles holder loads its data on Dispatchers.IO and fills a nested horizontal list on
 * the main thread.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.StringUtils
import ru.dalmeren.fincalendar.repository.ArticlesRepository

class ArticleAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region data
    private var blocks = ArrayList<ArticleViewModel.Block>()
    // endregion

    // region update
    fun update(blocks: ArrayList<ArticleViewModel.Block>) {
        // The caller's list is kept by reference, so later changes the caller makes to it reach
        // the adapter without any notification.
        this.blocks = blocks
        // Every visible row is rebound, because there is no per-item diff.
        notifyDataSetChanged()
    }
    // endregion

    // region adapter
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is whatever getItemViewType returned; TYPE_EMPTY and any unknown value fall
        // through to EmptyHolder.
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(inflater, parent)
            TYPE_IMAGE -> ImageHolder(inflater, parent)
            TYPE_H2 -> H2Holder(inflater, parent)
            TYPE_P -> PHolder(inflater, parent)
            TYPE_QUOTE -> QuoteHolder(inflater, parent)
            TYPE_ANOTHER -> AnotherHolder(inflater, parent)
            else -> EmptyHolder(inflater, parent)
        }
    }

    /**
     * The checks run top to bottom and the first class that matches picks the type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            blocks[position] is ArticleViewModel.HeaderBlock -> TYPE_HEADER
            blocks[position] is ArticleViewModel.ImageBlock -> TYPE_IMAGE
            blocks[position] is ArticleViewModel.H2Block -> TYPE_H2
            blocks[position] is ArticleViewModel.PBlock -> TYPE_P
            blocks[position] is ArticleViewModel.QuoteBlock -> TYPE_QUOTE
            blocks[position] is ArticleViewModel.AnotherBlock -> TYPE_ANOTHER
            else -> TYPE_EMPTY
        }
    }

    override fun getItemCount(): Int {
        return blocks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // EmptyHolder has no branch, so it is left unbound. Each cast holds because the type for
        // this position was chosen from the same block's class.
        when (holder) {
            is HeaderHolder -> holder.bind(blocks[position] as ArticleViewModel.HeaderBlock)
            is ImageHolder -> holder.bind(blocks[position] as ArticleViewModel.ImageBlock)
            is H2Holder -> holder.bind(blocks[position] as ArticleViewModel.H2Block)
            is PHolder -> holder.bind(blocks[position] as ArticleViewModel.PBlock)
            is QuoteHolder -> holder.bind(blocks[position] as ArticleViewModel.QuoteBlock)
            is AnotherHolder -> holder.bind(blocks[position] as ArticleViewModel.AnotherBlock)
        }
    }
    // endregion

    // region holder
    class HeaderHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_header, parent, false)) {

        /**
         * Multiplier from dp to pixels; for example, 28f * dp is rounded to the tag height in
         * pixels.
         */
        private val dp = GraphUtils.dp

        /**
         * Fills four things: tag views for the themes, the formatted date, the title prefixed by
         * the year, and the annotation. The title's first six characters are colored with
         * header.color; for a four-digit year that covers the year, the space and the bar.
         */
        fun bind(header: ArticleViewModel.HeaderBlock) {
            // Theme
            itemView.findViewById<LinearLayout>(R.id.linearTags).removeAllViews()
            // The tags were cleared just above because holders are reused; without that, tags from
            // earlier articles would pile up. Each theme becomes a white TextView 28dp high with
            // 20dp side padding.
            for (theme in header.themes) {
                val text = TextView(itemView.context)
                text.text = theme.title
                text.typeface = ResourcesCompat.getFont(
                    itemView.context,
                    R.font.roboto_medium
                )
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                text.gravity = Gravity.CENTER_VERTICAL
                text.height = (28f * dp).roundToInt()
                text.setBackgroundResource(R.drawable.bg_purple_54296d_r7)
                text.setTextColor(Color.WHITE)
                text.setPadding((20f * dp).roundToInt(), 0, (20f * dp).roundToInt(), 0)

                // The view is added before its margins are set, because a TextView built in code
                // has no layout params until its parent assigns some in addView.
                itemView.findViewById<LinearLayout>(R.id.linearTags).addView(text)
                val lp = text.layoutParams
                // The params are LinearLayout.LayoutParams because linearTags is a LinearLayout,
                // which gives each 7dp of space to its right.
                if (lp is LinearLayout.LayoutParams) {
                    lp.setMargins(
                        0,
                        0,
                        (7f * dp).roundToInt(),
                        0
                    )
                    // Assigning the params back makes the new margin take effect.
                    text.layoutParams = lp
                }
            }

            // Date
            val calendar = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, so the shown day depends on the
            // device's zone.
            calendar.timeInMillis = header.datetimeMillis
            // Builds "day month, weekday". MONTH is zero-based and DAY_OF_WEEK runs from Sunday =
            // 1; both go to StringUtils as is, and the month name is lowercased in the Russian
            // locale.
            val datetimeStr = "${calendar.get(Calendar.DATE)} ${
                StringUtils.getMonthStr(
                    calendar.get(Calendar.MONTH),
                    true
                ).toLowerCase(Locale("RU", "ru"))
            }, ${StringUtils.getDayOfWeekStr(calendar.get(Calendar.DAY_OF_WEEK), true)}"
            // The date is set on every bind, so a reused holder shows no stale value.
            itemView.findViewById<TextView>(R.id.txtDate).text = datetimeStr

            // Year and title, the first characters colored
            itemView.findViewById<TextView>(R.id.txtTitle).setText(
                header.year.toString() + " | " + header.title,
                TextView.BufferType.SPANNABLE
            )
            (itemView.findViewById<TextView>(R.id.txtTitle).text as Spannable).setSpan(
                ForegroundColorSpan(
                    header.color
                ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Desc
            itemView.findViewById<TextView>(R.id.txtDesc).text = header.annotation
        }
    }

    class ImageHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_image, parent, false)) {

        fun bind(image: ArticleViewModel.ImageBlock) {
            // Glide loads the image asynchronously into the ImageView, and the request is tied to
            // the lifecycle of the given context.
            Glide.with(itemView.context)
                .load(image.image)
                .into(itemView.findViewById<ImageView>(R.id.img))
            // An empty title hides the caption so it leaves no blank gap. Visibility is set on
            // every bind because a reused holder may have hidden it before.
            itemView.findViewById<TextView>(R.id.txtCaption).visibility =
                if (image.title.isEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.txtCaption).text = image.title
        }
    }

    class H2Holder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_h2, parent, false)) {

        fun bind(h2: ArticleViewModel.H2Block) {
            itemView.findViewById<TextView>(R.id.txt).text = h2.value
        }

    }

    class PHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_p, parent, false)) {

        init {
            // Set once, since the movement method stays across binds; without it, links in the
            // HTML would not respond to taps.
            itemView.findViewById<TextView>(R.id.txt).movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(p: ArticleViewModel.PBlock) {
            // StringUtils.makeLinksClickable runs on the raw value before Html.fromHtml parses it
            // into styled text.
            itemView.findViewById<TextView>(R.id.txt).text = Html.fromHtml(StringUtils.makeLinksClickable(p.value))
        }

    }

    class QuoteHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_quote, parent, false)) {

        fun bind(quote: ArticleViewModel.QuoteBlock) {
            itemView.findViewById<TextView>(R.id.txtText).text = quote.text
            itemView.findViewById<TextView>(R.id.txtName).text = quote.author
            // The avatar is loaded the same way as ImageHolder's image.
            Glide.with(itemView.context)
                .load(quote.image)
                .into(itemView.findViewById<ImageView>(R.id.imgAvatar))
        }

    }

    class AnotherHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_article_another, parent, false)), CoroutineScope {
        /**
         * The context holds no Job, so launched coroutines have no parent here; only
         * loadJob.cancel stops an earlier load.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.Main

        /**
         * Each AnotherHolder builds its own repository.
         */
        val articlesRepository = ArticlesRepository()

        // The load of the block bound before, cancelled on a new bind so it cannot land after it.
        private var loadJob: Job? = null

        fun bind(another: ArticleViewModel.AnotherBlock) {
            loadJob?.cancel()
            // launch starts on Dispatchers.Main, the holder's context, so everything after
            // withContext touches views on the main thread.
            loadJob = launch {
                // Similar articles are loaded off the main thread
                val articles = withContext(Dispatchers.IO) {
                    // If the job is cancelled while this runs, withContext throws on return, and
                    // the list is never filled with a stale result.
                    articlesRepository.getArticles(another.similar)
                }

                // A new layout manager and adapter are created on every completed load rather than
                // reused.
                val manager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                itemView.findViewById<RecyclerView>(R.id.recyclerAnother).layoutManager = manager

                val adapter = CalendarArticlesAdapter()
                itemView.findViewById<RecyclerView>(R.id.recyclerAnother).adapter = adapter
                adapter.update(articles)
            }
        }

    }

    /**
     * A bare View with no content, used for blocks of classes getItemViewType does not recognise.
     */
    class EmptyHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        View(parent.context))
    // endregion

    // region constants
    companion object {
        /**
         * These ints link getItemViewType to onCreateViewHolder, so each must be distinct.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_IMAGE = 1
        private const val TYPE_H2 = 2
        private const val TYPE_P = 3
        private const val TYPE_QUOTE = 4
        private const val TYPE_ANOTHER = 5
        private const val TYPE_EMPTY = 6
    }
    // endregion

}
