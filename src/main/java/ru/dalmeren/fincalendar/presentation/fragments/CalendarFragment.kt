package ru.dalmeren.fincalendar.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.activities.MainActivity
import ru.dalmeren.fincalendar.presentation.adapters.CalendarPagerAdapter

class CalendarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // если null, значит фрагмент уже закрыт или в процессе
        val context: Context = this@CalendarFragment.context ?: return

        // настроим viewPager
        // CalendarPagerAdapter - менеджер страниц
        val calendarPagerAdapter: CalendarPagerAdapter = CalendarPagerAdapter(this)
        // The default limit leaves page retention to the inner RecyclerView's own caching.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = calendarPagerAdapter
        // Swiping is off, so pages change only through the tabs.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

        // Настраиваем вкладки (используем TabLayoutMediator).
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewPager)) { tab: TabLayout.Tab, position: Int -> tab.text = getTabTitile(context, position) }.attach()

        // подключим листенеры для нижней панели
        requireView().findViewById<ConstraintLayout>(R.id.btnFavorite).setOnClickListener {
            // отреагируем на клик по btnFavorite
            Router.instance.showFavoriteFragment()
        }

        requireView().findViewById<ConstraintLayout>(R.id.btnEvents).setOnClickListener {
            // отреагируем на клик по btnEvents
            Router.instance.showEventsFragment()
        }

        // по клику на btnSandwich откроем дровер
        requireView().findViewById<FrameLayout>(R.id.btnSandwich).setOnClickListener {
            // If the host is not MainActivity, or the fragment is detached, the click does
            // nothing.
            val activity = activity
            if (activity is MainActivity) {
                activity.openDrawer()
            }

        }

        // подключим обработчик для кнопки "+" создания нового события
        requireView().findViewById<FrameLayout>(R.id.imgPlus).setOnClickListener {
            // отреагируем на клик по кнопке "+" создания нового события
            Router.instance.showNewEventFragment()
        }
    }

    /**
     * Устанавливаем заголовки для Tab
     */
    private fun getTabTitile(context: Context, position: Int): String {
        // Every position other than 0 and 1 gets the month title, so any extra page would be
        // labelled as a month too.
        return context.resources.getString(
                when (position) {
                    0 -> R.string.calendar_tab_day
                    1 -> R.string.calendar_tab_week
                    else -> R.string.calendar_tab_month
                })
    }
}
