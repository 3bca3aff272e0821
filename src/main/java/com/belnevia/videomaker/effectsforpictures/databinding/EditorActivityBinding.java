/*
 * Holds final references to the views of the editor_activity layout together with six observable
 * LiveData variables, and offers static factories that build or attach an instance for that
 * layout. The factories call into ViewDataBinding (inflateInternal or bind) with
 * R.layout.editor_activity and, unless given one, the default component from DataBindingUtil; the
 * concrete subclass created for that layout then passes every view into the constructor. Getters
 * return the stored LiveData references, while the setters are abstract so the subclass decides
 * how replacing a variable registers observers and schedules view updates.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView;
import com.google.android.material.button.MaterialButton;
import com.belnevia.videomaker.effectsforpictures.R;
import com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout;
import com.belnevia.videomaker.effectsforpictures.view.MenuLayout;
import com.belnevia.videomaker.effectsforpictures.view.RvcCustomize;

/**
 * Abstract base exposing each view as a public final field; instances come from inflate or bind,
 * and the subclass for editor_activity implements the setters and the pass that writes values into
 * the views.
 */
public abstract class EditorActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageButton buttonAlbumMusic;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageButton buttonCloseInPrepareLayout;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final ImageButton buttonEditMusic;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final ImageView imageLogoProcessing;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutEditor;

  @NonNull
  public final LinearLayout layoutEditorText;

  @NonNull
  public final LinearLayout layoutEffect;

  @NonNull
  public final LinearLayout layoutFilterAlpha;

  @NonNull
  public final FrameLayout layoutImagesAndTitleMusic;

  @NonNull
  public final FrameLayout layoutMagicAndEdit;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * Typed as a plain View; the subclass shows or hides it from the isVisibleOverlay LiveData on
   * each pass where that variable is dirty.
   */
  @NonNull
  public final View layoutOverlay;

  /**
   * Shown by the subclass whenever the isDone value is not exactly true, including when that
   * LiveData or its value is null.
   */
  @NonNull
  public final LinearLayout layoutPrepareData;

  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTitleMusic;

  @NonNull
  public final LinearLayout layoutTransition;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final RvcCustomize listImage;

  @NonNull
  public final RvcCustomize listMagic;

  @NonNull
  public final MenuLayout menuLayout;

  /**
   * The subclass sets its progress from the progress LiveData, using 0 when the LiveData or its
   * value is null.
   */
  @NonNull
  public final ProgressBar pbProcessing;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlAlphaView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarFilter;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textPleaseStay;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textTitle;

  /**
   * Receives the titleMusic LiveData's current value as text on each pass that has that variable
   * dirty.
   */
  @NonNull
  public final TextView textTitleMusic;

  @NonNull
  public final BrightcoveExoPlayerTextureVideoView videoView;

  /**
   * Each bindable variable is a LiveData reference that stays null until its setter runs; the
   * subclass reads the LiveData's current value on every pass rather than caching it.
   */
  @Bindable
  protected LiveData<String> mTitle;

  @Bindable
  protected LiveData<String> mTitleMusic;

  @Bindable
  protected LiveData<Boolean> mIsVisibleOverlay;

  @Bindable
  protected LiveData<String> mStatusLiveData;

  /**
   * One value feeds two views in the subclass: the percentage text and the pbProcessing bar.
   */
  @Bindable
  protected LiveData<Integer> mProgressLiveData;

  @Bindable
  protected LiveData<Boolean> mIsDoneLiveData;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 6, one
   * per LiveData slot. View arguments arrive in field declaration order and each is stored exactly
   * once.
   */
  protected EditorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, ImageButton buttonAlbumMusic, ImageButton buttonClose,
      ImageButton buttonCloseInPrepareLayout, TextView buttonDownload, ImageButton buttonEditMusic,
      MaterialButton buttonSave, LinearLayout controller, ImageView imageFilter,
      ImageView imageFrame, ImageView imageLogoProcessing, RelativeLayout layoutBottom,
      RelativeLayout layoutCloseSave, LinearLayout layoutCrop, LinearLayout layoutEdit,
      LinearLayout layoutEditor, LinearLayout layoutEditorText, LinearLayout layoutEffect,
      LinearLayout layoutFilterAlpha, FrameLayout layoutImagesAndTitleMusic,
      FrameLayout layoutMagicAndEdit, LinearLayout layoutOk, LinearLayout layoutOrder,
      View layoutOverlay, LinearLayout layoutPrepareData, LoadingViewLayout layoutRoot,
      LinearLayout layoutTitleMusic, LinearLayout layoutTransition, RelativeLayout layoutVideo,
      RvcCustomize listImage, RvcCustomize listMagic, MenuLayout menuLayout,
      ProgressBar pbProcessing, ProgressBar progressCircular, RelativeLayout rlAlphaView,
      SeekBar seekBar, SeekBar seekBarFilter, TextView textEnd, TextView textPleaseStay,
      TextView textStart, TextView textTitle, TextView textTitleMusic,
      BrightcoveExoPlayerTextureVideoView videoView) {
    // Java requires the superclass call before any field assignment; it hands the component, root
    // view and observed-field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonAlbumMusic = buttonAlbumMusic;
    this.buttonClose = buttonClose;
    this.buttonCloseInPrepareLayout = buttonCloseInPrepareLayout;
    this.buttonDownload = buttonDownload;
    this.buttonEditMusic = buttonEditMusic;
    this.buttonSave = buttonSave;
    this.controller = controller;
    this.imageFilter = imageFilter;
    this.imageFrame = imageFrame;
    this.imageLogoProcessing = imageLogoProcessing;
    this.layoutBottom = layoutBottom;
    this.layoutCloseSave = layoutCloseSave;
    this.layoutCrop = layoutCrop;
    this.layoutEdit = layoutEdit;
    this.layoutEditor = layoutEditor;
    this.layoutEditorText = layoutEditorText;
    this.layoutEffect = layoutEffect;
    this.layoutFilterAlpha = layoutFilterAlpha;
    this.layoutImagesAndTitleMusic = layoutImagesAndTitleMusic;
    this.layoutMagicAndEdit = layoutMagicAndEdit;
    this.layoutOk = layoutOk;
    this.layoutOrder = layoutOrder;
    this.layoutOverlay = layoutOverlay;
    this.layoutPrepareData = layoutPrepareData;
    this.layoutRoot = layoutRoot;
    this.layoutTitleMusic = layoutTitleMusic;
    this.layoutTransition = layoutTransition;
    this.layoutVideo = layoutVideo;
    this.listImage = listImage;
    this.listMagic = listMagic;
    this.menuLayout = menuLayout;
    this.pbProcessing = pbProcessing;
    this.progressCircular = progressCircular;
    this.rlAlphaView = rlAlphaView;
    this.seekBar = seekBar;
    this.seekBarFilter = seekBarFilter;
    this.textEnd = textEnd;
    this.textPleaseStay = textPleaseStay;
    this.textStart = textStart;
    this.textTitle = textTitle;
    this.textTitleMusic = textTitleMusic;
    this.videoView = videoView;
  }

  /**
   * Abstract so the subclass decides whether replacing the LiveData also registers an observer and
   * schedules a rebind.
   */
  public abstract void setTitle(@Nullable LiveData<String> Title);

  /**
   * Returns whatever reference the last setter stored, or null if none was set; it does not read
   * the LiveData's value.
   */
  @Nullable
  public LiveData<String> getTitle() {
    return mTitle;
  }

  public abstract void setTitleMusic(@Nullable LiveData<String> TitleMusic);

  @Nullable
  public LiveData<String> getTitleMusic() {
    return mTitleMusic;
  }

  public abstract void setIsVisibleOverlay(@Nullable LiveData<Boolean> IsVisibleOverlay);

  @Nullable
  public LiveData<Boolean> getIsVisibleOverlay() {
    return mIsVisibleOverlay;
  }

  public abstract void setStatusLiveData(@Nullable LiveData<String> StatusLiveData);

  @Nullable
  public LiveData<String> getStatusLiveData() {
    return mStatusLiveData;
  }

  public abstract void setProgressLiveData(@Nullable LiveData<Integer> ProgressLiveData);

  @Nullable
  public LiveData<Integer> getProgressLiveData() {
    return mProgressLiveData;
  }

  public abstract void setIsDoneLiveData(@Nullable LiveData<Boolean> IsDoneLiveData);

  @Nullable
  public LiveData<Boolean> getIsDoneLiveData() {
    return mIsDoneLiveData;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so every
   * inflate path ends in the same call.
   */
  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates editor_activity into root, attaching it only when attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.editor_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorActivityBinding>inflateInternal(inflater, R.layout.editor_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from editor_activity, using the default component.
   */
  public static EditorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EditorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view; the result is cast
    // to this type.
    return (EditorActivityBinding)bind(component, view, R.layout.editor_activity);
  }
}
