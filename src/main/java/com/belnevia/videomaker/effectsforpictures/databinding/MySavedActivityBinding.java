/*
 * Gives typed access to R.layout.my_saved_activity: an ad container FrameLayout, a close TextView
 * and a RecyclerView named listSaved, held as final fields that a subclass sets once in the
 * protected constructor. inflate builds the layout and bind attaches to one already built. Each
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * version that takes one.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.my_saved_activity. It holds every view with an id as a final field;
 * the layout has no variables.
 */
public abstract class MySavedActivityBinding extends ViewDataBinding {
  /**
   * Final and public; this class puts nothing into it, so callers fill it themselves.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView buttonClose;

  /**
   * Just the view reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView listSaved;

  /**
   * Parameters follow alphabetical field order, whereas the subclass found adViewContainer in slot
   * 3 and must pass that slot first.
   */
  protected MySavedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView buttonClose, RecyclerView listSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonClose = buttonClose;
    this.listSaved = listSaved;
  }

  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_saved_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MySavedActivityBinding>inflateInternal(inflater, R.layout.my_saved_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_saved_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MySavedActivityBinding>inflateInternal(inflater, R.layout.my_saved_activity, null, false, component);
  }

  public static MySavedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MySavedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.my_saved_activity.
    return (MySavedActivityBinding)bind(component, view, R.layout.my_saved_activity);
  }
}
