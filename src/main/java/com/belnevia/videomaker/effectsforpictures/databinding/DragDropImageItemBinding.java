/*
 * Gives typed access to the image and two buttons of one drag-and-drop list item, and static
 * factories for the binding. Plain inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones, which pass
 * R.layout.drag_drop_image_item into ViewDataBinding. The subclass fills the three fields once
 * through the protected constructor.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.drag_drop_image_item. It holds every view with an id as a final
 * field; the layout has no variables.
 */
public abstract class DragDropImageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonDragDrop;

  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final ImageView imageView;

  /**
   * Parameters follow field order: buttonDragDrop comes first although it is slot 3, and imageView
   * comes last although it is slot 1. Keep the subclass casts in the same order.
   */
  protected DragDropImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonDragDrop, TextView buttonMore, ImageView imageView) {
    // Must precede the field assignments so the base class holds the root and the field count,
    // which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDragDrop = buttonDragDrop;
    this.buttonMore = buttonMore;
    this.imageView = imageView;
  }

  /**
   * For list items, pass the parent with attachToRoot false, so the item gets the parent's layout
   * params without being added to it.
   */
  @NonNull
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drag_drop_image_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DragDropImageItemBinding>inflateInternal(inflater, R.layout.drag_drop_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drag_drop_image_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragDropImageItemBinding>inflateInternal(inflater, R.layout.drag_drop_image_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from drag_drop_image_item, because that layout id
   * selects the mapping; the result is cast to this type.
   */
  public static DragDropImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DragDropImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DragDropImageItemBinding)bind(component, view, R.layout.drag_drop_image_item);
  }
}
