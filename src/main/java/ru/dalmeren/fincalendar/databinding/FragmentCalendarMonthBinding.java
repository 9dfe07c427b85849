/*
 * Declares the month-calendar screen binding: final references to the views of
 * fragment_calendar_month, the bound CalendarMonthViewModel, and static factories that inflate
 * that layout or bind an existing view. It mirrors FragmentCalendarDayBinding but has no txtToday
 * view, so its constructor takes one view fewer.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel;

public abstract class FragmentCalendarMonthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnLeft;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RecyclerView listThemes;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtDayTitle;

  @NonNull
  public final TextView txtThemesTitle;

  @Bindable
  protected CalendarMonthViewModel mViewModel;

  /**
   * Stores the views exactly as passed. _localFieldCount goes to ViewDataBinding to size its
   * observable registrations.
   */
  protected FragmentCalendarMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnLeft, FrameLayout btnRight, ConstraintLayout cont, ImageView imgLeft,
      ImageView imgRight, RecyclerView listThemes, ViewPager2 pager, ScrollView scroll,
      TextView txtDayTitle, TextView txtThemesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cont = cont;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.listThemes = listThemes;
    this.pager = pager;
    this.scroll = scroll;
    this.txtDayTitle = txtDayTitle;
    this.txtThemesTitle = txtThemesTitle;
  }

  /**
   * getViewModel returns mViewModel, so an implementation must write that field for the getter to
   * return the model.
   */
  public abstract void setViewModel(@Nullable CalendarMonthViewModel viewModel);

  @Nullable
  public CalendarMonthViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component from DataBindingUtil. With attachToRoot true the inflated
   * view is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarMonthBinding>inflateInternal(inflater, R.layout.fragment_calendar_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent, so the view gets no parent layout parameters and is not attached.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarMonthBinding>inflateInternal(inflater, R.layout.fragment_calendar_month, null, false, component);
  }

  /**
   * For a view already inflated from fragment_calendar_month. The overload below casts the result
   * to this type.
   */
  public static FragmentCalendarMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarMonthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalendarMonthBinding)bind(component, view, R.layout.fragment_calendar_month);
  }
}
