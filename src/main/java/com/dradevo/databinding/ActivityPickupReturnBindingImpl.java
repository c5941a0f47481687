/*
 * Concrete binding for the pickup/return layout that only locates views and binds no expressions,
 * so executeBindings just clears the dirty flags. The constructor maps every listed view of the
 * layout into a 12-slot array by id, passes the typed slots to the parent and calls invalidateAll.
 * setVariable accepts variable id 7 as the view model and rejects every other id.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class ActivityPickupReturnBindingImpl extends ActivityPickupReturnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root LinearLayout, so
        // these ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout_ShareLocation, 1);
        sViewsWithIds.put(R.id.titleTxt_Setting, 2);
        sViewsWithIds.put(R.id.backBtn_Setting, 3);
        sViewsWithIds.put(R.id.save_setting, 4);
        sViewsWithIds.put(R.id.scanner_view, 5);
        sViewsWithIds.put(R.id.calender_HeaderRoute, 6);
        sViewsWithIds.put(R.id.image_cal_icon, 7);
        sViewsWithIds.put(R.id.dateTxtRouteList, 8);
        sViewsWithIds.put(R.id.total_items, 9);
        sViewsWithIds.put(R.id.tv_no_data_found, 10);
        sViewsWithIds.put(R.id.recycler_item_list, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPickupReturnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPickupReturnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table, e.g. slot 3 is the back image and slot 11 the recycler
        // list; a wrong index fails at runtime with ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
        // variable id 7: viewModel
        if (7 == variableId) {
            setViewModel((com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel ViewModel) {
        // Only stores the value: no flag is raised and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so this reports no change for any input.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
