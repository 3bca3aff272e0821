/*
 * Turns R.layout.image_text_editor_activity into a typed binding, either by inflating the layout
 * or by attaching to a view already inflated from it. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to its twin, so only the overloads
 * that take a component reach ViewDataBinding. The class adds no view fields, so the binding gives
 * access to the root alone.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.image_text_editor_activity. It holds no view fields (the layout has
 * no ids); the layout has no variables.
 */
public abstract class ImageTextEditorActivityBinding extends ViewDataBinding {
  /**
   * Protected so only a subclass constructs it; _localFieldCount sizes the base class's table of
   * observed fields, and the subclass shown passes 0.
   */
  protected ImageTextEditorActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImageTextEditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_text_editor_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImageTextEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated; the type argument only sets the return type.
    return ViewDataBinding.<ImageTextEditorActivityBinding>inflateInternal(inflater, R.layout.image_text_editor_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_text_editor_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImageTextEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageTextEditorActivityBinding>inflateInternal(inflater, R.layout.image_text_editor_activity, null, false, component);
  }

  public static ImageTextEditorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImageTextEditorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.image_text_editor_activity.
    return (ImageTextEditorActivityBinding)bind(component, view, R.layout.image_text_editor_activity);
  }
}
