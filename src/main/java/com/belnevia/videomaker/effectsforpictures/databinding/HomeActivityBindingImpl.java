/*
 * Finds the views of the home screen layout once and hands them to the abstract binding's fields;
 * no data flows into them because the layout declares no variables. The constructor walks the
 * inflated tree through mapBindings, clears the root's tag, stores the binding on the root view
 * and calls invalidateAll. invalidateAll sets the single bit 0x1, and executeBindings only takes
 * and clears it, so the views stay as inflated.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Concrete binding for R.layout.home_activity. Slot 0 is the root, found by its tag
 * layout/home_activity_0; slots 1 to 10 are the views found by id. The layout has no variables, so
 * executeBindings writes nothing.
 */
public class HomeActivityBindingImpl extends HomeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 10, and the constructor casts each slot to the type of its field.
        sViewsWithIds.put(R.id.layout_change_language, 1);
        sViewsWithIds.put(R.id.text_language_selected, 2);
        sViewsWithIds.put(R.id.ll_select_pic_360x640, 3);
        sViewsWithIds.put(R.id.ll_select_pic_640x360, 4);
        sViewsWithIds.put(R.id.ll_select_pic_480x480, 5);
        sViewsWithIds.put(R.id.text_more_saved, 6);
        sViewsWithIds.put(R.id.rcv_saved, 7);
        sViewsWithIds.put(R.id.text_more_draft, 8);
        sViewsWithIds.put(R.id.rcv_draft, 9);
        sViewsWithIds.put(R.id.ad_view_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 11 slots: slot 0 is the root LinearLayout found by its layout tag, and the rest are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, since nothing is ever registered for change events.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The root has no field in the abstract class, so it is kept here; its layout tag is then
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and hasPendingBindings stays true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // No variables exist, so nothing is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every change event returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending bit, since there are no views to write.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
