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

import com.google.android.material.card.MaterialCardView;
import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.editor_magic_item, one entry of the editor's magic list
 * (MagicAdapter). It holds every view that has an id as a final field; the layout has no
 * variables.
 */
public abstract class EditorMagicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView layoutRoot;

  @NonNull
  public final TextView textMyMusic;

  @NonNull
  public final TextView textThemeMaxImage;

  @NonNull
  public final View viewStateSelected;

  /**
   * Views arrive in the same order as the fields are declared. The layout has no observable
   * variables, so the subclass passes 0 for _localFieldCount.
   */
  protected EditorMagicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, MaterialCardView layoutRoot, TextView textMyMusic, TextView
      textThemeMaxImage, View viewStateSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
    this.textMyMusic = textMyMusic;
    this.textThemeMaxImage = textThemeMaxImage;
    this.viewStateSelected = viewStateSelected;
  }

  /**
   * Inflates editor_magic_item with the default binding component. When attachToRoot is false, root
   * only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_magic_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMagicItemBinding>inflateInternal(inflater, R.layout.editor_magic_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_magic_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMagicItemBinding>inflateInternal(inflater, R.layout.editor_magic_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component. The view must come
   * from editor_magic_item, because the layout id is passed along for the lookup.
   */
  public static EditorMagicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EditorMagicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorMagicItemBinding)bind(component, view, R.layout.editor_magic_item);
  }
}
