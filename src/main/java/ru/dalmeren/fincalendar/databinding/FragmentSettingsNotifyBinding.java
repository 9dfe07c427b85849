/*
 * Declares the typed view fields and the view model slot for the notification settings layout,
 * plus static factories that inflate or bind that layout. Each factory goes through
 * ViewDataBinding with R.layout.fragment_settings_notify and returns the concrete binding
 * registered for it. setViewModel is left to that subclass, while getViewModel returns the
 * protected field the subclass writes.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel;

public abstract class FragmentSettingsNotifyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout contDisable;

  @NonNull
  public final ConstraintLayout contMy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton radioDisable;

  @NonNull
  public final RadioButton radioMy;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtDisable;

  @NonNull
  public final TextView txtMy;

  @NonNull
  public final TextView txtToolbarTitle;

  @Bindable
  protected SettingsNotifyViewModel mViewModel;

  protected FragmentSettingsNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, ConstraintLayout contDisable, ConstraintLayout contMy,
      ImageView imageView, RadioButton radioDisable, RadioButton radioMy,
      ConstraintLayout toolbar, TextView txtDisable, TextView txtMy, TextView txtToolbarTitle) {
    // _localFieldCount is the number of observable slots the subclass watches; each view argument
    // is then stored in its field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.contDisable = contDisable;
    this.contMy = contMy;
    this.imageView = imageView;
    this.radioDisable = radioDisable;
    this.radioMy = radioMy;
    this.toolbar = toolbar;
    this.txtDisable = txtDisable;
    this.txtMy = txtMy;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  public abstract void setViewModel(@Nullable SettingsNotifyViewModel viewModel);

  @Nullable
  public SettingsNotifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsNotifyBinding>inflateInternal(inflater, R.layout.fragment_settings_notify, null, false, component);
  }

  @NonNull
  public static FragmentSettingsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and attaching is left to
    // the caller.
    return ViewDataBinding.<FragmentSettingsNotifyBinding>inflateInternal(inflater, R.layout.fragment_settings_notify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and casts the result, which assumes the view came from
    // fragment_settings_notify.
    return (FragmentSettingsNotifyBinding)bind(component, view, R.layout.fragment_settings_notify);
  }
}
