/*
 * Turns the three LiveData inputs of the export screen into view state. IsDone switches the Save
 * and Share buttons against the prepare layout, Status fills one text view, and Progress fills a
 * percentage text and the progress bar. Each setter and each LiveData change sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed, with bit 0x8 forcing a full
 * refresh. LiveData slots 0 to 2, bits 0x1 to 0x4 and property ids 1, 4 and 3 must stay matched
 * across the setters, setVariable and onFieldChange.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Concrete binding for R.layout.export_activity. Slot 0 is the root, found by its tag
 * layout/export_activity_0; slots 1 to 6 are the views tagged binding_1 to binding_6; slots 7 to 12
 * are the views found by id.
 */
public class ExportActivityBindingImpl extends ExportActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots; mapBindings fills slots 7 to 12 from these ids, and the
        // constructor casts each slot to its view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 7);
        sViewsWithIds.put(R.id.layout_video_view, 8);
        sViewsWithIds.put(R.id.image_logo, 9);
        sViewsWithIds.put(R.id.image_logo_processing, 10);
        sViewsWithIds.put(R.id.text_please_stay, 11);
        sViewsWithIds.put(R.id.ad_view_container, 12);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ExportActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 13 slots: slot 0 for the root, 1 to 6 found by tag, and 7 to 12 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExportActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, one per slot used by
        // updateLiveDataRegistration. The argument order must match the abstract constructor; for
        // example, buttonShare takes slot 1 and buttonSave takes slot 2.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding_N tags that mapBindings matched on each tagged view.
        this.buttonSave.setTag(null);
        this.buttonShare.setTag(null);
        this.layoutPrepareData.setTag(null);
        this.layoutRoot.setTag(null);
        // Slots 4 and 5 have no id, so they are kept as private fields: slot 4 shows the status
        // text and slot 5 the progress text.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pbProcessing.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x8, so the first executeBindings writes every
        // bound view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits, and 0x8 alone
                // passes every mask in executeBindings (0x9, 0xa and 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind their inputs until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the notifyPropertyChanged id in its setter: 1 for IsDone, 4 for Status
        // and 3 for Progress. An unknown id returns false and changes nothing, and a value that is
        // not a LiveData fails the cast.
        if (1 == variableId) {
            setIsDoneLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (4 == variableId) {
            setStatusLiveData((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (3 == variableId) {
            setProgressLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDoneLiveData(@Nullable androidx.lifecycle.LiveData<Boolean> IsDoneLiveData) {
        // Moves the slot 0 observer from the old LiveData to the new one, so onFieldChange case 0
        // fires for this source; with null, only the old observer is dropped.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<Boolean>) IsDoneLiveData);
        this.mIsDoneLiveData = IsDoneLiveData;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read IsDone and rewrite Save, Share and the prepare
            // layout.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 as changed to listeners, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStatusLiveData(@Nullable androidx.lifecycle.LiveData<String> StatusLiveData) {
        // Slot 1, bit 0x2 and property id 4 belong to Status.
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<String>) StatusLiveData);
        this.mStatusLiveData = StatusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProgressLiveData(@Nullable androidx.lifecycle.LiveData<Integer> ProgressLiveData) {
        // Slot 2, bit 0x4 and property id 3 belong to Progress.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<Integer>) ProgressLiveData);
        this.mProgressLiveData = ProgressLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true makes the
        // base class schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeIsDoneLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusLiveData((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeProgressLiveData((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsDoneLiveData(androidx.lifecycle.LiveData<Boolean> IsDoneLiveData, int fieldId) {
        // Only fieldId 0 marks the IsDone bit and asks for a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(androidx.lifecycle.LiveData<String> StatusLiveData, int fieldId) {
        // Same rule as for IsDone, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLiveData(androidx.lifecycle.LiveData<Integer> ProgressLiveData, int fieldId) {
        // Same rule as for IsDone, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the bits in one locked step. A change that arrives during this pass
        // then sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every view in this pass uses the same source.
        androidx.lifecycle.LiveData<java.lang.Boolean> isDoneLiveData = mIsDoneLiveData;
        androidx.lifecycle.LiveData<java.lang.String> statusLiveData = mStatusLiveData;
        androidx.lifecycle.LiveData<java.lang.Integer> progressLiveData = mProgressLiveData;
        boolean isDone = false;
        boolean prepareDataVisible = false;
        java.lang.String statusLiveDataValue = null;
        java.lang.Integer progressLiveDataValue = null;
        java.lang.String progressText = null;
        int progress = 0;

        // Each mask pairs one variable's bit with invalidate-all 0x8. A null LiveData or value
        // counts as not done: Share and Save stay hidden and the prepare layout shows.
        if ((dirtyFlags & 0x9L) != 0) {
            // read safeUnbox(isDoneLiveData.getValue())
            isDone = ViewDataBinding.safeUnbox(isDoneLiveData != null ? isDoneLiveData.getValue() : null);
            // read !safeUnbox(isDoneLiveData.getValue())
            prepareDataVisible = !isDone;
        }
        // Status is passed on unchanged; a null source leaves statusLiveDataValue null for the
        // adapter.
        if ((dirtyFlags & 0xaL) != 0) {

                if (statusLiveData != null) {
                    // read statusLiveData.getValue()
                    statusLiveDataValue = statusLiveData.getValue();
                }
        }
        // For a value of 42 the text becomes "42%" and the bar is set to 42.
        if ((dirtyFlags & 0xcL) != 0) {

                // Example: with dirty bits 0x4 only, this block and the last write block run,
                // while the IsDone and Status blocks are skipped.
                if (progressLiveData != null) {
                    // read progressLiveData.getValue()
                    progressLiveDataValue = progressLiveData.getValue();
                }


                // read progressLiveData.getValue() + ("%")
                progressText = progressLiveDataValue + "%";
                // safeUnbox turns a null Integer into 0 for the bar.
                progress = ViewDataBinding.safeUnbox(progressLiveDataValue);
        }
        // The write blocks use the same masks as the reads, so a view is touched only when its
        // input bit or 0x8 is set.
        if ((dirtyFlags & 0x9L) != 0) {
            // The two buttons get isDone and the prepare layout gets its negation, so the two
            // sides always receive opposite flags.
            com.belnevia.videomaker.effectsforpictures.utils.BindingExtension.setVisible(this.buttonSave, isDone);
            com.belnevia.videomaker.effectsforpictures.utils.BindingExtension.setVisible(this.buttonShare, isDone);
            com.belnevia.videomaker.effectsforpictures.utils.BindingExtension.setVisible(this.layoutPrepareData, prepareDataVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The status text goes to the view in slot 4, which has no id.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, statusLiveDataValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text and the bar are written together from the same read of progress.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, progressText);
            this.pbProcessing.setProgress(progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDoneLiveData
        flag 1 (0x2L): statusLiveData
        flag 2 (0x4L): progressLiveData
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
