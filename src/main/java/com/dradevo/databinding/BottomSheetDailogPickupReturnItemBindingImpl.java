/*
 * Builds the bottom-sheet binding by mapping the layout's view tree into a nine-slot array and
 * handing the eight named views to BottomSheetDailogPickupReturnItemBinding. The layout has no
 * variables and no observed fields, so setVariable, onFieldChange and executeBindings do no
 * binding work. The single dirty bit records whether a binding pass is pending: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class BottomSheetDailogPickupReturnItemBindingImpl extends BottomSheetDailogPickupReturnItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indexes run from 1 to 8; slot 0, not listed, is the root ConstraintLayout read in
        // the constructor.
        sViewsWithIds.put(R.id.layout_delete_ImageSelect, 1);
        sViewsWithIds.put(R.id.btn_asset_check_in, 2);
        sViewsWithIds.put(R.id.btn_asset_check_out, 3);
        sViewsWithIds.put(R.id.btn_register_barcode, 4);
        sViewsWithIds.put(R.id.btn_pickup_item, 5);
        sViewsWithIds.put(R.id.btn_return_item, 6);
        sViewsWithIds.put(R.id.btn_warehouse_scan, 7);
        sViewsWithIds.put(R.id.btn_cancel_dialog, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetDailogPickupReturnItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots cover indexes 0 through 8, with btn_cancel_dialog at 8 the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetDailogPickupReturnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order; for
        // example, btnCancelDialog is third but comes from slot 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until the
                // next executeBindings.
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
        // Returns true for any variableId and value, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is the whole pass; afterwards hasPendingBindings
        // returns false.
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
