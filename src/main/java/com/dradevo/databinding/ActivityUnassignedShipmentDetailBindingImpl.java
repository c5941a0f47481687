/*
 * Binds an UnassignedShipmentResponse onto the shipment detail screen: the reference, notes,
 * shipment contact, pickup stop and drop stop fill seven text views and set the visibility of
 * three phone icons and the email view. The constructor takes every view from one array built by
 * mapBindings, then calls invalidateAll so the first pass writes all bound views. setShipment and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and reads the shipment with a null check at each level. It writes
 * the views only when the shipment bit 0x2 or the full-refresh bit 0x4 was set, and a value that
 * is null or empty becomes a dash or hides its view.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mvvm.ui.shipment.model.Contact;
import com.dradevo.mvvm.ui.shipment.model.Drop;
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Keeps only the root view as its own field, mboundView0; the other view fields it uses are handed
 * to the parent binding through the super constructor.
 */
public class ActivityUnassignedShipmentDetailBindingImpl extends ActivityUnassignedShipmentDetailBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves no views through
     * includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that carries no binding expression to its slot in the bindings array.
     * Slots 12 to 53 are filled from this map, while slots 0 to 11 hold the root and the bound
     * views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay unique and below 54, the array size passed to mapBindings. The
        // private constructor casts each slot to a fixed view type, so moving a slot here means
        // moving the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.textView3, 13);
        sViewsWithIds.put(R.id.backBtnUnassignShipmentDetaisl, 14);
        sViewsWithIds.put(R.id.progressbar, 15);
        sViewsWithIds.put(R.id.text_view_shipment_detail, 16);
        sViewsWithIds.put(R.id.text_view_when_label, 17);
        sViewsWithIds.put(R.id.text_view_when, 18);
        sViewsWithIds.put(R.id.text_view_reference_label, 19);
        sViewsWithIds.put(R.id.text_view_contact_detail, 20);
        sViewsWithIds.put(R.id.view_line_1, 21);
        sViewsWithIds.put(R.id.text_view_pickup_detail, 22);
        sViewsWithIds.put(R.id.text_view_when_label_pickup, 23);
        sViewsWithIds.put(R.id.text_view_when_pickup, 24);
        sViewsWithIds.put(R.id.text_view_address_label, 25);
        sViewsWithIds.put(R.id.text_view_contact_detail_pickup, 26);
        sViewsWithIds.put(R.id.view_line_2, 27);
        sViewsWithIds.put(R.id.text_view_drop_detail, 28);
        sViewsWithIds.put(R.id.text_view_when_label_drop, 29);
        sViewsWithIds.put(R.id.text_view_when_drop, 30);
        sViewsWithIds.put(R.id.text_view_address_label_drop, 31);
        sViewsWithIds.put(R.id.text_view_contact_detail_drop, 32);
        sViewsWithIds.put(R.id.view_line_3, 33);
        sViewsWithIds.put(R.id.text_view_notes_label, 34);
        sViewsWithIds.put(R.id.linearLoadDetails, 35);
        sViewsWithIds.put(R.id.skill_view_unassigned_stop_offer, 36);
        sViewsWithIds.put(R.id.dividerSkills_shipment_details, 37);
        sViewsWithIds.put(R.id.img_skill_unassigned_stop_offer, 38);
        sViewsWithIds.put(R.id.tv_title_skill_unassigned_stop_offer, 39);
        sViewsWithIds.put(R.id.tv_skills_unassigned_stop_offer, 40);
        sViewsWithIds.put(R.id.layout_custom_field_unassigned_shipment_details, 41);
        sViewsWithIds.put(R.id.dividerCustomFieldView, 42);
        sViewsWithIds.put(R.id.image_view_custom_field, 43);
        sViewsWithIds.put(R.id.text_view_custom_field_title_unassigned_shipment_details, 44);
        sViewsWithIds.put(R.id.customFieldLinearUnassignedShipmentDetails, 45);
        sViewsWithIds.put(R.id.root_view_items, 46);
        sViewsWithIds.put(R.id.dividerStopItems, 47);
        sViewsWithIds.put(R.id.imageCustomField_ItemDetail, 48);
        sViewsWithIds.put(R.id.textCustomFieldTitle_ItemDetail, 49);
        sViewsWithIds.put(R.id.recyclerViewStopItems, 50);
        sViewsWithIds.put(R.id.acceptHideBtnLayout, 51);
        sViewsWithIds.put(R.id.button_hide, 52);
        sViewsWithIds.put(R.id.button_accept, 53);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Entry point for an inflated root: mapBindings walks the view tree once and fills an array of
     * 54 views, indexes 0 to 53, which the private constructor then unpacks.
     */
    public ActivityUnassignedShipmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityUnassignedShipmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter list exactly. The 0 is
        // the number of observable fields this binding watches, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[53]
            , (androidx.appcompat.widget.AppCompatButton) bindings[52]
            , (android.widget.LinearLayout) bindings[45]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (com.rainbowprogressbar.RainbowProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[33]
            );
        // The tags on the bound views served only to let mapBindings find them, so they are reset
        // to null once the views are held in fields.
        this.imagePhone.setTag(null);
        this.imagePhoneDrop.setTag(null);
        this.imagePhonePickup.setTag(null);
        // Slot 0 is always the root view passed in, and its tag is cleared like the others before
        // setRootTag sets it again.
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
        // Stores this binding on the root view so it can be looked up from that view later; this
        // has to come after the tag clearing just above, which reset the root's tag.
        setRootTag(root);
        // Ends construction with a full refresh, so the first pass writes every bound view before
        // any shipment is set. With a null shipment that pass shows dashes, hides the phone icons
        // and the email view, and leaves the name and pickup address empty.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 rather than adding to them. executeBindings treats 0x4
     * like a shipment change through its 0x6 mask, so a dropped 0x2 bit is still covered.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setShipment and executeBindings also change while
        // holding the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Only schedules executeBindings; the views are written there, not here.
        requestRebind();
    }

    /**
     * Reports any set bit, including the 0x4 left by the constructor, which stays set until the
     * first pass runs.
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

    /**
     * Lets callers that know only a variable id set a variable: id 1 goes to setHandler and id 5
     * goes to setShipment. Each value is cast without a check, so a wrong type throws
     * ClassCastException, while null passes through. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailActiviy) variable);
        }
        else if (5 == variableId) {
            setShipment((UnassignedShipmentResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and nothing else: no dirty bit is set and no rebind is requested.
     * executeBindings does not read mHandler, so changing it leaves the views as they are.
     */
    @Override
    public void setHandler(@Nullable com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailActiviy Handler) {
        this.mHandler = Handler;
    }

    /**
     * Marks the 0x2 bit, notifies listeners of property id 5, the same id that setVariable routes
     * here, and schedules a rebind. The views change only when executeBindings runs, and a null
     * shipment is accepted and shown like an empty one.
     */
    @Override
    public void setShipment(@Nullable UnassignedShipmentResponse Shipment) {
        this.mShipment = Shipment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Always returns false, since the constructor registered zero observed fields and no field
     * change can mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in one pass. It snapshots and clears the flags, reads every value it
     * needs from the shipment, decides for each value whether it is missing, and then writes text
     * and visibility to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setShipment call during this pass
        // sets fresh bits and causes another pass instead of being lost. The rest of the method
        // works only on the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass uses a single shipment even if
        // setShipment runs meanwhile.
        UnassignedShipmentResponse shipment = this.mShipment;
        // Each value starts as null and each IsNull flag starts as false. They keep those values
        // when neither shipment bit is set, and in that case nothing is written to the views.
        java.lang.String shipmentRef = null;
        java.lang.String notes = null;
        java.lang.String dropAddress = null;
        java.lang.String shipmentContactName = null;
        java.lang.String shipmentContactPhone = null;
        java.lang.String shipmentContactEmail = null;
        java.lang.String pickupAddress = null;
        java.lang.String dropContactPhone = null;
        java.lang.String dropName = null;
        java.lang.String pickupName = null;
        java.lang.String pickupContactPhone = null;
        boolean shipmentRefIsNull = false;
        boolean notesIsNull = false;
        boolean dropAddressIsNull = false;
        boolean shipmentContactPhoneIsNull = false;
        boolean shipmentContactEmailIsNull = false;
        boolean dropContactPhoneIsNull = false;
        boolean dropNameIsNull = false;
        boolean pickupNameIsNull = false;
        boolean pickupContactPhoneIsNull = false;

        // 0x6 covers the shipment bit 0x2 and the full-refresh bit 0x4, and either one means every
        // value below must be read again.
        if ((dirtyFlags & 0x6L) != 0) {
                Drop dropStop = null;
                Contact shipmentContact = null;
                Drop pickupStop = null;

                // Each level of the chain is checked for null before going deeper, so a null
                // shipment, stop or contact leaves every value under it null instead of throwing.
                if (shipment != null) {
                    // read mShipment.dropStop
                    dropStop = shipment.getDropStop();
                    // read mShipment.shipmentRef
                    shipmentRef = shipment.getShipmentRef();
                    // read mShipment.contact
                    shipmentContact = shipment.getContact();
                    // read mShipment.notes
                    notes = shipment.getNotes();
                    // read mShipment.pickupStop
                    pickupStop = shipment.getPickupStop();
                }

                Contact dropContact = null;
                if (dropStop != null) {
                    // read mShipment.dropStop.address
                    dropAddress = dropStop.getAddress();
                    // read mShipment.dropStop.contact
                    dropContact = dropStop.getContact();
                }

                shipmentRefIsNull = shipmentRef == null;
                notesIsNull = notes == null;
            // The bits ORed into the local copy record which branch each value took, null or not.
            // For example, 0x10000000 means the reference is null and 0x8000000 means it is
            // present, and only the present bit lets shipmentRef.isEmpty() be called further down.
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentRefIsNull) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(notesIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // The shipment's own contact supplies the name shown in textViewName, plus the
                // phone and email that only decide visibility.
                if (shipmentContact != null) {
                    // read mShipment.contact.name
                    shipmentContactName = shipmentContact.getName();
                    // read mShipment.contact.phone
                    shipmentContactPhone = shipmentContact.getPhone();
                    // read mShipment.contact.email
                    shipmentContactEmail = shipmentContact.getEmail();
                }
                // The pickup stop supplies the address, which is shown exactly as read with no
                // dash fallback, and a contact whose name and phone are read below.
                Contact pickupContact = null;
                if (pickupStop != null) {
                    // read mShipment.pickupStop.contact
                    pickupContact = pickupStop.getContact();
                    // read mShipment.pickupStop.address
                    pickupAddress = pickupStop.getAddress();
                }

                dropAddressIsNull = dropAddress == null;
                shipmentContactPhoneIsNull = shipmentContactPhone == null;
                shipmentContactEmailIsNull = shipmentContactEmail == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(dropAddressIsNull) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentContactPhoneIsNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentContactEmailIsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // The drop contact's phone and name are read only when the drop stop had a
                // contact; otherwise both stay null and count as missing.
                if (dropContact != null) {
                    // read mShipment.dropStop.contact.phone
                    dropContactPhone = dropContact.getPhone();
                    // read mShipment.dropStop.contact.name
                    dropName = dropContact.getName();
                }
                if (pickupContact != null) {
                    // read mShipment.pickupStop.contact.name
                    pickupName = pickupContact.getName();
                    // read mShipment.pickupStop.contact.phone
                    pickupContactPhone = pickupContact.getPhone();
                }

                dropContactPhoneIsNull = dropContactPhone == null;
                dropNameIsNull = dropName == null;
                pickupNameIsNull = pickupName == null;
                pickupContactPhoneIsNull = pickupContactPhone == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(dropContactPhoneIsNull) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dropNameIsNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(pickupNameIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(pickupContactPhoneIsNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
         // read mShipment.dropStop.contact.name.isEmpty()
         boolean dropNameMissing = ((dirtyFlags & 0x200000L) != 0) && (dropName != null) ? dropName.isEmpty() : false;
         // read mShipment.notes.isEmpty()
         boolean notesMissing = ((dirtyFlags & 0x80L) != 0) && (notes != null) ? notes.isEmpty() : false;
         // read mShipment.contact.email.isEmpty()
         boolean shipmentContactEmailMissing = ((dirtyFlags & 0x20000L) != 0) && (shipmentContactEmail != null) ? shipmentContactEmail.isEmpty() : false;
         // read mShipment.pickupStop.contact.name.isEmpty()
         boolean pickupNameMissing = ((dirtyFlags & 0x8000L) != 0) && (pickupName != null) ? pickupName.isEmpty() : false;
         // read mShipment.shipmentRef.isEmpty()
         boolean shipmentRefMissing = ((dirtyFlags & 0x8000000L) != 0) && (shipmentRef != null) ? shipmentRef.isEmpty() : false;
         // read mShipment.dropStop.contact.phone.isEmpty()
         boolean dropContactPhoneIsEmpty = ((dirtyFlags & 0x800000000L) != 0) && (dropContactPhone != null) ? dropContactPhone.isEmpty() : false;
         // read mShipment.contact.phone.isEmpty()
         boolean shipmentContactPhoneMissing = ((dirtyFlags & 0x2000000L) != 0) && (shipmentContactPhone != null) ? shipmentContactPhone.isEmpty() : false;
         // read mShipment.pickupStop.contact.phone.isEmpty()
         boolean pickupContactPhoneMissing = ((dirtyFlags & 0x800000L) != 0) && (pickupContactPhone != null) ? pickupContactPhone.isEmpty() : false;
         // read mShipment.dropStop.address.isEmpty()
         boolean dropAddressMissing = ((dirtyFlags & 0x200000000L) != 0) && (dropAddress != null) ? dropAddress.isEmpty() : false;
         // Each guarded read above parses as (bit set && value not null) ? isEmpty() : false, so a
         // null value never reaches isEmpty(). This flag is built the other way round: it starts
         // true and is lowered only when the drop phone is present. For example, a drop phone of
         // "555" sets 0x800000000, dropContactPhoneIsEmpty is false, and the drop icon stays
         // visible.
         boolean dropContactPhoneMissing = true;
         // Visibility values default to 0, the same value as View.VISIBLE. They are applied only
         // under the 0x6 mask, and on that path they are always reassigned first.
         int emailVisibility = 0;
         int pickupPhoneVisibility = 0;
         int phoneVisibility = 0;
         int dropPhoneVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
                // a null value counts as missing, like an empty one
                if (notesIsNull) {
                    notesMissing = true;
                }
                if (pickupNameIsNull) {
                    pickupNameMissing = true;
                }
                if (shipmentContactEmailIsNull) {
                    shipmentContactEmailMissing = true;
                }
                if (dropNameIsNull) {
                    dropNameMissing = true;
                }
                if (pickupContactPhoneIsNull) {
                    pickupContactPhoneMissing = true;
                }
                if (shipmentContactPhoneIsNull) {
                    shipmentContactPhoneMissing = true;
                }
                if (shipmentRefIsNull) {
                    shipmentRefMissing = true;
                }
                if (dropAddressIsNull) {
                    dropAddressMissing = true;
                }
                // A null drop phone keeps the default true; a present one replaces it with its own
                // emptiness, so "" still hides the icon.
                if (!dropContactPhoneIsNull) {
                    dropContactPhoneMissing = dropContactPhoneIsEmpty;
                }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= notesMissing ? 0x40L : 0x20L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= pickupNameMissing ? 0x100000L : 0x80000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= shipmentContactEmailMissing ? 0x400L : 0x200L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dropNameMissing ? 0x100000000L : 0x80000000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= pickupContactPhoneMissing ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= shipmentContactPhoneMissing ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= shipmentRefMissing ? 0x40000000L : 0x20000000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dropAddressMissing ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dropContactPhoneMissing ? 0x4000000000L : 0x2000000000L;
            }
                // A missing value hides its view with GONE, which also removes its layout space.
                // For example, a contact email of "" makes textViewEmail GONE, although this
                // binding never sets that view's text.
                emailVisibility = shipmentContactEmailMissing ? View.GONE : View.VISIBLE;
                pickupPhoneVisibility = pickupContactPhoneMissing ? View.GONE : View.VISIBLE;
                phoneVisibility = shipmentContactPhoneMissing ? View.GONE : View.VISIBLE;
                dropPhoneVisibility = dropContactPhoneMissing ? View.GONE : View.VISIBLE;
        }
        else {
                // With neither shipment bit set, these flags are reset to false, but the view
                // writes below are skipped in that case anyway.
                shipmentRefMissing = false;
                pickupNameMissing = false;
                notesMissing = false;
                dropNameMissing = false;
                dropAddressMissing = false;
        }
        java.lang.String dropNameText = null;
        java.lang.String pickupNameText = null;
        java.lang.String dropAddressText = null;
        java.lang.String shipmentRefText = null;
        java.lang.String notesText = null;
        if ((dirtyFlags & 0x6L) != 0) {
                // missing values are shown as a dash
                dropNameText = dropNameMissing ? "-" : dropName;
                // The pickup name, drop address, reference and notes get the same dash
                // substitution as the drop name. For example, notes "" gives "-", null gives "-",
                // and "Fragile" stays "Fragile".
                pickupNameText = pickupNameMissing ? "-" : pickupName;
                dropAddressText = dropAddressMissing ? "-" : dropAddress;
                shipmentRefText = shipmentRefMissing ? "-" : shipmentRef;
                notesText = notesMissing ? "-" : notes;
        }
        // Every view write is gated by the same 0x6 mask, so a pass started with no shipment bit
        // set leaves all views untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                this.imagePhone.setVisibility(phoneVisibility);
                this.imagePhoneDrop.setVisibility(dropPhoneVisibility);
                this.imagePhonePickup.setVisibility(pickupPhoneVisibility);
                // TextViewBindingAdapter.setText skips the write when the new text equals the
                // current one. The pickup address is passed as read, so a null address shows an
                // empty view rather than a dash.
                TextViewBindingAdapter.setText(this.textViewAddress, pickupAddress);
                TextViewBindingAdapter.setText(this.textViewAddressDrop, dropAddressText);
                // Only the email view's visibility is bound here, decided by whether the shipment
                // contact's email is null or empty.
                this.textViewEmail.setVisibility(emailVisibility);
                // The shipment contact name has no dash fallback, so a null name leaves the view
                // empty.
                TextViewBindingAdapter.setText(this.textViewName, shipmentContactName);
                TextViewBindingAdapter.setText(this.textViewNameDrop, dropNameText);
                TextViewBindingAdapter.setText(this.textViewNamePickup, pickupNameText);
                TextViewBindingAdapter.setText(this.textViewNotes, notesText);
                TextViewBindingAdapter.setText(this.textViewReference, shipmentRefText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
