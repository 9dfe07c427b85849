package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel
import ru.dalmeren.fincalendar.presentation.adapters.CalendarDayPagerAdapter
import ru.dalmeren.fincalendar.presentation.adapters.ThemeAdapter
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarDayFragment : Fragment() {

    private lateinit var viewModel: CalendarDayViewModel
    /**
     * The adapter lives as long as the fragment instance, not the view, so it outlives a view
     * rebuild. Its listener is reassigned in onViewCreated.
     */
    private val themeAdapter: ThemeAdapter = ThemeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_day, container, false)

        // biding на viewmodel
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(CalendarDayViewModel::class.java)
        // This resets the flag on every view creation, because the activity-scoped view model
        // otherwise keeps its state from the previous view.
        viewModel.inited = false
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // кэшируем по одной странице с каждой стороны от текущей
        requireView().findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 1

        // для вывода используем CalendarDayPagerAdapter
        val viewPagerAdapter: CalendarDayPagerAdapter = CalendarDayPagerAdapter()
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = viewPagerAdapter

        // будем следить за изменением страницы во вью пейджере и сохранять её во вьюмодели
        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe writes the page into the view model. The observer then finds it equal to
                // currentItem and returns, so the two never loop.
                viewModel.curPage.setValue(position)
            }
        })

        // подпишемся на изменения текущей страницы в viewmodel
        viewModel.curPage.observe(viewLifecycleOwner, Observer<Int> {
            // если страница сменилась во вьюмодели, принудительно откроем её в viewpager без жеста пользователя

            // только если текущая страница из вьюмодели отличается от текущей страницы viewpager
            val curPage = viewModel.curPage.value ?: 0
            // This guard breaks the cycle between the page callback and this observer.
            if (curPage == requireView().findViewById<ViewPager2>(R.id.pager).currentItem) return@Observer

            // для красоты, если пользователь листает календарь далеко, листаем без анимации
            val animate = requireView().findViewById<ViewPager2>(R.id.pager).currentItem != 0 || curPage <= 1

            // переход на новую страницу
            requireView().findViewById<ViewPager2>(R.id.pager).post {
                requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(curPage, animate)
            }
        })

        // настроим recycle listThemes
        requireView().findViewById<RecyclerView>(R.id.listThemes).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.listThemes).adapter = themeAdapter

        // отображение начального состояния
        themeAdapter.setThemeSelected(SharedThemesData.selectedThemeId.value ?: RecyclerView.NO_ID)

        // отработка клика по теме
        themeAdapter.listener = object : ThemeAdapter.Listener {
            override fun onThemeClick(id: Long) {
                // обновим глобальный параметр
                // если повторный клик, то убираем фильтрацию
                SharedThemesData.selectedThemeId.value = if (SharedThemesData.selectedThemeId.value != null && SharedThemesData.selectedThemeId.value == id) RecyclerView.NO_ID else id
            }
        }

        // подпишемся на изменения выбора темы
        SharedThemesData.selectedThemeId.observe(viewLifecycleOwner, Observer<Long> { selectedThemeId ->
            themeAdapter.setThemeSelected(selectedThemeId)
        })
    }
}
