/*
 * Declares the typed view handle for one item of the draft list. It exposes the item's root
 * FrameLayout and its ImageView, and offers static factories that inflate or attach
 * R.layout.home_draft_item. The layout has no variables, so callers fill the image themselves
 * after getting the binding.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.home_draft_item. It holds every view with an id as a final field;
 * the layout has no variables.
 */
public abstract class HomeDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  /**
   * Root of the item layout, passed from slot 0 in the Impl.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * _localFieldCount is 0 in the Impl since nothing is observed.
   */
  protected HomeDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, FrameLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Inflates with the default component; with attachToRoot true, the item is added to root.
   */
  @NonNull
  public static HomeDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_draft_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_draft_item and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<HomeDraftItemBinding>inflateInternal(inflater, R.layout.home_draft_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root itself.
   */
  @NonNull
  public static HomeDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_draft_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDraftItemBinding>inflateInternal(inflater, R.layout.home_draft_item, null, false, component);
  }

  /**
   * Binds to a view already inflated from R.layout.home_draft_item, using the default component.
   */
  public static HomeDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (HomeDraftItemBinding)bind(component, view, R.layout.home_draft_item);
  }
}
