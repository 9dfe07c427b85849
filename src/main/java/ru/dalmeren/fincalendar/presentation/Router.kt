package ru.dalmeren.fincalendar.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ru.dalmeren.fincalendar.BaseApplication
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.base.BaseFragment
import ru.dalmeren.fincalendar.presentation.fragments.AboutFragment
import ru.dalmeren.fincalendar.presentation.fragments.AccountFragment
import ru.dalmeren.fincalendar.presentation.fragments.ArticleFragment
import ru.dalmeren.fincalendar.presentation.fragments.CalendarFragment
import ru.dalmeren.fincalendar.presentation.fragments.EventFragment
import ru.dalmeren.fincalendar.presentation.fragments.FavoriteFragment
import ru.dalmeren.fincalendar.presentation.fragments.MyEventsFragment
import ru.dalmeren.fincalendar.presentation.fragments.NewEventFragment
import ru.dalmeren.fincalendar.presentation.fragments.SettingsNotifyFragment
import ru.dalmeren.fincalendar.repository.models.Article
import ru.dalmeren.fincalendar.repository.models.BaseArticle
import ru.dalmeren.fincalendar.repository.models.OwnArticle

class Router {
    companion object {
        val instance: Router = Router()
    }
    // ================================================================================
    // Внутренние методы
    // ================================================================================

    // Заменяет старый фрагмент новым типа fragment
    private fun setContentFragment(fragment: Fragment) {
        // Root screens clear the whole back stack, so back() later sees a single fragment and
        // leaves through the activity instead of returning to older screens.
        BaseApplication.getInstance().currentActivity?.let {
            val fragmentManager = it.getSupportFragmentManager()
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Runs the queued pop right away so the stack is empty before the replace is
            // committed.
            fragmentManager.executePendingTransactions()

            val transaction = fragmentManager.beginTransaction()
            // Tagged with the class name so findFragmentByTag can locate it.
            transaction.replace(R.id.container, fragment, fragment.javaClass.name)
            transaction.commit()
        }
    }

    // Добавляет новый фрагмент fragment поверх старого в бекстэке
    private fun addFragment(fragment: Fragment) {
        BaseApplication.getInstance().currentActivity?.let {
            // Detail screens lock the drawer and go on the back stack, so popBackStack in back()
            // restores the previous screen.
            it.blockDrawer()
            val transaction = it.getSupportFragmentManager().beginTransaction()
            transaction.replace(R.id.container, fragment, fragment.javaClass.name)
            transaction.addToBackStack(null)

            transaction.commit()
        }
    }

    // ================================================================================
    // Публичные методы
    // ================================================================================

    // Показывает основной фрагмент (календаря выходных и праздничных дней)
    fun showCalendarFragment() {
        setContentFragment(CalendarFragment())
    }

    // Показывает фрагмент списка избранных
    fun showFavoriteFragment() {
        setContentFragment(FavoriteFragment())
    }

    // Показывает фрагмент пользовательских событий
    fun showEventsFragment() {
        setContentFragment(MyEventsFragment())
    }

    // Показывает фрагмент создания/редактирования события
    fun showNewEventFragment(article: OwnArticle? = null) {
        addFragment(NewEventFragment(article))
    }

    // Показывает фрагмент статьи по праздничному дню
    fun showArticleFragment(article: BaseArticle) {
        // Only Article and OwnArticle are routed; any other BaseArticle subtype is ignored.
        if(article is Article) {
            addFragment(ArticleFragment.newInstance(article.id))
        }
        else if(article is OwnArticle) {
            addFragment(EventFragment.newInstance(article.id))
        }
    }

    // Показывает фрагмент статьи по id
    fun showArticleFragment(articleId: Long) {
        addFragment(ArticleFragment.newInstance(articleId))
    }

    // Показывает фрагмент статьи (события) по id
    fun showEventFragment(id: Long) {
        addFragment(EventFragment.newInstance(id))
    }

    // Показывает фрагмент О приложении
    fun showAboutFragment() {
        addFragment(AboutFragment())
    }

    // Показывает настройки уведомлений
    fun showSettingsNotifyFragment() {
        addFragment(SettingsNotifyFragment())
    }

    // Показывает фрагмент с данными аккаунта
    fun showAccountFragment() {
        addFragment(AccountFragment())
    }

    // Произвести возврат на один фрагмент назад (нижняя кнопка бэк)
    fun back() {
        var fragmentsCount = 0
        val activity = BaseApplication.getInstance().currentActivity
        val fm = activity?.getSupportFragmentManager()
        fm?.let {
            val fragments = it.fragments
            fragments?.let {
                // Only the screens in the container count, not headless fragments such as Glide's.
                fragmentsCount = it.filter { fragment -> fragment.id == R.id.container }.size
            }
        }

        // One fragment in the container means a root screen, so back leaves through the activity;
        // otherwise one back-stack entry is popped. With no activity the count stays 0 and the pop
        // does nothing.
        if(fragmentsCount == 1) {
            activity?.back()
        }
        else {
            // показываем предыдущий фрагмент (с кнопки back)
            val manager = activity?.getSupportFragmentManager()
            manager?.popBackStack()
        }
    }

    // Перехват системного back (проверяется нужно ли обработать этот back самому фрагменту)
    // если нет то вызываем метод back
    fun systemBack() {
        val activity = BaseApplication.getInstance().currentActivity
        val fm = activity?.getSupportFragmentManager()
        val f: Fragment? = fm?.findFragmentById(R.id.container)

        // Back is offered to the container fragment first; if it is not a BaseFragment, or no
        // activity is current, the press is ignored.
        if (f != null && f is BaseFragment) {
            val onBackHandled = f.onSystemBackPressed()

            if (!onBackHandled) {
                back()
            }
        }
    }
}
