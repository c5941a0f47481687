/*
 * Creates the barcode-input dialog binding by mapping its view tree into a four-slot array. Slot 0
 * holds the root LinearLayout, and slots 1 to 3 hold the close image, text field and scan button.
 * There are no variables or observed fields. A binding pass therefore only clears the single dirty
 * bit that invalidateAll sets.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class DialogBarcodeInputBindingImpl extends DialogBarcodeInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close_dialog, 1);
        sViewsWithIds.put(R.id.edit_barcode_number, 2);
        sViewsWithIds.put(R.id.button_scan, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DialogBarcodeInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover indexes 0 through 3; button_scan at 3 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogBarcodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, so slot 3, the scan button, comes
        // first and slot 1, the close image, last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit, so hasPendingBindings reports true until executeBindings
                // runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and value, without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is all the pass does; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
