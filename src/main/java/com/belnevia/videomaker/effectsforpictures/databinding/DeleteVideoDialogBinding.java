/*
 * Gives typed access to the layoutCancel and layoutOk containers of the delete dialog, plus static
 * factories. The plain inflate and bind overloads add DataBindingUtil.getDefaultComponent() and
 * call the deprecated ones, which pass R.layout.delete_video_dialog into ViewDataBinding. The
 * subclass then supplies both views through the protected constructor.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.delete_video_dialog. It holds every view with an id as a final
 * field; the layout has no variables.
 */
public abstract class DeleteVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutOk;

  /**
   * The two containers are the ones the subclass finds by id: layoutCancel from slot 1 and
   * layoutOk from slot 2. The root itself is not exposed by this class.
   */
  protected DeleteVideoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCancel, LinearLayout layoutOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancel = layoutCancel;
    this.layoutOk = layoutOk;
  }

  /**
   * With attachToRoot false, the new view only borrows root's layout params; with true, it is
   * added to root.
   */
  @NonNull
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.delete_video_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteVideoDialogBinding>inflateInternal(inflater, R.layout.delete_video_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.delete_video_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteVideoDialogBinding>inflateInternal(inflater, R.layout.delete_video_dialog, null, false, component);
  }

  /**
   * The view must come from delete_video_dialog, since that layout id is passed along for the
   * lookup; the result is cast to this type.
   */
  public static DeleteVideoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DeleteVideoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeleteVideoDialogBinding)bind(component, view, R.layout.delete_video_dialog);
  }
}
