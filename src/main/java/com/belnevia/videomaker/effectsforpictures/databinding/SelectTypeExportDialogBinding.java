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
 * Abstract binding for R.layout.select_type_export_dialog, the export quality dialog (normal or
 * HD). It holds every view that has an id as a final field; the layout has no variables.
 */
public abstract class SelectTypeExportDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonHd;

  @NonNull
  public final TextView buttonNormal;

  /**
   * Views arrive in the same order as the fields are declared. The layout has no observable
   * variables, so the subclass passes 0 for _localFieldCount.
   */
  protected SelectTypeExportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonHd, TextView buttonNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonHd = buttonHd;
    this.buttonNormal = buttonNormal;
  }

  /**
   * Inflates select_type_export_dialog with the default binding component. When attachToRoot is false, root
   * only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_type_export_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectTypeExportDialogBinding>inflateInternal(inflater, R.layout.select_type_export_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_type_export_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectTypeExportDialogBinding>inflateInternal(inflater, R.layout.select_type_export_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component. The view must come
   * from select_type_export_dialog, because the layout id is passed along for the lookup.
   */
  public static SelectTypeExportDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SelectTypeExportDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectTypeExportDialogBinding)bind(component, view, R.layout.select_type_export_dialog);
  }
}
