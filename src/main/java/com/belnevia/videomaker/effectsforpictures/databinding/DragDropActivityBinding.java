/*
 * Gives typed access to the six views of drag_drop_activity, with a custom LoadingViewLayout as
 * its root, and static factories for the binding. Every non-deprecated overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated one, which hands
 * R.layout.drag_drop_activity to ViewDataBinding. The subclass fills the fields once through the
 * protected constructor.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.videomaker.effectsforpictures.R;
import com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout;

/**
 * Abstract binding for R.layout.drag_drop_activity. It holds every view with an id as a final
 * field; the layout has no variables.
 */
public abstract class DragDropActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView buttonAddMorePictures;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final LinearLayout layoutNavigateEditor;

  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final RecyclerView listImage;

  /**
   * Parameters follow field order, not slot order: adViewContainer is slot 5, while layoutRoot is
   * slot 0, the root of the tree. Any new view needs a parameter here and a cast in the subclass
   * at the same position.
   */
  protected DragDropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView buttonAddMorePictures, TextView buttonClose,
      LinearLayout layoutNavigateEditor, LoadingViewLayout layoutRoot, RecyclerView listImage) {
    // Runs first, so the base class holds the root and the field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonAddMorePictures = buttonAddMorePictures;
    this.buttonClose = buttonClose;
    this.layoutNavigateEditor = layoutNavigateEditor;
    this.layoutRoot = layoutRoot;
    this.listImage = listImage;
  }

  /**
   * With attachToRoot false, root only gives layout params and the inflated tree is not added to
   * it; with true, it is added.
   */
  @NonNull
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drag_drop_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DragDropActivityBinding>inflateInternal(inflater, R.layout.drag_drop_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the LoadingViewLayout root gets no container layout params.
   */
  @NonNull
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.drag_drop_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragDropActivityBinding>inflateInternal(inflater, R.layout.drag_drop_activity, null, false, component);
  }

  /**
   * The view must be the root of a tree from drag_drop_activity; the layout id below selects the
   * mapping, and the result is cast to this type.
   */
  public static DragDropActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DragDropActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DragDropActivityBinding)bind(component, view, R.layout.drag_drop_activity);
  }
}
