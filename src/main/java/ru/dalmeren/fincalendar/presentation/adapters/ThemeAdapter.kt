/*
 * Shows a list of themes, the fixed ones from ThemesRepository followed by one entry for each tag
 * from TagsRepository, and highlights the selected one. A click only reports the theme id to
 * listener; the highlight changes when setThemeSelected is called, which redraws every row.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.item_theme.view.*
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.ColorUtils
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.repository.models.Theme
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository
import ru.dalmeren.fincalendar.repository.themes.ThemesRepository

class ThemeAdapter : RecyclerView.Adapter<ThemeAdapter.Holder>() {

    /**
     * Must be a mutable list, because init appends the tag-based themes to it.
     */
    private val themes = ThemesRepository().getHardThemes()
    /**
     * Holds -1 until setThemeSelected is first called, so no row is highlighted unless a theme has
     * that id.
     */
    private var selectedId = -1L
    var listener: Listener? = null

    init {
        for (tag in TagsRepository().getTags()) {
            themes.add(Theme(tag.id, tag.title))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount() = themes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val theme = themes[position]
        holder.bind(theme, theme.id == selectedId)
        holder.itemView.setOnClickListener {
            listener?.onThemeClick(theme.id)
        }
    }

    fun setThemeSelected(selectedId: Long) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }


    class Holder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_theme, parent, false)) {

        private val dp = GraphUtils.dp

        fun bind(theme: Theme, selected: Boolean) {
            itemView.txtTitle.text = theme.title

            // The icon is looked up by resource name, e.g. theme id 3 looks for "ic_theme_3".
            val drawableName = "ic_theme_" + theme.id
            itemView.img.setImageDrawable(GraphUtils.getDrawableByName(drawableName))

            val bgColor = if (selected) R.color.orange_e85113
                            else R.color.purple_54296d
            itemView.bg.setCardBackgroundColor(ColorUtils.getColorInt(bgColor))
            // A selected card gets the orange color and no elevation, and its top margin grows
            // from 16 to 18 (each multiplied by dp and rounded), so it sits slightly lower than
            // the unselected cards.
            itemView.bg.elevation = if (selected) 0f else 5f * dp
            val params = itemView.bg.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, ((if (selected) 18 else 16) * dp).roundToInt(), 0 , 0)
            itemView.bg.layoutParams = params
        }

    }

    interface Listener {
        fun onThemeClick(id: Long)
    }
}
