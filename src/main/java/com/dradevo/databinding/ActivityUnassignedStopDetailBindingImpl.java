/*
 * Binds the unassigned stop detail layout. It locates all 49 views in one pass, passes them to the
 * base constructor, and keeps the stop name and address text views in step with the bound Drop. A
 * long of dirty bits records what changed: setStop sets 0x1 and invalidateAll sets 0x4.
 * executeBindings takes and clears those bits under the instance lock, then copies getName and
 * getAddress into the two text views. Setters only mark and schedule work; the views change when
 * the data binding library runs executeBindings after requestRebind.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mvvm.ui.shipment.model.Drop;
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityUnassignedStopDetailBindingImpl extends ActivityUnassignedStopDetailBinding {

  /**
   * There are no included layouts, so mapBindings has nothing to bind for includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed here; they hold the
   * root and the two text views that receive stop values.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Holds the root ConstraintLayout from slot 0, which the base class has no field for.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll in the constructor replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    // These 46 ids fill slots 3 to 48, and together with slots 0 to 2 they cover the 49-slot
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.textView3, 4);
    sViewsWithIds.put(R.id.backBtnUnassignStopDetaisl, 5);
    sViewsWithIds.put(R.id.progressbar, 6);
    sViewsWithIds.put(R.id.image_view_icon, 7);
    sViewsWithIds.put(R.id.view_line, 8);
    sViewsWithIds.put(R.id.image_view_calender, 9);
    sViewsWithIds.put(R.id.text_view_date_label, 10);
    sViewsWithIds.put(R.id.text_view_date, 11);
    sViewsWithIds.put(R.id.textEtaLabel_RouteDetail, 12);
    sViewsWithIds.put(R.id.text_view_eta, 13);
    sViewsWithIds.put(R.id.view_separator, 14);
    sViewsWithIds.put(R.id.text_view_due_label, 15);
    sViewsWithIds.put(R.id.text_view_due, 16);
    sViewsWithIds.put(R.id.image_view_contact, 17);
    sViewsWithIds.put(R.id.textContactLabel_RouteDetail, 18);
    sViewsWithIds.put(R.id.text_view_contact_name, 19);
    sViewsWithIds.put(R.id.layout_contact_mobile, 20);
    sViewsWithIds.put(R.id.text_view_contact_phone, 21);
    sViewsWithIds.put(R.id.image_view_contact_phone_sms, 22);
    sViewsWithIds.put(R.id.image_view_contact_phone_call, 23);
    sViewsWithIds.put(R.id.text_view_notes, 24);
    sViewsWithIds.put(R.id.image_view_visit, 25);
    sViewsWithIds.put(R.id.textVisitLabel_RouteDetail, 26);
    sViewsWithIds.put(R.id.text_view_visit, 27);
    sViewsWithIds.put(R.id.linearLoadDetails, 28);
    sViewsWithIds.put(R.id.image_view_map, 29);
    sViewsWithIds.put(R.id.text_view_navigate_to, 30);
    sViewsWithIds.put(R.id.skill_view_unassigned_stop_offer, 31);
    sViewsWithIds.put(R.id.dividerSkills_shipment_details, 32);
    sViewsWithIds.put(R.id.img_skill_unassigned_stop_offer, 33);
    sViewsWithIds.put(R.id.tv_title_skill_unassigned_stop_offer, 34);
    sViewsWithIds.put(R.id.tv_skills_unassigned_stop_offer, 35);
    sViewsWithIds.put(R.id.layout_custom_field_unassigned_stop_details, 36);
    sViewsWithIds.put(R.id.dividerCustomFieldView, 37);
    sViewsWithIds.put(R.id.image_view_custom_field, 38);
    sViewsWithIds.put(R.id.text_view_custom_field_title, 39);
    sViewsWithIds.put(R.id.customFieldLinearUnassignedRouteDetails, 40);
    sViewsWithIds.put(R.id.root_view_items, 41);
    sViewsWithIds.put(R.id.dividerStopItems, 42);
    sViewsWithIds.put(R.id.imageCustomField_ItemDetail, 43);
    sViewsWithIds.put(R.id.textCustomFieldTitle_ItemDetail, 44);
    sViewsWithIds.put(R.id.recyclerViewStopItems, 45);
    sViewsWithIds.put(R.id.acceptHideBtnLayout, 46);
    sViewsWithIds.put(R.id.button_hide, 47);
    sViewsWithIds.put(R.id.button_accept, 48);
  }

  public ActivityUnassignedStopDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks root once and returns an array of 49 entries, indexed by the slot numbers
    // above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
  }

  private ActivityUnassignedStopDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields because nothing observable is tracked. Each slot is then cast to its
    // declared type in the base constructor's order; for example, slot 1 becomes textViewStopName
    // and slot 2 becomes textViewAddress.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[46]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[48]
        , (androidx.appcompat.widget.AppCompatButton) bindings[47]
        , (android.widget.LinearLayout) bindings[40]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[42]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[43]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
        , (android.widget.LinearLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[28]
        , (com.rainbowprogressbar.RainbowProgressBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[45]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (android.widget.TextView) bindings[44]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (android.widget.TextView) bindings[34]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[14]
        );
    mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Resets to null the tags on the root and on the two text views that mapBindings located
    // without an id entry.
    mboundView0.setTag(null);
    textViewAddress.setTag(null);
    textViewStopName.setTag(null);
    // Stores this binding on root, so DataBindingUtil can later return this instance from the
    // view.
    setRootTag(root);
    // Marks everything dirty so the first pass fills both texts even if setStop is never called.
    // With a null stop, both texts end up empty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x4. Since executeBindings tests against 0x5, this bit alone
        // refreshes both texts.
        mDirtyFlags = 0x4L;
    }
    // Schedules executeBindings instead of running it now.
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
    boolean variableSet = true;
    if (6 == variableId) {
      setStop((com.dradevo.mvvm.ui.shipment.model.Drop) variable);
    }
    else if (1 == variableId) {
      setHandler((com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStop(Drop Stop) {
    this.mStop = Stop;
    synchronized(this) {
      // Bit 0x1 marks the stop as changed. ORing keeps any other pending bit, such as 0x4.
      mDirtyFlags |= 0x1L;
    }
    // Notifies with id 6, the same id setVariable uses for the stop, and then schedules a rebind.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setHandler(UnassignedStopDetailActivity Handler) {
    // Only stores the handler. No dirty bit is set and no rebind is requested, because
    // executeBindings never reads the handler.
    this.mHandler = Handler;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a setStop during the rest of this pass
      // sets a fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stopAddress = null;
    com.dradevo.mvvm.ui.shipment.model.Drop Stop = mStop;
    java.lang.String stopName = null;

    // 0x5 combines the stop bit 0x1 and the invalidate bit 0x4. For example, flags 0x1 give 0x1 &
    // 0x5 = 1, so the texts refresh.
    if ((dirtyFlags & 0x5L) != 0) {



            // A null stop leaves both strings null, so both text views are shown empty.
            if (Stop != null) {
                // read Stop.address
                stopAddress = Stop.getAddress();
                // read Stop.name
                stopName = Stop.getName();
            }
    }
    // Uses the same mask as the read above, so the write runs under exactly the same condition.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.textViewAddress, stopAddress);
        TextViewBindingAdapter.setText(this.textViewStopName, stopName);
    }
  }
}
