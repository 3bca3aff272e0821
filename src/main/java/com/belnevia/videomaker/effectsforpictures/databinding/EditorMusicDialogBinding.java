package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.editor_music_dialog, the editor's device-songs dialog. It holds
 * every view that has an id as a final field; the layout has no variables.
 */
public abstract class EditorMusicDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView listMusic;

  /**
   * Views arrive in the same order as the fields are declared. The layout has no observable
   * variables, so the subclass passes 0 for _localFieldCount.
   */
  protected EditorMusicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, TextView buttonOk, EditText editSearch, RecyclerView listMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.editSearch = editSearch;
    this.listMusic = listMusic;
  }

  /**
   * Inflates editor_music_dialog with the default binding component. When attachToRoot is false, root
   * only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_music_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMusicDialogBinding>inflateInternal(inflater, R.layout.editor_music_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_music_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMusicDialogBinding>inflateInternal(inflater, R.layout.editor_music_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component. The view must come
   * from editor_music_dialog, because the layout id is passed along for the lookup.
   */
  public static EditorMusicDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EditorMusicDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorMusicDialogBinding)bind(component, view, R.layout.editor_music_dialog);
  }
}
