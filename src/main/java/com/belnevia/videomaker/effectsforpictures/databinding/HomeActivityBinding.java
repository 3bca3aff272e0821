/*
 * Declares the typed view handle for the home screen layout. It exposes each view with an id as a
 * final field and provides static factories that inflate or attach R.layout.home_activity. No
 * variables or observable state exist, so callers only read the fields, for example to set
 * listeners or adapters on the two RecyclerViews. Every factory path ends in
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.home_activity. It holds every view with an id as a final field; the
 * layout has no variables.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout layoutChangeLanguage;

  /**
   * The three llSelectPic fields are separate LinearLayouts whose slots come from different ids;
   * their order in the constructor must match the Impl.
   */
  @NonNull
  public final LinearLayout llSelectPic360x640;

  @NonNull
  public final LinearLayout llSelectPic480x480;

  @NonNull
  public final LinearLayout llSelectPic640x360;

  /**
   * The two RecyclerViews are exposed as they are; this binding sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rcvDraft;

  @NonNull
  public final RecyclerView rcvSaved;

  @NonNull
  public final TextView textLanguageSelected;

  @NonNull
  public final TextView textMoreDraft;

  @NonNull
  public final TextView textMoreSaved;

  /**
   * Receives views the Impl has already found and cast. _localFieldCount is 0 because nothing is
   * observed.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, LinearLayout layoutChangeLanguage,
      LinearLayout llSelectPic360x640, LinearLayout llSelectPic480x480,
      LinearLayout llSelectPic640x360, RecyclerView rcvDraft, RecyclerView rcvSaved,
      TextView textLanguageSelected, TextView textMoreDraft, TextView textMoreSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.layoutChangeLanguage = layoutChangeLanguage;
    this.llSelectPic360x640 = llSelectPic360x640;
    this.llSelectPic480x480 = llSelectPic480x480;
    this.llSelectPic640x360 = llSelectPic640x360;
    this.rcvDraft = rcvDraft;
    this.rcvSaved = rcvSaved;
    this.textLanguageSelected = textLanguageSelected;
    this.textMoreDraft = textMoreDraft;
    this.textMoreSaved = textMoreSaved;
  }

  /**
   * Inflates with the default component; with attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_activity and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with no attaching, matching the parentless overload above.
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }

  /**
   * Binds to a view already inflated from R.layout.home_activity, using the default component.
   */
  public static HomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the base class builds for the given view.
    return (HomeActivityBinding)bind(component, view, R.layout.home_activity);
  }
}
