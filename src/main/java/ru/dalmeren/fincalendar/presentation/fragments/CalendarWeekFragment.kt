/*
 * Shows a week calendar pager above a horizontal theme strip, binding the pager's position to the
 * activity-scoped CalendarWeekViewModel.curPage in both directions.
 * SharedThemesData.selectedThemeId drives the theme highlight, reloads the pager's pages and
 * decides whether the user may swipe. viewModel is assigned in onCreateView and read by every
 * listener and observer set up in onViewCreated.
 */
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
import ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel
import ru.dalmeren.fincalendar.presentation.adapters.CalendarWeekPagerAdapter
import ru.dalmeren.fincalendar.presentation.adapters.ThemeAdapter
import ru.dalmeren.fincalendar.repository.inmemory.SharedThemesData

class CalendarWeekFragment: Fragment() {

    private lateinit var viewModel: CalendarWeekViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_calendar_week, container, false)

        // Shared with the host activity, so the current week survives this view being destroyed
        // and rebuilt; a host that is not an AppCompatActivity makes the cast fail.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(CalendarWeekViewModel::class.java)

        // binding variable id of the view model
        binding.setVariable(1, viewModel)
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One week stays built on each side of the visible one.
        requireView().findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 1

        val pagerAdapter = CalendarWeekPagerAdapter()
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = pagerAdapter

        // A swipe stores the new page; since the pager already shows it, the curPage observer's
        // check skips any further scroll.
        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.curPage.value = position
            }
        })

        viewModel.curPage.observe(viewLifecycleOwner, Observer {
            val curPageVM = viewModel.curPage.value ?: 0
            if (curPageVM != requireView().findViewById<ViewPager2>(R.id.pager).currentItem) {
                // no animation when jumping from the first page to a distant one
                val smoothScroll = (requireView().findViewById<ViewPager2>(R.id.pager).currentItem != 0) || (curPageVM <= 1)
                requireView().findViewById<ViewPager2>(R.id.pager).post(object: Runnable {
                    override fun run() {
                        requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(curPageVM, smoothScroll)
                    }
                })
            }
        })

        pagerAdapter.listener = object: CalendarWeekPagerAdapter.Listener {
            override fun onEventsScrollTouch(scrolling: Boolean) {
                // Blocks swiping while the events list inside a page is scrolled, and keeps it
                // blocked while a theme is selected.
                requireView().findViewById<ViewPager2>(R.id.pager).isUserInputEnabled =
                    !scrolling && (SharedThemesData.selectedThemeId.value ?: -1) < 0
            }
        }


        requireView().findViewById<RecyclerView>(R.id.listThemes).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val themeAdapter = ThemeAdapter()
        requireView().findViewById<RecyclerView>(R.id.listThemes).adapter = themeAdapter

        // -1 highlights nothing; a stored id from another screen is shown at once.
        themeAdapter.setThemeSelected(SharedThemesData.selectedThemeId.value ?: -1)

        themeAdapter.listener = object: ThemeAdapter.Listener {
            override fun onThemeClick(id: Long) {
                // Toggle: the same id clears the selection, a different id takes its place.
                SharedThemesData.selectedThemeId.value = if (SharedThemesData.selectedThemeId.value != id) id else -1
            }
        }

        SharedThemesData.selectedThemeId.observe(viewLifecycleOwner, Observer {
            themeAdapter.setThemeSelected(it)
            // Locking swipes while any id ≥ 0 is selected keeps the user on the week whose pages
            // show that theme.
            pagerAdapter.update()
            requireView().findViewById<ViewPager2>(R.id.pager).isUserInputEnabled = it < 0
        })
    }


}
