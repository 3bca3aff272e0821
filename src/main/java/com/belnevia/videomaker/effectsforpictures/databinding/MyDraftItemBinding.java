/*
 * Gives typed access to R.layout.my_draft_item: two TextViews, buttonDelete and buttonEdit, and an
 * ImageView, imageAvatar, held as final fields that a subclass sets once in the protected
 * constructor. Static inflate overloads build the layout from scratch and bind attaches to a tree
 * already inflated. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * before forwarding.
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
 * Abstract binding for R.layout.my_draft_item. It holds every view with an id as a final field; the
 * layout has no variables.
 */
public abstract class MyDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final TextView buttonEdit;

  /**
   * Final, so it stays tied to one ImageView for the binding's lifetime.
   */
  @NonNull
  public final ImageView imageAvatar;

  /**
   * buttonDelete and buttonEdit share the TextView type, so swapping them in a call compiles and
   * silently exchanges the two views.
   */
  protected MyDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonDelete, TextView buttonEdit, ImageView imageAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.imageAvatar = imageAvatar;
  }

  @NonNull
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only lends layout parameters, leaving the caller to add
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_draft_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDraftItemBinding>inflateInternal(inflater, R.layout.my_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters from a container are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.my_draft_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDraftItemBinding>inflateInternal(inflater, R.layout.my_draft_item, null, false, component);
  }

  public static MyDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MyDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.my_draft_item.
    return (MyDraftItemBinding)bind(component, view, R.layout.my_draft_item);
  }
}
