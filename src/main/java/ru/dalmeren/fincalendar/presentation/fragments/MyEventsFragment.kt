/*
 * Shows the user's events as pages of weeks, with the layout bound to an EventsViewModel shared
 * across the host activity. The pager and the view model's curPage stay in sync both ways: a swipe
 * writes the selected position into curPage, and a curPage change moves the pager only when it
 * differs, so the two never loop. Changes to curDay are passed to the page now on screen. The
 * buttons open the new-event, calendar or favorite screens, or the drawer. The view model's
 * onViewCreated is called last, after the observers and listeners are set up.
 */
package ru.dalmeren.fincalendar.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import ru.dalmeren.fincalendar.R
import ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel
import ru.dalmeren.fincalendar.presentation.Router
import ru.dalmeren.fincalendar.presentation.activities.MainActivity
import ru.dalmeren.fincalendar.presentation.adapters.MyEventsWeekPagerAdapter
import ru.dalmeren.fincalendar.presentation.base.BaseFragment
import ru.dalmeren.fincalendar.presentation.customViews.FabsView

class MyEventsFragment : BaseFragment() {

    private lateinit var viewModel: EventsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_events, container, false)
        // Scoping to the activity shares one view model with other fragments in it, and requires
        // the host to be an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(EventsViewModel::class.java)
        // binding variable id 1 holds the view model
        binding.setVariable(1, viewModel)
        // Applies the bound values at once instead of on the next frame.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps one neighbouring page on each side built.
        requireView().findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = 1
        val wpAdapter = MyEventsWeekPagerAdapter()
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = wpAdapter

        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                viewModel.curPage.value = position
            }
        })

        viewModel.curPage.observe(viewLifecycleOwner, Observer{
            // A null page counts as page 0.
            val page = viewModel.curPage.value?:0
            if ( page!=requireView().findViewById<ViewPager2>(R.id.pager).currentItem){
                // Only a move from page 0 to page 1 jumps without animation; for example, 0 to 3
                // or 2 to 0 animates.
                val isSmooth = (requireView().findViewById<ViewPager2>(R.id.pager).currentItem != 0 || page > 1)
                requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(page, isSmooth)}
        })
        viewModel.curDay.observe(viewLifecycleOwner, Observer{
            // If the adapter has no page for the current position, the day is not passed on.
            val wp=wpAdapter.getItem(requireView().findViewById<ViewPager2>(R.id.pager).currentItem)
            wp?.setDay(it)
        })

        requireView().findViewById<FabsView>(R.id.fab).fabClickListener = object:FabsView.FabClickListener{
            override fun onClickMainFab() {
                Router.instance.showNewEventFragment()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.imgPlus).setOnClickListener {
            Router.instance.showNewEventFragment()
        }
        requireView().findViewById<FrameLayout>(R.id.btnSandwich).setOnClickListener {
            // The drawer opens only when the host is MainActivity.
            if (activity is MainActivity){
                (activity as MainActivity).openDrawer()
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.btnCalendar).setOnClickListener {
            Router.instance.showCalendarFragment()
        }
        requireView().findViewById<ConstraintLayout>(R.id.btnFavorite).setOnClickListener {
            Router.instance.showFavoriteFragment()
        }
        viewModel.onViewCreated()
    }
}
