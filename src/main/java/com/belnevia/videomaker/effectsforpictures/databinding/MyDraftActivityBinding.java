/*
 * Gives typed access to R.layout.my_draft_activity: an ad container FrameLayout, a close TextView
 * and a RecyclerView named listDraft, held as final fields that a subclass sets once in the
 * protected constructor. Static inflate overloads build the layout and bind attaches to one
 * already built. Each overload without a component supplies DataBindingUtil.getDefaultComponent()
 * and forwards to the version that takes a component.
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
 * Abstract binding for R.layout.my_draft_activity. It holds every view with an id as a final field;
 * the layout has no variables.
 */
public abstract class MyDraftActivityBinding extends ViewDataBinding {
  /**
   * Final and public; this class places nothing in it, so any content is added by callers.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView buttonClose;

  /**
   * Only the view reference; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listDraft;

  /**
   * Parameters follow alphabetical field order, not the slot order used by the subclass, which
   * passes slot 3 first.
   */
  protected MyDraftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView buttonClose, RecyclerView listDraft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonClose = buttonClose;
    this.listDraft = listDraft;
  }

  @NonNull
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_draft_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDraftActivityBinding>inflateInternal(inflater, R.layout.my_draft_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_draft_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDraftActivityBinding>inflateInternal(inflater, R.layout.my_draft_activity, null, false, component);
  }

  public static MyDraftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyDraftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.my_draft_activity.
    return (MyDraftActivityBinding)bind(component, view, R.layout.my_draft_activity);
  }
}
