/*
 * Declares a typed handle to every view of the fragment_new_event form, from the edit texts, chip
 * group and three spinners to the toolbar and bottom bar. It also holds the bound
 * NewEventViewModel and the static factories that create the binding. inflate and bind both send
 * the fixed R.layout.fragment_new_event id through ViewDataBinding to DataBinderMapperImpl, whose
 * matching branch constructs FragmentNewEventBindingImpl. The factories then cast that object back
 * to this type. All view references are final and fixed at construction, so mViewModel is the one
 * field that can be replaced.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel;

/**
 * Base for the new-event layout binding. It holds the form views and the NewEventViewModel; the
 * subclass fills the fields and binds the texts, the saving overlay and the clicks.
 */
public abstract class FragmentNewEventBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bgSaving;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout btnCalendar;

  @NonNull
  public final FrameLayout btnDone;

  @NonNull
  public final ConstraintLayout btnEvents;

  @NonNull
  public final ConstraintLayout btnFavorite;

  /**
   * ChipGroup comes from the Material Components library, so that library must stay a dependency
   * for this class to compile.
   */
  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final ConstraintLayout contSaving;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editTag;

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

  /**
   * The line fields are declared as plain View, so only View methods are reachable on them without
   * a cast. Their numbering skips 3 and 6.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final View lineTags;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final Spinner spinnerCalendar;

  @NonNull
  public final Spinner spinnerNotify;

  @NonNull
  public final Spinner spinnerRepeat;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtBegin;

  @NonNull
  public final TextView txtBeginTitle;

  @NonNull
  public final TextView txtCalendar;

  @NonNull
  public final TextView txtCalendarTitle;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtEndTitle;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtNotifyTitle;

  @NonNull
  public final TextView txtRepeatTitle;

  @NonNull
  public final TextView txtSaving;

  @NonNull
  public final TextView txtTags;

  @NonNull
  public final TextView txtTagsTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @Bindable
  protected NewEventViewModel mViewModel;

  /**
   * Parameters run in alphabetical order of view id and are assigned in the same order below.
   * Neighbours of the same type make order mistakes silent: eight plain Views from line1 to
   * lineTags, three Spinners, and fourteen TextViews from txtBegin to txtToolbarTitle. Any two of
   * these could be swapped without a compile error. _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected FragmentNewEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bgSaving, FrameLayout btnBack, ConstraintLayout btnCalendar,
      FrameLayout btnDone, ConstraintLayout btnEvents, ConstraintLayout btnFavorite,
      ChipGroup chips, ConstraintLayout cont, ConstraintLayout contSaving, EditText editName,
      EditText editNote, EditText editTag, ImageView icCalendar, ImageView icEvents,
      ImageView icFavorite, ImageView imageView, ImageView imageView2, View line1, View line2,
      View line4, View line5, View line7, View line8, View line9, View lineTags,
      LinearLayout linear, ConstraintLayout navbar, Spinner spinnerCalendar, Spinner spinnerNotify,
      Spinner spinnerRepeat, ConstraintLayout toolbar, TextView txtBegin, TextView txtBeginTitle,
      TextView txtCalendar, TextView txtCalendarTitle, TextView txtEnd, TextView txtEndTitle,
      TextView txtEvents, TextView txtFavorite, TextView txtNotifyTitle, TextView txtRepeatTitle,
      TextView txtSaving, TextView txtTags, TextView txtTagsTitle, TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSaving = bgSaving;
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.btnDone = btnDone;
    this.btnEvents = btnEvents;
    this.btnFavorite = btnFavorite;
    this.chips = chips;
    this.cont = cont;
    this.contSaving = contSaving;
    this.editName = editName;
    this.editNote = editNote;
    this.editTag = editTag;
    this.icCalendar = icCalendar;
    this.icEvents = icEvents;
    this.icFavorite = icFavorite;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.line1 = line1;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.lineTags = lineTags;
    this.linear = linear;
    this.navbar = navbar;
    this.spinnerCalendar = spinnerCalendar;
    this.spinnerNotify = spinnerNotify;
    this.spinnerRepeat = spinnerRepeat;
    this.toolbar = toolbar;
    this.txtBegin = txtBegin;
    this.txtBeginTitle = txtBeginTitle;
    this.txtCalendar = txtCalendar;
    this.txtCalendarTitle = txtCalendarTitle;
    this.txtEnd = txtEnd;
    this.txtEndTitle = txtEndTitle;
    this.txtEvents = txtEvents;
    this.txtFavorite = txtFavorite;
    this.txtNotifyTitle = txtNotifyTitle;
    this.txtRepeatTitle = txtRepeatTitle;
    this.txtSaving = txtSaving;
    this.txtTags = txtTags;
    this.txtTagsTitle = txtTagsTitle;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * The Impl supplies this method, and the parameter accepts null, so passing null is within the
   * contract.
   */
  public abstract void setViewModel(@Nullable NewEventViewModel viewModel);

  @Nullable
  public NewEventViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is also added to root. The binding is
    // returned either way.
    return ViewDataBinding.<FragmentNewEventBinding>inflateInternal(inflater, R.layout.fragment_new_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_* attributes of the layout's root element.
    return ViewDataBinding.<FragmentNewEventBinding>inflateInternal(inflater, R.layout.fragment_new_event, null, false, component);
  }

  public static FragmentNewEventBinding bind(@NonNull View view) {
    // Binds to a view that already holds this inflated layout, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed id makes DataBinderMapperImpl build a FragmentNewEventBindingImpl, so the cast
    // holds. A null from the mapper passes through the cast unchanged.
    return (FragmentNewEventBinding)bind(component, view, R.layout.fragment_new_event);
  }
}
