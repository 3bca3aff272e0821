/*
 * Declares the rate-us dialog's binding type, with its later and rate-now text views as public
 * final fields. Each inflate overload and each bind call goes to the ViewDataBinding helpers with
 * R.layout.rate_us_dialog. The shorter forms supply DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.rate_us_dialog. It holds every view with an id as a final field;
 * the layout has no variables.
 */
public abstract class RateUsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonLater;

  @NonNull
  public final TextView buttonRateNow;

  /**
   * The buttons come in field order. The subclass takes them from slots 1 and 2 and passes 0
   * observable fields.
   */
  protected RateUsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonLater, TextView buttonRateNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLater = buttonLater;
    this.buttonRateNow = buttonRateNow;
  }

  /**
   * With attachToRoot false the view is kept out of root, which only lends its layout params.
   */
  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rate_us_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RateUsDialogBinding>inflateInternal(inflater, R.layout.rate_us_dialog, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no container layout params are applied to the root view.
   */
  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.rate_us_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RateUsDialogBinding>inflateInternal(inflater, R.layout.rate_us_dialog, null, false, component);
  }

  /**
   * The view must be an inflated rate_us_dialog, since that layout id is used to find its binding.
   */
  public static RateUsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RateUsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding looked up by the layout id is cast to this type.
    return (RateUsDialogBinding)bind(component, view, R.layout.rate_us_dialog);
  }
}
