/*
 * Implements the swipe stop row binding. The constructor maps an 8-slot array in which slot 0 is
 * the SwipeLayout root and slots 1 to 7 are found by id, passes the views to the parent, clears
 * the root's tag and schedules a bind. setVariable routes id 5 to setShipment, which only stores
 * the value in mShipment; it sets no dirty bit and requests no rebind. executeBindings only clears
 * mDirtyFlags, so the shipment is kept for getShipment and no view content is written here.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse;

public class SwipeStopsItemBindingImpl extends SwipeStopsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent because it is the root, which mapBindings places without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_accept, 1);
        sViewsWithIds.put(R.id.layout_hide, 2);
        sViewsWithIds.put(R.id.stop_layout, 3);
        sViewsWithIds.put(R.id.text_view_icon, 4);
        sViewsWithIds.put(R.id.image_view_icon, 5);
        sViewsWithIds.put(R.id.text_view_address, 6);
        sViewsWithIds.put(R.id.text_view_contact_name, 7);
    }

    public SwipeStopsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SwipeStopsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root SwipeLayout (slot 0) goes to the parent as swipeLayout, so no separate root
        // field is needed. The argument order follows the parent's parameters, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit. Bit 0x1 is never set, because setShipment leaves
                // the flags unchanged.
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
        // 5 is the binding id of the shipment variable
        if (5 == variableId) {
            setShipment((UnassignedShipmentResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShipment(@Nullable UnassignedShipmentResponse Shipment) {
        // The value is only stored; the views are not refreshed.
        this.mShipment = Shipment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending until its first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
