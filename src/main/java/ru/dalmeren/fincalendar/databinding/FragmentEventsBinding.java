/*
 * Abstract binding for the fragment_events layout: it holds final references to the layout's
 * views, set once by the constructor, and the bindable EventsViewModel. The static inflate and
 * bind methods pass R.layout.fragment_events, and the default binding component where none is
 * given, to ViewDataBinding, which returns the concrete subclass for that layout. Callers then
 * assign the model through setViewModel, which subclasses implement.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel;
import ru.dalmeren.fincalendar.presentation.customViews.FabsView;

public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnCalendar;

  @NonNull
  public final ConstraintLayout btnEvents;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final FrameLayout btnLeft;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final FrameLayout btnSandwich;

  @NonNull
  public final ConstraintLayout contEmpty;

  @NonNull
  public final ConstraintLayout contEvents;

  @NonNull
  public final FabsView fab;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icEvents;

  @NonNull
  public final ImageView icFavorite;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final FrameLayout imgPlus;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtCalendar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Protected so the subclass's setViewModel can store the model; getViewModel returns null until
   * one is set.
   */
  @Bindable
  protected EventsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks; it and the root go straight
   * to ViewDataBinding, and each view is stored exactly as passed.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnCalendar, ConstraintLayout btnEvents, ConstraintLayout btnFavorite,
      FrameLayout btnLeft, FrameLayout btnRight, FrameLayout btnSandwich,
      ConstraintLayout contEmpty, ConstraintLayout contEvents, FabsView fab, ImageView icCalendar,
      ImageView icEvents, ImageView icFavorite, ImageView imageView, ImageView imageView2,
      ImageView img, ImageView imgLeft, FrameLayout imgPlus, ImageView imgRight,
      ConstraintLayout navbar, ViewPager2 pager, ConstraintLayout toolbar, TextView txtCalendar,
      TextView txtDesc, TextView txtEvents, TextView txtFavorite, TextView txtMonth,
      TextView txtTitle, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalendar = btnCalendar;
    this.btnEvents = btnEvents;
    this.btnFavorite = btnFavorite;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSandwich = btnSandwich;
    this.contEmpty = contEmpty;
    this.contEvents = contEvents;
    this.fab = fab;
    this.icCalendar = icCalendar;
    this.icEvents = icEvents;
    this.icFavorite = icFavorite;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.img = img;
    this.imgLeft = imgLeft;
    this.imgPlus = imgPlus;
    this.imgRight = imgRight;
    this.navbar = navbar;
    this.pager = pager;
    this.toolbar = toolbar;
    this.txtCalendar = txtCalendar;
    this.txtDesc = txtDesc;
    this.txtEvents = txtEvents;
    this.txtFavorite = txtFavorite;
    this.txtMonth = txtMonth;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EventsViewModel viewModel);

  @Nullable
  public EventsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root supplies layout parameters, and the inflated view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_events and returns its binding cast to this type.
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root the view gets no parent layout parameters and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_events instead of inflating a new one.
   */
  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from fragment_events, the layout id passed here.
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
