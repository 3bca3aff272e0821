/*
 * Implements the menu binding by locating the root and eight id views in one pass and handing them
 * to MenuLayoutBinding. sViewsWithIds fixes each id's slot, the public constructor asks
 * mapBindings for nine slots, and the private constructor casts each slot to its view type and
 * field. Because the layout has no expressions, the dirty flag only tracks whether a rebind was
 * requested, and executeBindings just clears it.
 */
package com.belnevia.videomaker.effectsforpictures.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnevia.videomaker.effectsforpictures.R;

/**
 * Concrete binding for R.layout.menu_layout. Slot 0 is the root, found by its tag
 * layout/menu_layout_0; slots 1 to 8 are the views found by id. The layout has no variables, so
 * executeBindings writes nothing.
 */
public class MenuLayoutBindingImpl extends MenuLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to slot index; for example R.id.button_music lands in slot 8, which the
        // private constructor passes as buttonMusic.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_edit, 1);
        sViewsWithIds.put(R.id.button_edit, 2);
        sViewsWithIds.put(R.id.layout_frame, 3);
        sViewsWithIds.put(R.id.button_frame, 4);
        sViewsWithIds.put(R.id.layout_filter, 5);
        sViewsWithIds.put(R.id.button_filter, 6);
        sViewsWithIds.put(R.id.layout_music, 7);
        sViewsWithIds.put(R.id.button_music, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0 plus ids 1 to 8; the count must exceed the largest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match sViewsWithIds: bindings[2] is button_edit, so it goes to
        // buttonEdit, and bindings[1] is layout_edit for layoutEdit.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it tells hasPendingBindings that work is queued
                // until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call reports no change and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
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
