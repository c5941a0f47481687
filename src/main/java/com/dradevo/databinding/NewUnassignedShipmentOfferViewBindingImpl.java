/*
 * Concrete binding for the shipment offer layout: its constructor maps the inflated tree into a
 * 39-slot array, casts each slot into the parent's view fields, and schedules a first bind. State
 * shared between the setters and the bind pass is a dirty-flag word guarded by synchronized(this):
 * setShipment sets bit 0x1, invalidateAll sets 0x4, and executeBindings snapshots and clears it.
 * Only the shipment drives output: a bind pass reads the pickup and drop stops' names and
 * addresses, null-checking each step, and writes them into four text views. The handler is stored
 * but neither marks the binding dirty nor is read while binding.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer;
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NewUnassignedShipmentOfferViewBindingImpl extends NewUnassignedShipmentOfferViewBinding {

    /**
     * Null because no included layouts are mapped into slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to their slot in the bindings array, slots 5 to 38; slots 0 to 4
        // are absent here and hold the root and the four address text views. Each index must agree
        // with the index the private constructor casts for that view, e.g. recyclerViewStopItems
        // is slot 35 and is read from bindings[35].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_headerViewUnassignedStopOffer, 5);
        sViewsWithIds.put(R.id.divider_header_unassigned_shipment_offer, 6);
        sViewsWithIds.put(R.id.progressbar_unassigned_shipment_offer, 7);
        sViewsWithIds.put(R.id.layout_pickup_address_ViewUnassignedShipmentOffer, 8);
        sViewsWithIds.put(R.id.icon_pickup_address_unassigned_shipment_offer, 9);
        sViewsWithIds.put(R.id.layout_drop_address_ViewUnassignedShipmentOffer, 10);
        sViewsWithIds.put(R.id.icon_drop_address_unassigned_shipment_offer, 11);
        sViewsWithIds.put(R.id.view_line_unassigned_shipment_offer, 12);
        sViewsWithIds.put(R.id.horizontal_layout_unassigned_shipment_offer, 13);
        sViewsWithIds.put(R.id.tv_tripdate_title_unassigned_shipment_offer, 14);
        sViewsWithIds.put(R.id.tv_tripdate_unassigned_shipment_offer, 15);
        sViewsWithIds.put(R.id.tv_due_time_title_unassigned_shipment_offer, 16);
        sViewsWithIds.put(R.id.tv_due_time_unassigned_shipment_offer, 17);
        sViewsWithIds.put(R.id.view_line1_unassigned_shipment_offer, 18);
        sViewsWithIds.put(R.id.image_view_contact_unassigned_shipment_offer, 19);
        sViewsWithIds.put(R.id.tv_contact_label_unassigned_shipment_offer, 20);
        sViewsWithIds.put(R.id.tv_notes_unassigned_shipment_offer, 21);
        sViewsWithIds.put(R.id.skill_view_unassigned_shipment_offer, 22);
        sViewsWithIds.put(R.id.img_skill_unassigned_shipment_offer, 23);
        sViewsWithIds.put(R.id.tv_title_skill_unassigned_shipment_offer, 24);
        sViewsWithIds.put(R.id.tv_skills_unassigned_shipment_offer, 25);
        sViewsWithIds.put(R.id.linearLoadDetails, 26);
        sViewsWithIds.put(R.id.customFieldView_unassigned_shipment_offer, 27);
        sViewsWithIds.put(R.id.image_customfield_unassigned_shipment_offer, 28);
        sViewsWithIds.put(R.id.tv_customfield_title_unassigned_shipment_offer, 29);
        sViewsWithIds.put(R.id.customfield_layout_unassigned_shipment_offer, 30);
        sViewsWithIds.put(R.id.root_view_items, 31);
        sViewsWithIds.put(R.id.dividerStopItems, 32);
        sViewsWithIds.put(R.id.imageCustomField_ItemDetail, 33);
        sViewsWithIds.put(R.id.textCustomFieldTitle_ItemDetail, 34);
        sViewsWithIds.put(R.id.recyclerViewStopItems, 35);
        sViewsWithIds.put(R.id.divider_bottom_line_unassigned_shipment_offer, 36);
        sViewsWithIds.put(R.id.acceptHideBtnLayout_unassigned_shipment_offer, 37);
        sViewsWithIds.put(R.id.button_decline_unassigned_shipment_offer, 38);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * 39 is the slot count, one more than the highest index 38 in sViewsWithIds.
     */
    public NewUnassignedShipmentOfferViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the observed-field count, matching onFieldChange always returning false.
     * Argument order must mirror the parent constructor: slots 3 and 4 become the drop name and
     * address, slots 1 and 2 the pickup name and address, and those four are what executeBindings
     * writes.
     */
    private NewUnassignedShipmentOfferViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (com.rainbowprogressbar.RainbowProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These five views are the ones not listed in sViewsWithIds, and their tags are reset to
        // null once mapping is done.
        this.mboundView0.setTag(null);
        this.tvDropAddressNameUnassignedShipmentOffer.setTag(null);
        this.tvDropAddressUnassignedShipmentOffer.setTag(null);
        this.tvPickAddressNameUnassignedShipmentOffer.setTag(null);
        this.tvPickAddressUnassignedShipmentOffer.setTag(null);
        // Registers this binding on the root through the base class before the first bind is
        // requested.
        setRootTag(root);
        // Requests the first bind, so the address texts are written, with null values, even if no
        // shipment is ever set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 4, dropping any pending shipment bit; 4 alone still passes the 0x5
     * mask in executeBindings, so every text is rewritten from the current mShipment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean some change has not yet been consumed by a bind pass.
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

    // variable id 5 is the shipment, 1 is the handler
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setShipment((NewUnassignedShipmentOffer) variable);
        }
        else if (1 == variableId) {
            setHandler((NewUnassignedShipmentOfferActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: the field is written first, then the dirty bit, then listeners are told of
     * property 5, then a rebind is requested, so the pass that follows reads the new value.
     */
    @Override
    public void setShipment(@Nullable NewUnassignedShipmentOffer Shipment) {
        this.mShipment = Shipment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * No dirty bit, no notification and no rebind, since nothing in executeBindings reads the
     * handler.
     */
    @Override
    public void setHandler(@Nullable NewUnassignedShipmentOfferActivity Handler) {
        this.mHandler = Handler;
    }

    /**
     * Always false because no observable fields are registered (observed-field count 0), so only
     * the setters and invalidateAll can mark the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setShipment arriving mid-pass sets
        // a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shipmentPickupStopName = null;
        java.lang.String shipmentDropAddress = null;
        com.dradevo.mvvm.model.NewUnassignedShipmentOffer Shipment = mShipment;
        java.lang.String shipmentDropStopName = null;
        java.lang.String shipmentPickupAddress = null;
        com.dradevo.mvvm.model.PickDropStopForShipment shipmentPickupStop = null;
        com.dradevo.mvvm.model.PickDropStopForShipment shipmentDropStop = null;

        // Mask 0x5 covers the shipment bit 0x1 and the invalidate bit 0x4; e.g. after setShipment
        // the flags are 1 and 1 & 5 = 1, after invalidateAll they are 4 and 4 & 5 = 4, both
        // nonzero.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null shipment both stops stay null, so all four strings stay null and are
                // passed as null to the text views.
                if (Shipment != null) {
                    // read Shipment.pickupStop
                    shipmentPickupStop = Shipment.getPickupStop();
                    // read Shipment.dropStop
                    shipmentDropStop = Shipment.getDropStop();
                }


                if (shipmentPickupStop != null) {
                    // read Shipment.pickupStop.name
                    shipmentPickupStopName = shipmentPickupStop.getName();
                    // read Shipment.pickupStop.address
                    shipmentPickupAddress = shipmentPickupStop.getAddress();
                }
                // Each stop is checked on its own, so a missing drop stop still lets the pickup
                // texts be filled, and vice versa.
                if (shipmentDropStop != null) {
                    // read Shipment.dropStop.address
                    shipmentDropAddress = shipmentDropStop.getAddress();
                    // read Shipment.dropStop.name
                    shipmentDropStopName = shipmentDropStop.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four views are written together whenever the mask matches, even if only one of
            // the values changed.
            TextViewBindingAdapter.setText(this.tvDropAddressNameUnassignedShipmentOffer, shipmentDropStopName);
            TextViewBindingAdapter.setText(this.tvDropAddressUnassignedShipmentOffer, shipmentDropAddress);
            TextViewBindingAdapter.setText(this.tvPickAddressNameUnassignedShipmentOffer, shipmentPickupStopName);
            TextViewBindingAdapter.setText(this.tvPickAddressUnassignedShipmentOffer, shipmentPickupAddress);
        }
    }
}
