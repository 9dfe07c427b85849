/*
 * Loads the user's favorite articles and exposes them to the view, optionally narrowed to one
 * theme. onThemeClick turns a theme title into its id and stores it in the shared
 * SharedThemesData. updateArticles then reads that id and the saved favorite ids, fetches on the
 * IO dispatcher and posts the list on Main. A theme click affects the list only once
 * updateArticles runs again.
 */
package ru.dalmeren.fincalendar.domain.viewModels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalmeren.fincalendar.domain.base.BaseViewModel
import ru.dalmeren.fincalendar.repository.firestore.StoreArticlesRepository
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferences
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl
import ru.dalmeren.fincalendar.repository.themes.ThemesRepository

class FavoriteViewModel : BaseViewModel() {

    private var fetchJob: Job? = null
    private val themesRepository: ThemesRepository = ThemesRepository()

    internal val articlesRepository: StoreArticlesRepository =
        StoreArticlesRepository.inst

    internal val favoritePreferences: FavoritePreferences = FavoritePreferencesImpl()

    val conEmptyVisible: ObservableField<Boolean> = ObservableField(false)
    val favoriteArticles: MutableLiveData<List<Article>> =
        MutableLiveData<List<Article>>()


    fun onThemeClick(title: String) {
        // Stays -1 when no hard theme has this title; updateArticles also falls back to -1 when
        // the shared id is null.
        var themeId = -1L
        for (theme in themesRepository.getHardThemes()) {
            if (theme.title == title) {
                themeId = theme.id
                break
            }
        }
        SharedThemesData.selectedThemeFavoritesId.value = themeId
    }

    fun updateArticles() {
        // Cancelling the earlier fetch keeps a slower, older request from overwriting the list
        // posted by a newer one.
        fetchJob?.cancel()
        fetchJob = launch {
            var articles: List<Article> = ArrayList()
            withContext(Dispatchers.IO) {
                val ids = favoritePreferences.getFavoriteArticles()
                // The empty-state flag is set before the fetch, so it shows even when nothing is
                // loaded.
                conEmptyVisible.set(ids.isEmpty())
                if (ids.isEmpty()) {
                    // With no ids, articles stays the empty list, so the Main step still posts an
                    // empty list and clears any earlier result.
                    return@withContext
                }
                articles = articlesRepository.getArticles(
                    ids,
                    SharedThemesData.selectedThemeFavoritesId.value ?: -1
                )
            }
            // LiveData.value may only be set on the main thread, hence the switch back to Main.
            withContext(Dispatchers.Main) {
                favoriteArticles.value = articles
            }
        }
    }

}
