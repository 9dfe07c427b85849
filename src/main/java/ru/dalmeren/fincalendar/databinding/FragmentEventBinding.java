/*
 * Declares typed references to the id-bearing views of the fragment_event layout and a bindable
 * EventViewModel slot, with static inflate and bind helpers that return this type. The views
 * include frames, buttons, constraint layouts, images, text views and one plain View. A subclass
 * supplies setViewModel and the work of pushing model values into views. The constructor stores
 * each view it receives, and those references never change afterwards.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.EventViewModel;

public abstract class FragmentEventBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout btnCalendar;

  @NonNull
  public final Button btnDelete;

  /**
   * Typed as a TextView, not a Button, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ConstraintLayout btnEvents;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icEvents;

  @NonNull
  public final ImageView icFavorite;

  @NonNull
  public final ImageView imNotify;

  @NonNull
  public final ImageView imTags;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgRepeat;

  /**
   * Typed as a plain View, so only generic View members are available here.
   */
  @NonNull
  public final View line10;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtCalendar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNavCalendar;

  @NonNull
  public final TextView txtNavEvents;

  @NonNull
  public final TextView txtNavFavorite;

  @NonNull
  public final TextView txtNotify;

  @NonNull
  public final TextView txtPeriod;

  @NonNull
  public final TextView txtRepeat;

  @NonNull
  public final TextView txtTags;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected EventViewModel mViewModel;

  /**
   * The argument order must match the field order the subclass passes. Views of the same type,
   * such as the many TextViews, would be silently swapped if reordered. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected FragmentEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, ConstraintLayout btnCalendar, Button btnDelete, TextView btnEdit,
      ConstraintLayout btnEvents, ConstraintLayout btnFavorite, Button btnOpen,
      ConstraintLayout cont, ImageView icCalendar, ImageView icEvents, ImageView icFavorite,
      ImageView imNotify, ImageView imTags, ImageView imageView, ImageView imgCalendar,
      ImageView imgRepeat, View line10, ConstraintLayout navbar, ConstraintLayout toolbar,
      TextView txtCalendar, TextView txtDesc, TextView txtNavCalendar, TextView txtNavEvents,
      TextView txtNavFavorite, TextView txtNotify, TextView txtPeriod, TextView txtRepeat,
      TextView txtTags, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEvents = btnEvents;
    this.btnFavorite = btnFavorite;
    this.btnOpen = btnOpen;
    this.cont = cont;
    this.icCalendar = icCalendar;
    this.icEvents = icEvents;
    this.icFavorite = icFavorite;
    this.imNotify = imNotify;
    this.imTags = imTags;
    this.imageView = imageView;
    this.imgCalendar = imgCalendar;
    this.imgRepeat = imgRepeat;
    this.line10 = line10;
    this.navbar = navbar;
    this.toolbar = toolbar;
    this.txtCalendar = txtCalendar;
    this.txtDesc = txtDesc;
    this.txtNavCalendar = txtNavCalendar;
    this.txtNavEvents = txtNavEvents;
    this.txtNavFavorite = txtNavFavorite;
    this.txtNotify = txtNotify;
    this.txtPeriod = txtPeriod;
    this.txtRepeat = txtRepeat;
    this.txtTags = txtTags;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract here, so the subclass decides which views refresh when the model changes.
   */
  public abstract void setViewModel(@Nullable EventViewModel viewModel);

  @Nullable
  public EventViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. A null root leaves the inflated
    // root without parent layout params.
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, null, false, component);
  }

  public static FragmentEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_event. The cast depends on that layout id resolving to
    // this binding type.
    return (FragmentEventBinding)bind(component, view, R.layout.fragment_event);
  }
}
