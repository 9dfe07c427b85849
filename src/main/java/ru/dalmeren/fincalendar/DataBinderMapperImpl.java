/*
 * Turns a layout resource id and an inflated root view into the typed binding object for that
 * layout, covering the nine fragment layouts listed here. The static inflate and bind helpers of
 * each binding base, such as FragmentArticleBinding, pass their fixed R.layout id down through
 * ViewDataBinding. The object built here comes back to those helpers, which cast it to their own
 * type.
 */
package ru.dalmeren.fincalendar;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.dalmeren.fincalendar.databinding.FragmentArticleBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentCalendarDayBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentCalendarMonthBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentCalendarWeekBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentEventBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentEventsBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentFavoritesBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentNewEventBindingImpl;
import ru.dalmeren.fincalendar.databinding.FragmentSettingsNotifyBindingImpl;

/**
 * Maps this app's binding layouts to their binding classes. Every layout declares one variable,
 * viewModel, with variable id 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The id is compared with each R.layout constant in turn, and the first match hands the
        // component and root view unchanged to that layout's Impl constructor.
        if (layoutId == R.layout.fragment_article) {
            return new FragmentArticleBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_calendar_day) {
            return new FragmentCalendarDayBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_calendar_month) {
            return new FragmentCalendarMonthBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_calendar_week) {
            return new FragmentCalendarWeekBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_event) {
            return new FragmentEventBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_events) {
            return new FragmentEventsBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_favorites) {
            return new FragmentFavoritesBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_new_event) {
            return new FragmentNewEventBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_settings_notify) {
            return new FragmentSettingsNotifyBindingImpl(component, view);
        }
        // Any other layout id ends up here. Casting this null, as the bind helpers do, still gives
        // null, so the caller gets no binding rather than an exception.
        return null;
    }
}
