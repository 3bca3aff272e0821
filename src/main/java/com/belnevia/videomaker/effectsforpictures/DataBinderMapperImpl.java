/*
 * Translates Android layout resource ids into generated binding objects, and translates binding
 * ids and tags back the other way. For one root view, getDataBinder looks the R.layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a small local number. It then checks that the view's tag is the
 * string expected for that layout, and only then constructs the matching BindingImpl. getLayoutId
 * and convertBrIdToString read two further static tables, one from tag strings to R.layout ids and
 * one from BR ids to property names. All tables are filled once in static initializers and only
 * read afterwards.
 */
package com.belnevia.videomaker.effectsforpictures;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.databinding.ChangeLanguageDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.ChangeLanguageItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.DeleteVideoDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.DragDropActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.DragDropImageItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorImageSelectedItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMagicItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicCutterDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.ExportActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.HomeActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.HomeDraftItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.HomeSavedItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.ImageTextEditorActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.MenuLayoutBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.MyDraftActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.MyDraftItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.MySavedActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.MySavedItemBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.PlayerActivityBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.RateUsDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.SelectTypeExportDialogBindingImpl;
import com.belnevia.videomaker.effectsforpictures.databinding.SplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every override reads only static tables or creates new objects, so all
 * instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 25 without gaps. None is 0 because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_CHANGELANGUAGEDIALOG = 1;

  private static final int LAYOUT_CHANGELANGUAGEITEM = 2;

  private static final int LAYOUT_DELETEVIDEODIALOG = 3;

  private static final int LAYOUT_DRAGDROPACTIVITY = 4;

  private static final int LAYOUT_DRAGDROPIMAGEITEM = 5;

  private static final int LAYOUT_EDITORACTIVITY = 6;

  private static final int LAYOUT_EDITORIMAGESELECTEDITEM = 7;

  private static final int LAYOUT_EDITORMAGICITEM = 8;

  private static final int LAYOUT_EDITORMUSICCUTTERDIALOG = 9;

  private static final int LAYOUT_EDITORMUSICDIALOG = 10;

  private static final int LAYOUT_EDITORMUSICITEM = 11;

  private static final int LAYOUT_EXPORTACTIVITY = 12;

  private static final int LAYOUT_HOMEACTIVITY = 13;

  private static final int LAYOUT_HOMEDRAFTITEM = 14;

  private static final int LAYOUT_HOMESAVEDITEM = 15;

  private static final int LAYOUT_IMAGETEXTEDITORACTIVITY = 16;

  private static final int LAYOUT_MENULAYOUT = 17;

  private static final int LAYOUT_MYDRAFTACTIVITY = 18;

  private static final int LAYOUT_MYDRAFTITEM = 19;

  private static final int LAYOUT_MYSAVEDACTIVITY = 20;

  private static final int LAYOUT_MYSAVEDITEM = 21;

  private static final int LAYOUT_PLAYERACTIVITY = 22;

  private static final int LAYOUT_RATEUSDIALOG = 23;

  private static final int LAYOUT_SELECTTYPEEXPORTDIALOG = 24;

  private static final int LAYOUT_SPLASHACTIVITY = 25;

  /**
   * Maps each R.layout id to its local number from the constants above; the capacity of 25 matches
   * the 25 puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Adding a layout means adding it in four places kept in step: a LAYOUT_ constant, a put here,
    // a case in getDataBinder with its tag string, and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_dialog, LAYOUT_CHANGELANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_language_item, LAYOUT_CHANGELANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_video_dialog, LAYOUT_DELETEVIDEODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drag_drop_activity, LAYOUT_DRAGDROPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drag_drop_image_item, LAYOUT_DRAGDROPIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_activity, LAYOUT_EDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_image_selected_item, LAYOUT_EDITORIMAGESELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_magic_item, LAYOUT_EDITORMAGICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_cutter_dialog, LAYOUT_EDITORMUSICCUTTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_dialog, LAYOUT_EDITORMUSICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_item, LAYOUT_EDITORMUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.export_activity, LAYOUT_EXPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_draft_item, LAYOUT_HOMEDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_saved_item, LAYOUT_HOMESAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text_editor_activity, LAYOUT_IMAGETEXTEDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_layout, LAYOUT_MENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_draft_activity, LAYOUT_MYDRAFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_draft_item, LAYOUT_MYDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_saved_activity, LAYOUT_MYSAVEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_saved_item, LAYOUT_MYSAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_us_dialog, LAYOUT_RATEUSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_type_export_dialog, LAYOUT_SELECTTYPEEXPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.editor_activity gives
   * local number 6, so the view's tag must be exactly "layout/editor_activity_0" and an
   * EditorActivityBindingImpl is returned; any other tag throws. A layoutId not in the table
   * yields null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Looked up before touching the tag, so views from unknown layouts never reach the tag checks.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Known layouts require a tag. A null tag fails here with a RuntimeException before any case
      // is tried, while a wrong non-null tag fails inside its case with IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and either returns a new binding for that view or
      // throws; no case falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_CHANGELANGUAGEDIALOG: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw instead of causing a cast error.
          if ("layout/change_language_dialog_0".equals(tag)) {
            return new ChangeLanguageDialogBindingImpl(component, view);
          }
          // The message embeds the received tag, so the mismatching view can be identified from
          // the exception text.
          throw new IllegalArgumentException("The tag for change_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELANGUAGEITEM: {
          if ("layout/change_language_item_0".equals(tag)) {
            return new ChangeLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEVIDEODIALOG: {
          if ("layout/delete_video_dialog_0".equals(tag)) {
            return new DeleteVideoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_video_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAGDROPACTIVITY: {
          if ("layout/drag_drop_activity_0".equals(tag)) {
            return new DragDropActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drag_drop_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAGDROPIMAGEITEM: {
          if ("layout/drag_drop_image_item_0".equals(tag)) {
            return new DragDropImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drag_drop_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORACTIVITY: {
          if ("layout/editor_activity_0".equals(tag)) {
            return new EditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORIMAGESELECTEDITEM: {
          if ("layout/editor_image_selected_item_0".equals(tag)) {
            return new EditorImageSelectedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_image_selected_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORMAGICITEM: {
          if ("layout/editor_magic_item_0".equals(tag)) {
            return new EditorMagicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_magic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORMUSICCUTTERDIALOG: {
          if ("layout/editor_music_cutter_dialog_0".equals(tag)) {
            return new EditorMusicCutterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_music_cutter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORMUSICDIALOG: {
          if ("layout/editor_music_dialog_0".equals(tag)) {
            return new EditorMusicDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_music_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORMUSICITEM: {
          if ("layout/editor_music_item_0".equals(tag)) {
            return new EditorMusicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_music_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPORTACTIVITY: {
          if ("layout/export_activity_0".equals(tag)) {
            return new ExportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for export_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            return new HomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDRAFTITEM: {
          if ("layout/home_draft_item_0".equals(tag)) {
            return new HomeDraftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_draft_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESAVEDITEM: {
          if ("layout/home_saved_item_0".equals(tag)) {
            return new HomeSavedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETEXTEDITORACTIVITY: {
          if ("layout/image_text_editor_activity_0".equals(tag)) {
            return new ImageTextEditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_text_editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MENULAYOUT: {
          if ("layout/menu_layout_0".equals(tag)) {
            return new MenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDRAFTACTIVITY: {
          if ("layout/my_draft_activity_0".equals(tag)) {
            return new MyDraftActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_draft_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDRAFTITEM: {
          if ("layout/my_draft_item_0".equals(tag)) {
            return new MyDraftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_draft_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSAVEDACTIVITY: {
          if ("layout/my_saved_activity_0".equals(tag)) {
            return new MySavedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_saved_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSAVEDITEM: {
          if ("layout/my_saved_item_0".equals(tag)) {
            return new MySavedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERACTIVITY: {
          if ("layout/player_activity_0".equals(tag)) {
            return new PlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEUSDIALOG: {
          if ("layout/rate_us_dialog_0".equals(tag)) {
            return new RateUsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_us_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTYPEEXPORTDIALOG: {
          if ("layout/select_type_export_dialog_0".equals(tag)) {
            return new SelectTypeExportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_type_export_dialog is invalid. Received: " + tag);
        }
        // Last of the 25 cases; with one case per local number, every nonzero value the lookup can
        // return is handled in this switch.
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a binding built from several root views. A null or empty array returns null at
   * once; otherwise only the first view's tag is checked, and only for known layout ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown id skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still ends at the
      // null return below; the result is null on every path that does not throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks above: a tag such as "layout/home_activity_0" gives
   * R.layout.home_activity. Null and unrecognized tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test keeps unboxing from throwing when the tag is absent from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, for example 3 gives "progressLiveData". An id outside 0
   * to 6 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on each call, holding a new instance of the base adapters
   * mapper from the androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java runs its static block only on first use of sKeys, so this table is
   * built on the first convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 matches the ids 0 through 6 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Keys and names mirror the constants in BR one for one; a new bindable property needs an
      // entry in both places to stay in step.
      sKeys.put(0, "_all");
      sKeys.put(1, "isDoneLiveData");
      sKeys.put(2, "isVisibleOverlay");
      sKeys.put(3, "progressLiveData");
      sKeys.put(4, "statusLiveData");
      sKeys.put(5, "title");
      sKeys.put(6, "titleMusic");
    }
  }

  /**
   * Also a lazily initialized holder, first built when getLayoutId is called with a non-null tag.
   * Its keys are the same tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is the layout's file name written as "layout/" + name + "_0", and its value is
      // the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP starts from.
      sKeys.put("layout/change_language_dialog_0", R.layout.change_language_dialog);
      sKeys.put("layout/change_language_item_0", R.layout.change_language_item);
      sKeys.put("layout/delete_video_dialog_0", R.layout.delete_video_dialog);
      sKeys.put("layout/drag_drop_activity_0", R.layout.drag_drop_activity);
      sKeys.put("layout/drag_drop_image_item_0", R.layout.drag_drop_image_item);
      sKeys.put("layout/editor_activity_0", R.layout.editor_activity);
      sKeys.put("layout/editor_image_selected_item_0", R.layout.editor_image_selected_item);
      sKeys.put("layout/editor_magic_item_0", R.layout.editor_magic_item);
      sKeys.put("layout/editor_music_cutter_dialog_0", R.layout.editor_music_cutter_dialog);
      sKeys.put("layout/editor_music_dialog_0", R.layout.editor_music_dialog);
      sKeys.put("layout/editor_music_item_0", R.layout.editor_music_item);
      sKeys.put("layout/export_activity_0", R.layout.export_activity);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/home_draft_item_0", R.layout.home_draft_item);
      sKeys.put("layout/home_saved_item_0", R.layout.home_saved_item);
      sKeys.put("layout/image_text_editor_activity_0", R.layout.image_text_editor_activity);
      sKeys.put("layout/menu_layout_0", R.layout.menu_layout);
      sKeys.put("layout/my_draft_activity_0", R.layout.my_draft_activity);
      sKeys.put("layout/my_draft_item_0", R.layout.my_draft_item);
      sKeys.put("layout/my_saved_activity_0", R.layout.my_saved_activity);
      sKeys.put("layout/my_saved_item_0", R.layout.my_saved_item);
      sKeys.put("layout/player_activity_0", R.layout.player_activity);
      sKeys.put("layout/rate_us_dialog_0", R.layout.rate_us_dialog);
      sKeys.put("layout/select_type_export_dialog_0", R.layout.select_type_export_dialog);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
    }
  }
}
