/*
 * Concrete binding for the image-source chooser layout. The constructor has mapBindings fill a
 * six-slot array, with the ConstraintLayout root at slot 0 and the five ID views at slots 1 to 5,
 * then passes them to the superclass in its parameter order. With no variables or expressions,
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class LayoutSelectImageBindingImpl extends LayoutSelectImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each ID here fixes the slot its view lands in, and the superclass arguments read the same
     * slots. For example, btn_camera_ImageSelect goes to slot 3, which becomes
     * btnCameraImageSelect.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delete_ImageSelect, 1);
        sViewsWithIds.put(R.id.btn_photo_source, 2);
        sViewsWithIds.put(R.id.btn_camera_ImageSelect, 3);
        sViewsWithIds.put(R.id.btn_gallery_ImageSelect, 4);
        sViewsWithIds.put(R.id.btn_cancel_ImageSelect, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The initial -1 marks a first pass as pending; hasPendingBindings turns false only after
     * executeBindings sets this to 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutSelectImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSelectImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
