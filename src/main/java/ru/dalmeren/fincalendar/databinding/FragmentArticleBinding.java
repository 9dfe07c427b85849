/*
 * Declares a typed handle to every view in fragment_article, together with the bound
 * ArticleViewModel and the static entry points that create it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_article. bind goes through
 * ViewDataBinding.bind with the same id. Both routes therefore reach the fragment_article branch
 * of DataBinderMapperImpl, which builds a FragmentArticleBindingImpl. The view fields are final
 * and set once in the constructor, so mViewModel is the only field that can change after
 * construction.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel;

/**
 * Base for the article layout binding. It holds the views and the ArticleViewModel; the subclass
 * fills the fields and binds the favourite icon and the toolbar clicks.
 */
public abstract class FragmentArticleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout btnCalendar;

  @NonNull
  public final ConstraintLayout btnEvents;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final ConstraintLayout contAnother;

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
  public final ImageView imageView3;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout imgFavorite;

  @NonNull
  public final ImageView imgFavoriteIcon;

  @NonNull
  public final FrameLayout imgHome;

  @NonNull
  public final FrameLayout imgShare;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearTags;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerAnother;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtAnotherTitle;

  @NonNull
  public final TextView txtCalendar;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtHtml;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final TextView txtTag2;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @Bindable
  protected ArticleViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed fields
   * from it. The views follow in alphabetical order of their ids, and long runs share one type,
   * such as the twelve TextViews at the end. A swapped argument would still compile but would put
   * a view in the wrong field.
   */
  protected FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, ConstraintLayout btnCalendar, ConstraintLayout btnEvents,
      ConstraintLayout btnFavorite, ConstraintLayout contAnother, ImageView icCalendar,
      ImageView icEvents, ImageView icFavorite, ImageView imageView, ImageView imageView2,
      ImageView imageView3, ImageView img, FrameLayout imgFavorite, ImageView imgFavoriteIcon,
      FrameLayout imgHome, FrameLayout imgShare, LinearLayout linear, LinearLayout linearTags,
      ConstraintLayout navbar, RecyclerView recycler, RecyclerView recyclerAnother,
      ScrollView scroll, ConstraintLayout toolbar, TextView txtAnotherTitle, TextView txtCalendar,
      TextView txtCaption, TextView txtDate, TextView txtDesc, TextView txtEvents,
      TextView txtFavorite, TextView txtHtml, TextView txtTag, TextView txtTag2, TextView txtTitle,
      TextView txtToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCalendar = btnCalendar;
    this.btnEvents = btnEvents;
    this.btnFavorite = btnFavorite;
    this.contAnother = contAnother;
    this.icCalendar = icCalendar;
    this.icEvents = icEvents;
    this.icFavorite = icFavorite;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.img = img;
    this.imgFavorite = imgFavorite;
    this.imgFavoriteIcon = imgFavoriteIcon;
    this.imgHome = imgHome;
    this.imgShare = imgShare;
    this.linear = linear;
    this.linearTags = linearTags;
    this.navbar = navbar;
    this.recycler = recycler;
    this.recyclerAnother = recyclerAnother;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.txtAnotherTitle = txtAnotherTitle;
    this.txtCalendar = txtCalendar;
    this.txtCaption = txtCaption;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtEvents = txtEvents;
    this.txtFavorite = txtFavorite;
    this.txtHtml = txtHtml;
    this.txtTag = txtTag;
    this.txtTag2 = txtTag2;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  public abstract void setViewModel(@Nullable ArticleViewModel viewModel);

  @Nullable
  public ArticleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only resolves the layout parameters of the layout's root view,
    // and the inflated view is not added to root.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater does not apply the layout_* attributes on the layout's
    // root element.
    return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, R.layout.fragment_article, null, false, component);
  }

  public static FragmentArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the fixed fragment_article id selects FragmentArticleBindingImpl in
    // DataBinderMapperImpl. If the mapper returns null, the cast passes that null through.
    return (FragmentArticleBinding)bind(component, view, R.layout.fragment_article);
  }
}
