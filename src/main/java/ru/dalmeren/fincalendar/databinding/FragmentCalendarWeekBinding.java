/*
 * Declares typed references to the week calendar layout's views and a bindable
 * CalendarWeekViewModel slot, along with static ways to obtain a binding. inflate builds
 * fragment_calendar_week and its binding, with or without a parent, while bind attaches to a view
 * tree that is already inflated. A subclass supplies setViewModel and the rebinding logic. This
 * class only stores what its constructor receives.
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
import ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel;

public abstract class FragmentCalendarWeekBinding extends ViewDataBinding {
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
  public final TextView txtDateTitle;

  @NonNull
  public final TextView txtThemesTitle;

  @Bindable
  protected CalendarWeekViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field, so these references stay fixed for the
   * life of the binding. _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentCalendarWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnLeft, FrameLayout btnRight, ConstraintLayout cont, ImageView imgLeft,
      ImageView imgRight, RecyclerView listThemes, ViewPager2 pager, ScrollView scroll,
      TextView txtDateTitle, TextView txtThemesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cont = cont;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.listThemes = listThemes;
    this.pager = pager;
    this.scroll = scroll;
    this.txtDateTitle = txtDateTitle;
    this.txtThemesTitle = txtThemesTitle;
  }

  public abstract void setViewModel(@Nullable CalendarWeekViewModel viewModel);

  @Nullable
  public CalendarWeekViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which stays null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. A null root means no parent
    // layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentCalendarWeekBinding>inflateInternal(inflater, R.layout.fragment_calendar_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<FragmentCalendarWeekBinding>inflateInternal(inflater, R.layout.fragment_calendar_week, null, false, component);
  }

  public static FragmentCalendarWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_calendar_week, and the cast assumes the
    // layout id resolves to this binding type.
    return (FragmentCalendarWeekBinding)bind(component, view, R.layout.fragment_calendar_week);
  }
}
