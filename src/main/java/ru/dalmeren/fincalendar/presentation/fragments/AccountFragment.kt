/*
 * Shows how much user data is kept on the device: the counts of own articles, favourite articles
 * and tags. Each count is read from a new repository instance and formatted into its own string
 * resource. The counts are read once in onViewCreated, so they stay as they were until the view is
 * created again.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.base.BaseFragment
import ru.dalmeren.fincalendar.repository.preferences.articles.OwnArticlesRepository
import ru.dalmeren.fincalendar.repository.preferences.favorites.FavoritePreferencesImpl
import ru.dalmeren.fincalendar.repository.preferences.tags.TagsRepository

/**
 * Данные аккаунта: то, что приложение хранит о пользователе на устройстве (свои события,
 * избранное, свои теги).
 */
class AccountFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each repository list is only counted, so an empty store shows as 0 through the same
        // resource.
        view.findViewById<TextView>(R.id.txtEvents).text =
            getString(R.string.account_events, OwnArticlesRepository().getArticles().size)
        view.findViewById<TextView>(R.id.txtFavorites).text =
            getString(R.string.account_favorites, FavoritePreferencesImpl().getFavoriteArticles().size)
        view.findViewById<TextView>(R.id.txtTags).text =
            getString(R.string.account_tags, TagsRepository().getTags().size)

        view.findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            // Leaving goes through Router, as on the about screen.
            Router.instance.back()
        }
    }
}
