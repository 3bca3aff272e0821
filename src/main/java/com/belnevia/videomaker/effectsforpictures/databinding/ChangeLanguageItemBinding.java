/*
 * Gives typed access to the two views of one row of the language list, and static factories for
 * it. Each non-deprecated inflate or bind overload only adds DataBindingUtil.getDefaultComponent()
 * and forwards to its deprecated twin, which passes R.layout.change_language_item into
 * ViewDataBinding. The subclass fills both fields through the protected constructor.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.change_language_item. It holds every view with an id as a final
 * field; the layout has no variables.
 */
public abstract class ChangeLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textLang;

  /**
   * layoutRoot is the root view of the tree itself, and textLang is found by id; both are set once
   * here.
   */
  protected ChangeLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView textLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.textLang = textLang;
  }

  /**
   * For list rows, pass the parent with attachToRoot false, so the row takes the parent's layout
   * params without being added to it.
   */
  @NonNull
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_language_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_language_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, null, false, component);
  }

  /**
   * Works only on a view inflated from change_language_item, because that layout id drives the
   * lookup; the result is cast to this type.
   */
  public static ChangeLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChangeLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangeLanguageItemBinding)bind(component, view, R.layout.change_language_item);
  }
}
