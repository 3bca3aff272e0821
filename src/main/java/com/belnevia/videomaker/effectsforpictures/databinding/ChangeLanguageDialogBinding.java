/*
 * Gives callers typed access to the five views of the language dialog, and static ways to get the
 * binding. Four inflate overloads parse R.layout.change_language_dialog, and two bind overloads
 * wrap a view tree already parsed from it. The non-deprecated overloads only fetch
 * DataBindingUtil.getDefaultComponent() and pass it to their deprecated twins, which call into
 * ViewDataBinding with the layout id. The concrete subclass then fills the fields through the
 * protected constructor.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Abstract binding for R.layout.change_language_dialog. It holds every view with an id as a final
 * field; the layout has no variables.
 */
public abstract class ChangeLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animHomeDialog;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView listLanguages;

  @NonNull
  public final TextView textChangeLanguage;

  /**
   * Parameters follow the alphabetical field order, not the order in which views are found. The
   * subclass casts each found slot into the matching position, so adding a view means adding a
   * parameter here and a cast there at the same place.
   */
  protected ChangeLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animHomeDialog, TextView buttonClose, EditText editSearch,
      RecyclerView listLanguages, TextView textChangeLanguage) {
    // The super call must come first; it records the root and the number of observable fields,
    // which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.animHomeDialog = animHomeDialog;
    this.buttonClose = buttonClose;
    this.editSearch = editSearch;
    this.listLanguages = listLanguages;
    this.textChangeLanguage = textChangeLanguage;
  }

  /**
   * With attachToRoot false, root only lends its layout params and the new view is not added to
   * it; with true, the inflated view is added to root.
   */
  @NonNull
  public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_language_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageDialogBinding>inflateInternal(inflater, R.layout.change_language_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.change_language_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageDialogBinding>inflateInternal(inflater, R.layout.change_language_dialog, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from change_language_dialog, because the layout
   * id passed below selects how the tree is mapped; the result is cast to this type.
   */
  public static ChangeLanguageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChangeLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangeLanguageDialogBinding)bind(component, view, R.layout.change_language_dialog);
  }
}
