package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.editor_music_item, one song of the device-songs dialog
 * (AlbumMusicAdapter). It holds every view that has an id as a final field; the layout has no
 * variables.
 */
public abstract class EditorMusicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textSong;

  /**
   * Views arrive in the same order as the fields are declared. The layout has no observable
   * variables, so the subclass passes 0 for _localFieldCount.
   */
  protected EditorMusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, LinearLayout layoutRoot, TextView textArtist, TextView textDuration,
      TextView textSong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.layoutRoot = layoutRoot;
    this.textArtist = textArtist;
    this.textDuration = textDuration;
    this.textSong = textSong;
  }

  /**
   * Inflates editor_music_item with the default binding component. When attachToRoot is false, root
   * only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_music_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMusicItemBinding>inflateInternal(inflater, R.layout.editor_music_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_music_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMusicItemBinding>inflateInternal(inflater, R.layout.editor_music_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component. The view must come
   * from editor_music_item, because the layout id is passed along for the lookup.
   */
  public static EditorMusicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EditorMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorMusicItemBinding)bind(component, view, R.layout.editor_music_item);
  }
}
