/*
 * Declares the typed view handle for the export screen layout. It holds one final field per view
 * with an id, three LiveData holders read by the binding logic, and static factories that inflate
 * or attach the layout. Every factory ends in ViewDataBinding.inflateInternal or bind, which build
 * the concrete binding for R.layout.export_activity. Callers then pass LiveData through the
 * abstract setters, and the Impl turns each change into view updates. Changes to these LiveData
 * are observed only while a LifecycleOwner is set on the binding.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belnevia.videomaker.effectsforpictures.R;
import com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout;

/**
 * Abstract binding for R.layout.export_activity. It holds every view with an id as a final field;
 * its 3 LiveData variables are set through the setters the Impl implements.
 */
public abstract class ExportActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final TextView imageLogo;

  @NonNull
  public final ImageView imageLogoProcessing;

  @NonNull
  public final LinearLayout layoutPrepareData;

  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutVideoView;

  @NonNull
  public final ProgressBar pbProcessing;

  @NonNull
  public final TextView textPleaseStay;

  /**
   * Latest IsDone source. It stays null until setIsDoneLiveData runs, and the Impl treats null as
   * not done.
   */
  @Bindable
  protected LiveData<Boolean> mIsDoneLiveData;

  /**
   * Status text source, shown by a TextView that has no field of its own here.
   */
  @Bindable
  protected LiveData<String> mStatusLiveData;

  /**
   * Progress source that feeds both the percentage text and pbProcessing.
   */
  @Bindable
  protected LiveData<Integer> mProgressLiveData;

  /**
   * Receives views the Impl has already found and cast. _localFieldCount is the number of
   * observable slots, which is 3 in the Impl, one for each LiveData field.
   */
  protected ExportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView buttonClose, TextView buttonSave, TextView buttonShare,
      TextView imageLogo, ImageView imageLogoProcessing, LinearLayout layoutPrepareData,
      LoadingViewLayout layoutRoot, RelativeLayout layoutVideoView, ProgressBar pbProcessing,
      TextView textPleaseStay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonClose = buttonClose;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.imageLogo = imageLogo;
    this.imageLogoProcessing = imageLogoProcessing;
    this.layoutPrepareData = layoutPrepareData;
    this.layoutRoot = layoutRoot;
    this.layoutVideoView = layoutVideoView;
    this.pbProcessing = pbProcessing;
    this.textPleaseStay = textPleaseStay;
  }

  /**
   * Implemented in the Impl, which also registers the LiveData for observation and schedules a
   * rebind; the getter below only returns the stored field.
   */
  public abstract void setIsDoneLiveData(@Nullable LiveData<Boolean> IsDoneLiveData);

  @Nullable
  public LiveData<Boolean> getIsDoneLiveData() {
    return mIsDoneLiveData;
  }

  /**
   * Same contract as the IsDone setter, using the Status slot and flag.
   */
  public abstract void setStatusLiveData(@Nullable LiveData<String> StatusLiveData);

  @Nullable
  public LiveData<String> getStatusLiveData() {
    return mStatusLiveData;
  }

  /**
   * Same contract as the IsDone setter, using the Progress slot and flag.
   */
  public abstract void setProgressLiveData(@Nullable LiveData<Integer> ProgressLiveData);

  @Nullable
  public LiveData<Integer> getProgressLiveData() {
    return mProgressLiveData;
  }

  /**
   * Inflates with the app-wide default component; with attachToRoot true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.export_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.export_activity and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<ExportActivityBinding>inflateInternal(inflater, R.layout.export_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so parent layout params are not applied and the caller must add the
   * root view itself.
   */
  @NonNull
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.export_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with no attaching, matching the parentless overload above.
    return ViewDataBinding.<ExportActivityBinding>inflateInternal(inflater, R.layout.export_activity, null, false, component);
  }

  /**
   * Attaches to a view already inflated from R.layout.export_activity, using the default
   * component.
   */
  public static ExportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ExportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the given view.
    return (ExportActivityBinding)bind(component, view, R.layout.export_activity);
  }
}
