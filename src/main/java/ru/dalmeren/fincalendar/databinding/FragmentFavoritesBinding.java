/*
 * Declares typed view references and a view-model slot for the favorites layout, plus static entry
 * points that inflate that layout or attach to a view already inflated from it. Each entry point
 * ends in ViewDataBinding, which builds the concrete binding and fills these fields through the
 * protected constructor. Callers then pass a FavoriteViewModel to setViewModel, which the subclass
 * implements.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so callers reach views directly
   * without lookups by id.
   */
  @NonNull
  public final ConstraintLayout btnCalendar;

  @NonNull
  public final ConstraintLayout btnEvents;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final FrameLayout btnSandwich;

  @NonNull
  public final ConstraintLayout contEmpty;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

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
  public final FrameLayout imgPlus;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final LinearLayout themesLinear;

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
  public final TextView txtToolbarTitle;

  @Bindable
  protected FavoriteViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The views must arrive in exactly this parameter order.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnCalendar, ConstraintLayout btnEvents, ConstraintLayout btnFavorite,
      FrameLayout btnSandwich, ConstraintLayout contEmpty, HorizontalScrollView horizontalScrollView,
      ImageView icCalendar, ImageView icEvents, ImageView icFavorite, ImageView imageView,
      ImageView imageView2, ImageView img, FrameLayout imgPlus, RecyclerView list,
      ConstraintLayout navbar, LinearLayout themesLinear, ConstraintLayout toolbar, TextView txtCalendar,
      TextView txtDesc, TextView txtEvents, TextView txtFavorite, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalendar = btnCalendar;
    this.btnEvents = btnEvents;
    this.btnFavorite = btnFavorite;
    this.btnSandwich = btnSandwich;
    this.contEmpty = contEmpty;
    this.horizontalScrollView = horizontalScrollView;
    this.icCalendar = icCalendar;
    this.icEvents = icEvents;
    this.icFavorite = icFavorite;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.img = img;
    this.imgPlus = imgPlus;
    this.list = list;
    this.navbar = navbar;
    this.themesLinear = themesLinear;
    this.toolbar = toolbar;
    this.txtCalendar = txtCalendar;
    this.txtDesc = txtDesc;
    this.txtEvents = txtEvents;
    this.txtFavorite = txtFavorite;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; null is accepted
   * and hides the empty container on the next pass.
   */
  public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public FavoriteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root and attachToRoot have the usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_favorites and returns the binding created for its
    // root view.
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, ru.dalmeren.fincalendar.R.layout.fragment_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, ru.dalmeren.fincalendar.R.layout.fragment_favorites, null, false, component);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_favorites, such as a fragment's root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentFavoritesBinding)bind(component, view, ru.dalmeren.fincalendar.R.layout.fragment_favorites);
  }
}
