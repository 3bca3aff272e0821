/*
 * Declares the player screen's binding type: five views from player_activity, among them a
 * Brightcove texture video view and an ad container, held as public final fields for callers.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.player_activity, and that layout id picks the concrete binding. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView;
import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.player_activity. It holds every view with an id as a final field;
 * the layout has no variables.
 */
public abstract class PlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final BrightcoveExoPlayerTextureVideoView videoView;

  /**
   * Views arrive in the alphabetical order of the fields. The concrete subclass casts each one
   * from its slot and passes 0 observable fields.
   */
  protected PlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewContainer, TextView buttonClose, LinearLayout layoutDelete,
      TextView textShare, BrightcoveExoPlayerTextureVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.buttonClose = buttonClose;
    this.layoutDelete = layoutDelete;
    this.textShare = textShare;
    this.videoView = videoView;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the inflated view is not
   * added to it.
   */
  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.player_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no container layout params and stays detached.
   */
  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.player_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from player_activity, because that layout
   * id selects which binding is built.
   */
  public static PlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id fixes the binding type that bind returns.
    return (PlayerActivityBinding)bind(component, view, R.layout.player_activity);
  }
}
