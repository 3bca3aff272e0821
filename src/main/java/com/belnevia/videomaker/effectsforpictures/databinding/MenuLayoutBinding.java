/*
 * Exposes the id-bearing views of R.layout.menu_layout, four ImageButtons and four FrameLayouts,
 * as final public fields filled once by a subclass through the protected constructor. Static
 * inflate overloads build the view tree from the layout, while bind attaches to a tree already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * one with a component, and only those call ViewDataBinding.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.menu_layout. It holds every view with an id as a final field; the
 * layout has no variables.
 */
public abstract class MenuLayoutBinding extends ViewDataBinding {
  /**
   * Read directly by callers; being final, it never points at a different view for the life of
   * this binding.
   */
  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final ImageButton buttonFilter;

  @NonNull
  public final ImageButton buttonFrame;

  @NonNull
  public final ImageButton buttonMusic;

  @NonNull
  public final FrameLayout layoutEdit;

  @NonNull
  public final FrameLayout layoutFilter;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final FrameLayout layoutMusic;

  /**
   * Views arrive in alphabetical field order, not layout order; since all four buttons share a
   * type, as do all four frames, passing two of them swapped still compiles but wires the wrong
   * view.
   */
  protected MenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonEdit, ImageButton buttonFilter, ImageButton buttonFrame,
      ImageButton buttonMusic, FrameLayout layoutEdit, FrameLayout layoutFilter,
      FrameLayout layoutFrame, FrameLayout layoutMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEdit = buttonEdit;
    this.buttonFilter = buttonFilter;
    this.buttonFrame = buttonFrame;
    this.buttonMusic = buttonMusic;
    this.layoutEdit = layoutEdit;
    this.layoutFilter = layoutFilter;
    this.layoutFrame = layoutFrame;
    this.layoutMusic = layoutMusic;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.menu_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with the menu layout id; attachToRoot true adds the inflated
    // tree to root.
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.menu_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the returned root is detached until a caller adds it
    // somewhere.
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, null, false, component);
  }

  public static MenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.menu_layout.
    return (MenuLayoutBinding)bind(component, view, R.layout.menu_layout);
  }
}
