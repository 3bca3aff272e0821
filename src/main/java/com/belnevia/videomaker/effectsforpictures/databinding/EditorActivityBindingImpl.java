/*
 * Implements the editor binding by mapping the layout's views into a 46-slot array, handing them
 * to the superclass, and keeping views in step with five observed LiveData variables through a bit
 * set of dirty flags. Each observed setter registers its LiveData in a numbered slot, sets that
 * variable's bit, notifies a property id and requests a rebind; LiveData emissions reach
 * onFieldChange, which sets the same bits. executeBindings takes and clears the flags under the
 * lock, reads current values only for dirty variables, then writes overlay and prepare-data
 * visibility, status text, progress text and bar, and the music title. Construction ends with
 * invalidateAll, whose flag makes the first pass write every bound view.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

public class EditorActivityBindingImpl extends EditorActivityBinding  {

    /**
     * No other layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 7 to 45. Slots 0 to 6 are absent from this table; they hold the
     * views whose tags the constructor clears and that executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close_in_prepare_layout, 7);
        sViewsWithIds.put(R.id.image_logo_processing, 8);
        sViewsWithIds.put(R.id.text_please_stay, 9);
        sViewsWithIds.put(R.id.button_save, 10);
        sViewsWithIds.put(R.id.layout_root, 11);
        sViewsWithIds.put(R.id.layout_close_save, 12);
        sViewsWithIds.put(R.id.button_close, 13);
        sViewsWithIds.put(R.id.text_title, 14);
        sViewsWithIds.put(R.id.button_download, 15);
        sViewsWithIds.put(R.id.layout_video, 16);
        sViewsWithIds.put(R.id.video_view, 17);
        sViewsWithIds.put(R.id.image_filter, 18);
        sViewsWithIds.put(R.id.image_frame, 19);
        sViewsWithIds.put(R.id.rlAlphaView, 20);
        sViewsWithIds.put(R.id.controller, 21);
        sViewsWithIds.put(R.id.text_start, 22);
        sViewsWithIds.put(R.id.seek_bar, 23);
        sViewsWithIds.put(R.id.text_end, 24);
        sViewsWithIds.put(R.id.progress_circular, 25);
        sViewsWithIds.put(R.id.layout_filter_alpha, 26);
        sViewsWithIds.put(R.id.seek_bar_filter, 27);
        sViewsWithIds.put(R.id.layout_images_and_title_music, 28);
        sViewsWithIds.put(R.id.list_image, 29);
        sViewsWithIds.put(R.id.layout_title_music, 30);
        sViewsWithIds.put(R.id.button_edit_music, 31);
        sViewsWithIds.put(R.id.button_album_music, 32);
        sViewsWithIds.put(R.id.layout_magic_and_edit, 33);
        sViewsWithIds.put(R.id.list_magic, 34);
        sViewsWithIds.put(R.id.layout_edit, 35);
        sViewsWithIds.put(R.id.layout_transition, 36);
        sViewsWithIds.put(R.id.layout_effect, 37);
        sViewsWithIds.put(R.id.layout_order, 38);
        sViewsWithIds.put(R.id.layout_crop, 39);
        sViewsWithIds.put(R.id.layout_editor, 40);
        sViewsWithIds.put(R.id.layout_editor_text, 41);
        sViewsWithIds.put(R.id.layout_bottom, 42);
        sViewsWithIds.put(R.id.menu_layout, 43);
        sViewsWithIds.put(R.id.layout_ok, 44);
        sViewsWithIds.put(R.id.ad_view_container, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2, the text that shows the status LiveData value.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3, the text that shows the progress as a percentage.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the view tree from root and fills an array of 46 entries, one per slot
     * index 0 to 45, which the private constructor then distributes.
     */
    public EditorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the superclass's parameter order; the 6 is the number of
     * observable slots, matching registration ids 0 to 5 in onFieldChange.
     */
    private EditorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.belnevia.videomaker.effectsforpictures.view.RvcCustomize) bindings[29]
            , (com.belnevia.videomaker.effectsforpictures.view.RvcCustomize) bindings[34]
            , (com.belnevia.videomaker.effectsforpictures.view.MenuLayout) bindings[43]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.SeekBar) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView) bindings[17]
            );
        // These views were found through their tags during mapBindings; clearing the tags
        // afterwards leaves the tag free for other use.
        this.layoutOverlay.setTag(null);
        this.layoutPrepareData.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbProcessing.setTag(null);
        this.textTitleMusic.setTag(null);
        // Links this binding to the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Must come last, after every view field is assigned, because the pass it schedules writes
        // to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 6 (0x40) is part of every mask tested in executeBindings, so the next pass
                // refreshes every bound view; assigning instead of OR-ing loses nothing because
                // 0x40 already triggers all the work the other bits would.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter call or LiveData change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are the same property ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false, and a value that is not a LiveData fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setIsVisibleOverlay((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (3 == variableId) {
            setProgressLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (1 == variableId) {
            setIsDoneLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (6 == variableId) {
            setTitleMusic((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (4 == variableId) {
            setStatusLiveData((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (5 == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisibleOverlay(@Nullable androidx.lifecycle.LiveData<Boolean> IsVisibleOverlay) {
        // Slot 0 swaps any previously observed LiveData for this one, and null just drops the old
        // one, so later emissions arrive in onFieldChange case 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<Boolean>) IsVisibleOverlay);
        this.mIsVisibleOverlay = IsVisibleOverlay;
        synchronized(this) {
            // Bit 0x1 marks overlay visibility for the next pass; the lock keeps concurrent flag
            // updates from overwriting each other.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the id setVariable maps to this setter; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Same pattern with slot 1, bit 0x2 and property id 3.
     */
    public void setProgressLiveData(@Nullable androidx.lifecycle.LiveData<Integer> ProgressLiveData) {
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<Integer>) ProgressLiveData);
        this.mProgressLiveData = ProgressLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Slot 2 and bit 0x4, but property id 1: notified ids follow setVariable's ids, not the slot
     * order.
     */
    public void setIsDoneLiveData(@Nullable androidx.lifecycle.LiveData<Boolean> IsDoneLiveData) {
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<Boolean>) IsDoneLiveData);
        this.mIsDoneLiveData = IsDoneLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Slot 3, bit 0x8, property id 6.
     */
    public void setTitleMusic(@Nullable androidx.lifecycle.LiveData<String> TitleMusic) {
        updateLiveDataRegistration(3, (androidx.lifecycle.LiveData<String>) TitleMusic);
        this.mTitleMusic = TitleMusic;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Slot 4, bit 0x10, property id 4.
     */
    public void setStatusLiveData(@Nullable androidx.lifecycle.LiveData<String> StatusLiveData) {
        updateLiveDataRegistration(4, (androidx.lifecycle.LiveData<String>) StatusLiveData);
        this.mStatusLiveData = StatusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the reference: unlike the setters above it registers no observer, sets no flag
     * and requests no rebind.
     */
    @Override
    public void setTitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> Title) {
        this.mTitle = Title;
    }

    /**
     * Called by the base class when the LiveData registered under localFieldId emits; true makes
     * the base request a rebind, false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsVisibleOverlay((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressLiveData((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeIsDoneLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTitleMusic((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onChangeStatusLiveData((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData emission reports; any other id leaves the
     * flags alone and returns false.
     */
    private boolean onChangeIsVisibleOverlay(androidx.lifecycle.LiveData<Boolean> IsVisibleOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLiveData(androidx.lifecycle.LiveData<Integer> ProgressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDoneLiveData(androidx.lifecycle.LiveData<Boolean> IsDoneLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleMusic(androidx.lifecycle.LiveData<String> TitleMusic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(androidx.lifecycle.LiveData<String> StatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change landing during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps this pass on one set of LiveData even if a
        // setter swaps one meanwhile.
        androidx.lifecycle.LiveData<java.lang.Boolean> isVisibleOverlay = mIsVisibleOverlay;
        androidx.lifecycle.LiveData<java.lang.Integer> progressLiveData = mProgressLiveData;
        androidx.lifecycle.LiveData<java.lang.Boolean> isDoneLiveData = mIsDoneLiveData;
        androidx.lifecycle.LiveData<java.lang.String> titleMusic = mTitleMusic;
        androidx.lifecycle.LiveData<java.lang.String> statusLiveData = mStatusLiveData;
        boolean overlayVisible = false;
        java.lang.Integer progressLiveDataValue = null;
        java.lang.String progressText = null;
        int progress = 0;
        boolean prepareDataVisible = false;
        java.lang.String titleMusicValue = null;
        java.lang.String statusLiveDataValue = null;

        // Each mask is the variable's bit plus 0x40. After only setProgressLiveData the flags are
        // 0x2: 0x2 & 0x42 is nonzero so the progress block runs, while 0x2 & 0x41 is zero so the
        // overlay block is skipped.
        if ((dirtyFlags & 0x41L) != 0) {
            // read safeUnbox(isVisibleOverlay.getValue())
            overlayVisible = ViewDataBinding.safeUnbox(isVisibleOverlay != null ? isVisibleOverlay.getValue() : null);
        }
        // Both progress outputs come from one read: a value of 42 gives the text "42%" and a bar
        // progress of 42.
        if ((dirtyFlags & 0x42L) != 0) {

                // With no LiveData or no value, the Integer stays null, so string concatenation
                // yields "null%" and safeUnbox turns the bar progress into 0.
                if (progressLiveData != null) {
                    // read progressLiveData.getValue()
                    progressLiveDataValue = progressLiveData.getValue();
                }


                // read progressLiveData.getValue() + ("%")
                progressText = progressLiveDataValue + "%";
                progress = ViewDataBinding.safeUnbox(progressLiveDataValue);
        }
        // The prepare-data layout is visible unless the isDone value is exactly true; a null
        // LiveData or null value unboxes to false and so shows it.
        if ((dirtyFlags & 0x44L) != 0) {
            // read !safeUnbox(isDoneLiveData.getValue())
            prepareDataVisible = !ViewDataBinding.safeUnbox(isDoneLiveData != null ? isDoneLiveData.getValue() : null);
        }
        // A null titleMusic leaves the value null, and that null is what the text view receives.
        if ((dirtyFlags & 0x48L) != 0) {

                if (titleMusic != null) {
                    // read titleMusic.getValue()
                    titleMusicValue = titleMusic.getValue();
                }
        }
        // Same rule for the status text: a null LiveData passes null on.
        if ((dirtyFlags & 0x50L) != 0) {

                if (statusLiveData != null) {
                    // read statusLiveData.getValue()
                    statusLiveDataValue = statusLiveData.getValue();
                }
        }
        // Writes come after all reads and reuse the same masks, so a view is touched only when its
        // source variable or the invalidate-all flag is set.
        if ((dirtyFlags & 0x41L) != 0) {
            // safeUnbox turned a null overlay value into false, so an unset overlay is passed as
            // not visible.
            com.belnevia.videomaker.effectsforpictures.utils.BindingExtension.setVisible(this.layoutOverlay, overlayVisible);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            com.belnevia.videomaker.effectsforpictures.utils.BindingExtension.setVisible(this.layoutPrepareData, prepareDataVisible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statusLiveDataValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, progressText);
            // Uses the unboxed value computed above, which is 0 when the LiveData or its value is
            // null.
            this.pbProcessing.setProgress(progress);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Music title text comes from titleMusic's current value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleMusic, titleMusicValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisibleOverlay
        flag 1 (0x2L): progressLiveData
        flag 2 (0x4L): isDoneLiveData
        flag 3 (0x8L): titleMusic
        flag 4 (0x10L): statusLiveData
        flag 5 (0x20L): title
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
