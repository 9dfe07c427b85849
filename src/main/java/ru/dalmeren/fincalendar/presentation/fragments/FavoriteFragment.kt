/*
 * Shows the user's favorite articles in a list, filtered by a row of theme chips. onCreateView
 * binds the activity-scoped FavoriteViewModel. onViewCreated builds the chip row, attaches the
 * adapter and observes two LiveData sources: favoriteArticles feeds the adapter, and a change of
 * SharedThemesData.selectedThemeFavoritesId restyles the chips and asks the view model to reload.
 * A chip click sends its title text to the view model, and highlighting also matches by title. The
 * bottom buttons navigate through Router or open the activity's drawer.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel
import ru.dalmeren.fincalendar.presentation.GraphUtils
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.activities.MainActivity
import ru.dalmeren.fincalendar.presentation.adapters.FavoriteAdapter
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData
import ru.dalmeren.fincalendar.repository.themes.ThemesRepository

class FavoriteFragment : Fragment() {

    private lateinit var viewModel: FavoriteViewModel
    private val themesRepository = ThemesRepository()
    /**
     * Created with the fragment rather than its view, so the same adapter is reattached each time
     * the view is recreated.
     */
    private val favoriteAdapter = FavoriteAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // INITIALIZE DATA BINDING
        val binding =  DataBindingUtil
                .inflate<ViewDataBinding>(inflater, R.layout.fragment_favorites, container, false)

        val owner = activity as AppCompatActivity
        // Activity scope keeps this view model and its article list when the fragment's view is
        // recreated.
        viewModel = ViewModelProvider(owner).get(FavoriteViewModel::class.java)

        binding.setVariable(1, viewModel)
        binding.executePendingBindings()

        // RETURN

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BUILD THEMES

        buildThemes()

        // CONFIGURE LIST

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = favoriteAdapter

        // OBSERVE CHANGES

        viewModel.favoriteArticles.observe(viewLifecycleOwner, Observer {
            favoriteAdapter.update(it)
        })

        // If the LiveData already holds a value, observe delivers it at once. updateArticles can
        // then run here and again from the explicit call below.
        SharedThemesData.selectedThemeFavoritesId.observe(viewLifecycleOwner, Observer {
            updateThemes()
            viewModel.updateArticles()
        })

        // START

        viewModel.updateArticles()

        // INIT VIEWS

        requireView().findViewById<ConstraintLayout>(R.id.btnCalendar).setOnClickListener {
            Router.instance.showCalendarFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnEvents).setOnClickListener {
            Router.instance.showEventsFragment()
        }

        requireView().findViewById<FrameLayout>(R.id.btnSandwich).setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
        }

        requireView().findViewById<FrameLayout>(R.id.imgPlus).setOnClickListener {
            Router.instance.showNewEventFragment()
        }
    }

    /**
     * Adds the 'all' chip before the theme chips. updateThemes highlights child 0 when no chip's
     * title matches the selection.
     */
    private fun buildThemes() {
        val themes = themesRepository.getHardThemes()

        val favoritesAll = resources.getString(R.string.favorite_all)
        addTheme(favoritesAll)

        for (theme in themes) {
            addTheme(theme.title)
        }

        updateThemes()
    }

    private fun addTheme(title: String) {
        // Skips the chip when the fragment is detached.
        val context = context ?: return

        val dp = GraphUtils.dp

        val view = TextView(context).apply {
            text = title
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            gravity = Gravity.CENTER_VERTICAL
            // Sizes are in dp multiplied by GraphUtils.dp. With a factor of 3, the height is 84
            // px, the side padding 60 px and the end margin 21 px.
            setHeight((28 * dp).roundToInt())
            setBackgroundResource(R.drawable.bg_gray_f1f1f1_r7)
            setTextColor(Color.BLACK)
            (20 * dp).roundToInt().let { setPadding(it, 0, it, 0) }
        }

        requireView().findViewById<LinearLayout>(R.id.themesLinear).addView(view)

        // This cast works only after addView, which gives the view default
        // LinearLayout.LayoutParams. Before that call, layoutParams is null.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.marginEnd = (7 * dp).roundToInt()
        view.layoutParams = params

        view.setOnClickListener {
            // Sends the chip's text, so the 'all' chip sends the favorite_all string rather than a
            // theme title.
            viewModel.onThemeClick(view.text.toString())
        }
    }

    private fun updateThemes() {
        val dp = GraphUtils.dp

        // A missing selection becomes -1 before the repository lookup.
        val themeId = SharedThemesData.selectedThemeFavoritesId.value ?: -1
        val currentTheme = themesRepository.getTheme(themeId)

        // Starts at child 0. When there is no theme, or no chip's text equals the theme's title,
        // the first chip is the one highlighted.
        var currentView: View? = requireView().findViewById<LinearLayout>(R.id.themesLinear).getChildAt(0)
        val childCount =  requireView().findViewById<LinearLayout>(R.id.themesLinear).childCount
        for (i in 0 until childCount) {
            val view = requireView().findViewById<LinearLayout>(R.id.themesLinear).getChildAt(i)
            if (view is TextView && view.text.toString() == currentTheme?.title) {
                currentView = view
                break
            }
        }

        for (i in 0 until childCount) {
            val view = requireView().findViewById<LinearLayout>(R.id.themesLinear).getChildAt(i)
            // Each TextView chip is restyled: the selected one purple with white text, the others
            // gray with black text. Padding is set again because changing the background can
            // replace it with the drawable's own padding.
            if (view is TextView) {
                if (view == currentView) {
                    view.setBackgroundResource(R.drawable.bg_purple_54296d_r7)
                    view.setTextColor(Color.WHITE)
                } else {
                    view.setBackgroundResource(R.drawable.bg_gray_f1f1f1_r7)
                    view.setTextColor(Color.BLACK)
                }
                (20 * dp).roundToInt().let { view.setPadding(it, 0, it, 0) }
            }
        }
    }

}
