/*
 * Binds one Shipment model onto the shipment detail screen, turning its text fields into view text
 * and view visibility. The constructor maps the inflated layout into a 60-slot array, passes most
 * views to the superclass, clears the tags on the views it writes to, and calls invalidateAll so
 * the first pass runs. setShipment and invalidateAll set bits in mDirtyFlags under a lock on this
 * and ask for a rebind. executeBindings later takes those bits, reads the shipment's getters, and
 * treats null or empty strings as missing. A missing value either hides a phone icon or the email
 * view, or shows "-" in one of five text views.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dradevo.R;
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity;
import com.dradevo.mvvm.ui.shipment.model.Shipment;

/**
 * Only the shipment variable drives view updates; the handler variable is stored but is not read
 * in executeBindings.
 */
public class ActivityShipmentDetailBindingImpl extends ActivityShipmentDetailBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 13–59 in the bindings array; mapBindings uses this table to
     * put each view with one of these ids into its slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0–12 do not appear here: slot 0 is the root and slots 1–12 are views the bindings
        // write to, which mapBindings finds by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 13);
        sViewsWithIds.put(R.id.image_view_back, 14);
        sViewsWithIds.put(R.id.discard_shipment, 15);
        sViewsWithIds.put(R.id.image_shipment_notes, 16);
        sViewsWithIds.put(R.id.image_navigate_map, 17);
        sViewsWithIds.put(R.id.image_delete_shipment, 18);
        sViewsWithIds.put(R.id.progressbar, 19);
        sViewsWithIds.put(R.id.text_view_shipment_detail, 20);
        sViewsWithIds.put(R.id.text_view_when_label, 21);
        sViewsWithIds.put(R.id.text_view_when, 22);
        sViewsWithIds.put(R.id.text_view_reference_label, 23);
        sViewsWithIds.put(R.id.text_view_contact_detail, 24);
        sViewsWithIds.put(R.id.view_line_1, 25);
        sViewsWithIds.put(R.id.text_view_pickup_detail, 26);
        sViewsWithIds.put(R.id.text_view_when_label_pickup, 27);
        sViewsWithIds.put(R.id.text_view_when_pickup, 28);
        sViewsWithIds.put(R.id.text_view_address_label, 29);
        sViewsWithIds.put(R.id.text_view_contact_detail_pickup, 30);
        sViewsWithIds.put(R.id.view_line_2, 31);
        sViewsWithIds.put(R.id.text_view_drop_detail, 32);
        sViewsWithIds.put(R.id.text_view_when_label_drop, 33);
        sViewsWithIds.put(R.id.text_view_when_drop, 34);
        sViewsWithIds.put(R.id.text_view_address_label_drop, 35);
        sViewsWithIds.put(R.id.text_view_contact_detail_drop, 36);
        sViewsWithIds.put(R.id.view_line_3, 37);
        sViewsWithIds.put(R.id.text_view_notes_label, 38);
        sViewsWithIds.put(R.id.load_view_parent, 39);
        sViewsWithIds.put(R.id.divider_load_details, 40);
        sViewsWithIds.put(R.id.image_load_details, 41);
        sViewsWithIds.put(R.id.text_load_details, 42);
        sViewsWithIds.put(R.id.linearLoadDetails, 43);
        sViewsWithIds.put(R.id.skill_view_unassigned_stop_offer, 44);
        sViewsWithIds.put(R.id.dividerSkills_shipment_details, 45);
        sViewsWithIds.put(R.id.img_skill_unassigned_stop_offer, 46);
        sViewsWithIds.put(R.id.tv_title_skill_unassigned_stop_offer, 47);
        sViewsWithIds.put(R.id.tv_skills_unassigned_stop_offer, 48);
        sViewsWithIds.put(R.id.layout_custom_field_shipment_details, 49);
        sViewsWithIds.put(R.id.dividerCustomFieldView_shipment_details, 50);
        sViewsWithIds.put(R.id.text_view_custom_field_title_shipment_details, 51);
        sViewsWithIds.put(R.id.customFieldLinearShipmentDetails, 52);
        sViewsWithIds.put(R.id.pickViewDetailsBtnInShipmentDetails, 53);
        sViewsWithIds.put(R.id.dropViewDetailsBtnInShipmentDetails, 54);
        sViewsWithIds.put(R.id.root_view_items, 55);
        sViewsWithIds.put(R.id.dividerStopItems, 56);
        sViewsWithIds.put(R.id.imageCustomField_ItemDetail, 57);
        sViewsWithIds.put(R.id.textCustomFieldTitle_ItemDetail, 58);
        sViewsWithIds.put(R.id.recyclerViewStopItems, 59);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bindings
    private static final long INVALID_BIND_ID = -1;
    /**
     * One bit per reason to rebind: 0x2 means the shipment changed and 0x4 means everything is
     * invalid. Any nonzero value means a pass is pending, and every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = INVALID_BIND_ID;

    /**
     * Public entry point: it walks the root once and hands the filled array to the private
     * constructor, so no view lookup is repeated later.
     */
    public ActivityShipmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is the array size: slots 0 to 59, which covers the highest slot, 59, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    /**
     * Each array slot is cast to its view type and passed in the order the superclass constructor
     * declares its fields. A slot whose view has a different type than the cast fails with
     * ClassCastException at construction.
     */
    private ActivityShipmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed local fields; it matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[45]
                , (android.view.View) bindings[56]
                , (android.widget.TextView) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[57]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (android.widget.ImageView) bindings[41]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (android.widget.TextView) bindings[53]
                , (com.rainbowprogressbar.RainbowProgressBar) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[59]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (android.widget.TextView) bindings[47]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[37]
        );
        // Drops the tags mapBindings used to find the bound views, so these views carry no stale
        // tags once captured.
        this.buttonStatus.setTag(null);
        this.imagePhone.setTag(null);
        this.imagePhoneDrop.setTag(null);
        this.imagePhonePickup.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is not handed to the superclass, so this class
        // keeps its own reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewAddress.setTag(null);
        this.textViewAddressDrop.setTag(null);
        this.textViewEmail.setTag(null);
        this.textViewName.setTag(null);
        this.textViewNameDrop.setTag(null);
        this.textViewNamePickup.setTag(null);
        this.textViewNotes.setTag(null);
        this.textViewReference.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so every view is filled in once
        // before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: 0x4 alone is enough because executeBindings tests the
     * mask 0x6, which includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Runs outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, which is the case from a setter or
     * invalidateAll until executeBindings clears the flags.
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
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((ShipmentDetailActivity) variable);
        }
        else if (5 == variableId) {
            setShipment((Shipment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShipmentDetailActivity Handler) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so changing
        // the handler alone never redraws anything.
        this.mHandler = Handler;
    }

    @Override
    public void setShipment(@Nullable Shipment Shipment) {
        // The field is written before the lock is taken, and the next executeBindings reads it
        // once into a local.
        this.mShipment = Shipment;
        synchronized(this) {
            // ORs instead of assigning, so a pending 0x4 from invalidateAll survives alongside
            // 0x2.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners that variable 5 changed; the id is the same one
        // setVariable routes to setShipment.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and zeroes them inside one lock. A setter that runs while this pass is
        // executing sets bits for a later pass instead of having them wiped at the end of this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shipmentPickupContactName = null;
        java.lang.String shipmentContactPhone = null;
        java.lang.String shipmentContactName = null;
        java.lang.String shipmentStatus = null;
        java.lang.String shipmentDropContactPhone = null;
        java.lang.String shipmentDropAddress = null;
        java.lang.String shipmentPickupContactPhone = null;
        java.lang.String shipmentDropContactName = null;
        java.lang.String shipmentPickupAddress = null;
        java.lang.String shipmentNotes = null;
        java.lang.String shipmentShipmentRef = null;
        java.lang.String shipmentContactEmail = null;
        // Reads mShipment once, so every getter in this pass uses the same object even if
        // setShipment swaps it concurrently.
        com.dradevo.mvvm.ui.shipment.model.Shipment shipment = mShipment;
        boolean shipmentContactPhoneNull = false;
        boolean shipmentPickupContactPhoneNull = false;
        boolean shipmentContactEmailNull = false;
        boolean shipmentDropContactNameNull = false;
        boolean shipmentShipmentRefNull = false;
        boolean shipmentDropAddressNull = false;
        boolean shipmentDropContactPhoneNull = false;
        boolean shipmentPickupContactNameNull = false;
        boolean shipmentNotesNull = false;
        boolean shipmentContactPhoneEmpty = false;
        boolean shipmentPickupContactPhoneEmpty = false;
        boolean shipmentContactEmailEmpty = false;
        boolean shipmentDropContactNameEmpty = false;
        boolean shipmentShipmentRefEmpty = false;
        boolean shipmentDropAddressEmpty = false;
        boolean shipmentDropContactPhoneEmpty = false;
        boolean shipmentPickupContactNameEmpty = false;
        boolean shipmentNotesEmpty = false;
        boolean shipmentContactPhoneNullShipmentContactPhoneEmpty = false;
        boolean shipmentPickupContactPhoneNullShipmentPickupContactPhoneEmpty = false;
        boolean shipmentContactEmailNullShipmentContactEmailEmpty = false;
        boolean shipmentDropContactNameNullShipmentDropContactNameEmpty = false;
        boolean shipmentShipmentRefNullShipmentShipmentRefEmpty = false;
        boolean shipmentDropAddressNullShipmentDropAddressEmpty = false;
        boolean shipmentDropContactPhoneNullShipmentDropContactPhoneEmpty = false;
        boolean shipmentPickupContactNameNullShipmentPickupContactNameEmpty = false;
        boolean shipmentNotesNullShipmentNotesEmpty = false;
        int shipmentContactPhoneEmptyViewGONEViewVISIBLE = 0;
        int shipmentPickupContactPhoneEmptyViewGONEViewVISIBLE = 0;
        int shipmentDropContactPhoneEmptyViewGONEViewVISIBLE = 0;
        int shipmentContactEmailEmptyViewGONEViewVISIBLE = 0;
        java.lang.String shipmentPickupContactNameString = null;
        java.lang.String shipmentNotesString = null;
        java.lang.String shipmentDropContactNameString = null;
        java.lang.String shipmentShipmentRefString = null;
        java.lang.String shipmentDropAddressString = null;


        // 0x6 combines 0x2 (shipment set) and 0x4 (invalidate all); either one recomputes every
        // value below.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null shipment leaves all twelve strings null, so the phone icons and the email
                // view end up GONE, the five placeholder fields show "-", and status, contact name
                // and pickup address get null text.
                if (shipment != null) {
                    // read shipment.pickupContactName
                    shipmentPickupContactName = shipment.getPickupContactName();
                    // read shipment.contactPhone
                    shipmentContactPhone = shipment.getContactPhone();
                    // read shipment.contactName
                    shipmentContactName = shipment.getContactName();
                    // read shipment.dropAddress
                    shipmentDropAddress = shipment.getDropAddress();
                    // read shipment.contactEmail
                    shipmentContactEmail = shipment.getContactEmail();
                    // read shipment.pickupContactPhone
                    shipmentPickupContactPhone = shipment.getPickupContactPhone();
                    // read shipment.dropContactName
                    shipmentDropContactName = shipment.getDropContactName();
                    // read shipment.notes
                    shipmentNotes = shipment.getNotes();
                    // read shipment.shipmentRef
                    shipmentShipmentRef = shipment.getShipmentRef();
                    // read shipment.pickupAddress
                    shipmentPickupAddress = shipment.getPickupAddress();
                    // read shipment.status
                    shipmentStatus = shipment.getStatus();
                    // read shipment.dropContactPhone
                    shipmentDropContactPhone = shipment.getDropContactPhone();
                }

                // read shipmentContactEmail == null
                shipmentContactEmailNull = shipmentContactEmail == null;
                // read shipmentPickupContactPhone == null
                shipmentPickupContactPhoneNull = shipmentPickupContactPhone == null;
                // read shipmentDropContactName == null
                shipmentDropContactNameNull = shipmentDropContactName == null;
                // read shipmentShipmentRef == null
                shipmentShipmentRefNull = shipmentShipmentRef == null;
                // read shipmentDropAddress == null
                shipmentDropAddressNull = shipmentDropAddress == null;
                // read shipmentDropContactPhone == null
                shipmentDropContactPhoneNull = shipmentDropContactPhone == null;
                // read shipmentPickupContactName == null
                shipmentPickupContactNameNull = shipmentPickupContactName == null;
                // read shipmentNotes == null
                shipmentNotesNull = shipmentNotes == null;
                // read shipmentContactPhone == null
                shipmentContactPhoneNull = shipmentContactPhone == null;
                // Each field that gets a null check sets one of two local bits: a null bit or a
                // not-null bit. The not-null bit later gates that field's isEmpty() call. For
                // example, a null contact email sets 0x10000, so the 0x8000 check below skips
                // isEmpty.
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentContactEmailNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentPickupContactPhoneNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentDropContactNameNull) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentShipmentRefNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentDropAddressNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentDropContactPhoneNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentPickupContactNameNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentNotesNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shipmentContactPhoneNull) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
        }

        // isEmpty() is called only when the field's not-null bit was set above; otherwise its
        // empty flag keeps its default of false.
        if((dirtyFlags & 0x800000000L) != 0) {
            if(shipmentContactPhone != null) {
                // read shipmentContactPhone.isEmpty()
                shipmentContactPhoneEmpty = shipmentContactPhone.isEmpty();
            }
        }
        if((dirtyFlags & 0x20000000L) != 0) {
            if(shipmentPickupContactPhone != null) {
                // read shipmentPickupContactPhone.isEmpty()
                shipmentPickupContactPhoneEmpty = shipmentPickupContactPhone.isEmpty();
            }
        }
        // Notes can be missing in two ways: null gives notesNull true, and "" gives notesNull
        // false with notesEmpty true. Either case later counts as missing.
        if((dirtyFlags & 0x80L) != 0) {
            if(shipmentNotes != null) {
                // read shipmentNotes.isEmpty()
                shipmentNotesEmpty = shipmentNotes.isEmpty();
            }
        }
        if((dirtyFlags & 0x200L) != 0) {
            if(shipmentDropAddress != null) {
                // read shipmentDropAddress.isEmpty()
                shipmentDropAddressEmpty = shipmentDropAddress.isEmpty();
            }
        }
        if((dirtyFlags & 0x800000L) != 0) {
            if(shipmentShipmentRef != null) {
                // read shipmentShipmentRef.isEmpty()
                shipmentShipmentRefEmpty = shipmentShipmentRef.isEmpty();
            }
        }
        if((dirtyFlags & 0x8L) != 0) {
            if(shipmentDropContactPhone != null) {
                // read shipmentDropContactPhone.isEmpty()
                shipmentDropContactPhoneEmpty = shipmentDropContactPhone.isEmpty();
            }
        }
        if((dirtyFlags & 0x200000000L) != 0) {
            if(shipmentDropContactName != null) {
                // read shipmentDropContactName.isEmpty()
                shipmentDropContactNameEmpty = shipmentDropContactName.isEmpty();
            }
        }
        if((dirtyFlags & 0x2000000L) != 0) {
            if(shipmentPickupContactName != null) {
                // read shipmentPickupContactName.isEmpty()
                shipmentPickupContactNameEmpty = shipmentPickupContactName.isEmpty();
            }
        }
        if((dirtyFlags & 0x8000L) != 0) {
            if(shipmentContactEmail != null) {
                // read shipmentContactEmail.isEmpty()
                shipmentContactEmailEmpty = shipmentContactEmail.isEmpty();
            }
        }

        // Merges the two checks per field: null short-circuits to true without using the empty
        // flag. A non-null value is missing only if isEmpty() returned true, so a value of one
        // space counts as present.
        if((dirtyFlags & 0x6L) != 0) {
                // null or empty values count as missing
                shipmentDropContactPhoneNullShipmentDropContactPhoneEmpty = shipmentDropContactPhoneNull ? true : shipmentDropContactPhoneEmpty;
                shipmentNotesNullShipmentNotesEmpty = shipmentNotesNull ? true : shipmentNotesEmpty;
                shipmentDropAddressNullShipmentDropAddressEmpty = shipmentDropAddressNull ? true : shipmentDropAddressEmpty;
                shipmentContactEmailNullShipmentContactEmailEmpty = shipmentContactEmailNull ? true : shipmentContactEmailEmpty;
                shipmentShipmentRefNullShipmentShipmentRefEmpty = shipmentShipmentRefNull ? true : shipmentShipmentRefEmpty;
                shipmentPickupContactNameNullShipmentPickupContactNameEmpty = shipmentPickupContactNameNull ? true : shipmentPickupContactNameEmpty;
                shipmentPickupContactPhoneNullShipmentPickupContactPhoneEmpty = shipmentPickupContactPhoneNull ? true : shipmentPickupContactPhoneEmpty;
                shipmentDropContactNameNullShipmentDropContactNameEmpty = shipmentDropContactNameNull ? true : shipmentDropContactNameEmpty;
                shipmentContactPhoneNullShipmentContactPhoneEmpty = shipmentContactPhoneNull ? true : shipmentContactPhoneEmpty;
            // Records which branch each merged result took as further bits in the local
            // dirtyFlags. The local copy is discarded at the end of the pass and never written
            // back to mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentDropContactPhoneNullShipmentDropContactPhoneEmpty) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentNotesNullShipmentNotesEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentDropAddressNullShipmentDropAddressEmpty) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentContactEmailNullShipmentContactEmailEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentShipmentRefNullShipmentShipmentRefEmpty) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentPickupContactNameNullShipmentPickupContactNameEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentPickupContactPhoneNullShipmentPickupContactPhoneEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentDropContactNameNullShipmentDropContactNameEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentContactPhoneNullShipmentContactPhoneEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // Missing values hide the view with GONE, so it takes no layout space; present
                // values use VISIBLE. For example, a contact phone of "" gives null false and
                // empty true, so the merged flag is true and imagePhone becomes GONE.
                shipmentDropContactPhoneEmptyViewGONEViewVISIBLE = shipmentDropContactPhoneNullShipmentDropContactPhoneEmpty ? View.GONE : View.VISIBLE;
                shipmentContactEmailEmptyViewGONEViewVISIBLE = shipmentContactEmailNullShipmentContactEmailEmpty ? View.GONE : View.VISIBLE;
                shipmentPickupContactPhoneEmptyViewGONEViewVISIBLE = shipmentPickupContactPhoneNullShipmentPickupContactPhoneEmpty ? View.GONE : View.VISIBLE;
                shipmentContactPhoneEmptyViewGONEViewVISIBLE = shipmentContactPhoneNullShipmentContactPhoneEmpty ? View.GONE : View.VISIBLE;
        }

        // Replaces a missing value with "-" for drop address, drop contact name, pickup contact
        // name, notes and reference. For example, notes null becomes "-" and notes "Fragile" stays
        // "Fragile".
        if((dirtyFlags & 0x6L) != 0) {
                shipmentPickupContactNameString = shipmentPickupContactNameNullShipmentPickupContactNameEmpty ? "-" : shipmentPickupContactName;
                shipmentNotesString = shipmentNotesNullShipmentNotesEmpty ? "-" : shipmentNotes;
                shipmentDropContactNameString = shipmentDropContactNameNullShipmentDropContactNameEmpty ? "-" : shipmentDropContactName;
                shipmentShipmentRefString = shipmentShipmentRefNullShipmentShipmentRefEmpty ? "-" : shipmentShipmentRef;
                shipmentDropAddressString = shipmentDropAddressNullShipmentDropAddressEmpty ? "-" : shipmentDropAddress;
        }

        // Views are written only when the shipment changed or everything was invalidated, so a
        // pass with neither bit leaves every view unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // the write when they are equal. Status, contact name and pickup address are passed
            // through with no "-" substitution, so a null or empty value shows as blank text.
            TextViewBindingAdapter.setText(this.buttonStatus, shipmentStatus);
            this.imagePhone.setVisibility(shipmentContactPhoneEmptyViewGONEViewVISIBLE);
            this.imagePhoneDrop.setVisibility(shipmentDropContactPhoneEmptyViewGONEViewVISIBLE);
            this.imagePhonePickup.setVisibility(shipmentPickupContactPhoneEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textViewAddress, shipmentPickupAddress);
            TextViewBindingAdapter.setText(this.textViewAddressDrop, shipmentDropAddressString);
            // Only the email view's visibility is driven from the shipment; its text is not set in
            // this method.
            this.textViewEmail.setVisibility(shipmentContactEmailEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textViewName, shipmentContactName);
            TextViewBindingAdapter.setText(this.textViewNameDrop, shipmentDropContactNameString);
            TextViewBindingAdapter.setText(this.textViewNamePickup, shipmentPickupContactNameString);
            TextViewBindingAdapter.setText(this.textViewNotes, shipmentNotesString);
            TextViewBindingAdapter.setText(this.textViewReference, shipmentShipmentRefString);
        }
    }
}
