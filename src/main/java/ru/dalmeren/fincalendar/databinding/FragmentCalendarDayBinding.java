/*
 * Declares the day-calendar screen binding. It holds final references to the views of
 * fragment_calendar_day and keeps the bound CalendarDayViewModel in mViewModel. Its static
 * factories either inflate that layout or bind a view that was already inflated from it.
 * Subclasses receive the located views through the constructor and supply setViewModel.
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
import ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel;

public abstract class FragmentCalendarDayBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView txtToday;

  @Bindable
  protected CalendarDayViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The views arrive
   * in the order of the parameters and are stored unchanged.
   */
  protected FragmentCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnLeft, FrameLayout btnRight, ConstraintLayout cont, ImageView imgLeft,
      ImageView imgRight, RecyclerView listThemes, ViewPager2 pager, ScrollView scroll,
      TextView txtDayTitle, TextView txtThemesTitle, TextView txtToday) {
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
    this.txtToday = txtToday;
  }

  public abstract void setViewModel(@Nullable CalendarDayViewModel viewModel);

  @Nullable
  public CalendarDayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarDayBinding>inflateInternal(inflater, R.layout.fragment_calendar_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view gets no parent layout
   * parameters and stays unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarDayBinding>inflateInternal(inflater, R.layout.fragment_calendar_day, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_calendar_day. The cast in the overload below
   * assumes the view came from that layout.
   */
  public static FragmentCalendarDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalendarDayBinding)bind(component, view, R.layout.fragment_calendar_day);
  }
}
