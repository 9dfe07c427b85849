/*
 * Supplies the three calendar modes as fragments for a ViewPager2: position 0 is the day view, 1
 * the week view and 2 the month view.
 */
package ru.dalmeren.fincalendar.presentation.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.dalmeren.fincalendar.presentation.fragments.CalendarDayFragment
import ru.dalmeren.fincalendar.presentation.fragments.CalendarMonthFragment
import ru.dalmeren.fincalendar.presentation.fragments.CalendarWeekFragment

class CalendarPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 3

    /**
     * Item ids equal positions, so only ids 0 to 2 are valid when saved fragment state is matched
     * back.
     */
    override fun containsItem(itemId: Long) = 0 <= itemId && 2 >= itemId

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> CalendarDayFragment()
            1 -> CalendarWeekFragment()
            else -> CalendarMonthFragment()
        }
    }

    override fun getItemId(position: Int) = position.toLong()
}
