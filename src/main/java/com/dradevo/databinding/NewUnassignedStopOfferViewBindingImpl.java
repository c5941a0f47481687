/*
 * Concrete binding for the unassigned-stop-offer layout. A static table maps view ids to slots in
 * the array that mapBindings fills, and the constructor passes those slots to the base class.
 * Setting the stop raises a dirty bit and requests a rebind; executeBindings then copies the
 * stop's address and name into two text views. Dirty bits live in mDirtyFlags, always guarded by
 * synchronized(this), so setters and the binding pass can run on different threads.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.model.NewUnassignedStopOffer;
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity;
import com.rainbowprogressbar.RainbowProgressBar;

public class NewUnassignedStopOfferViewBindingImpl extends NewUnassignedStopOfferViewBinding {

  /**
   * Null because this layout includes no nested binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to its slot in the bindings array (3 to 34); slots 0, 1 and 2 are absent
    // because the root card and the two bound text views are found by their binding tags instead
    // of by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_headerViewUnassignedStopOffer, 3);
    sViewsWithIds.put(R.id.divider_header_unassigned_shipment_offer, 4);
    sViewsWithIds.put(R.id.progressbar_unassigned_stop_offer, 5);
    sViewsWithIds.put(R.id.layout_addressViewUnassignedStopOffer, 6);
    sViewsWithIds.put(R.id.image_view_icon, 7);
    sViewsWithIds.put(R.id.view_line, 8);
    sViewsWithIds.put(R.id.horizontalLayoutUnassignedStopOffer, 9);
    sViewsWithIds.put(R.id.tv_tripdate_title_unassigned_stop_offer, 10);
    sViewsWithIds.put(R.id.tv_tripdate_unassigned_stop_offer, 11);
    sViewsWithIds.put(R.id.tv_due_time_title_unassigned_stop_offer, 12);
    sViewsWithIds.put(R.id.tv_due_time_unassigned_stop_offer, 13);
    sViewsWithIds.put(R.id.view_line1_unassigned_stop_offer, 14);
    sViewsWithIds.put(R.id.image_view_contact, 15);
    sViewsWithIds.put(R.id.tv_ContactLabel_UnassignedStopOffer, 16);
    sViewsWithIds.put(R.id.tv_notes_unassigned_stop_offer, 17);
    sViewsWithIds.put(R.id.skill_view_unassigned_stop_offer, 18);
    sViewsWithIds.put(R.id.img_skill_unassigned_stop_offer, 19);
    sViewsWithIds.put(R.id.tv_title_skill_unassigned_stop_offer, 20);
    sViewsWithIds.put(R.id.tv_skills_unassigned_stop_offer, 21);
    sViewsWithIds.put(R.id.linearLoadDetails, 22);
    sViewsWithIds.put(R.id.customFieldView_unassigned_stop_offer, 23);
    sViewsWithIds.put(R.id.image_customfield_unassigned_stop_offer, 24);
    sViewsWithIds.put(R.id.tv_customfield_title_unassigned_stop_offer, 25);
    sViewsWithIds.put(R.id.customfield_layout_unassigned_stop_offer, 26);
    sViewsWithIds.put(R.id.root_view_items, 27);
    sViewsWithIds.put(R.id.dividerStopItems, 28);
    sViewsWithIds.put(R.id.imageCustomField_ItemDetail, 29);
    sViewsWithIds.put(R.id.textCustomFieldTitle_ItemDetail, 30);
    sViewsWithIds.put(R.id.recyclerViewStopItems, 31);
    sViewsWithIds.put(R.id.divider_bottom_line_unassigned_stop_offer, 32);
    sViewsWithIds.put(R.id.acceptHideBtnLayout, 33);
    sViewsWithIds.put(R.id.button_decline, 34);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * mapBindings scans the inflated tree once and fills an array of 35 slots, indices 0 to 34,
   * which the private constructor then unpacks.
   */
  public NewUnassignedStopOfferViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private NewUnassignedStopOfferViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[33]
        , (AppCompatButton) bindings[34]
        , (ConstraintLayout) bindings[23]
        , (LinearLayout) bindings[26]
        , (View) bindings[32]
        , (View) bindings[4]
        , (View) bindings[28]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[29]
        , (ImageView) bindings[24]
        , (AppCompatImageView) bindings[15]
        , (AppCompatImageView) bindings[7]
        , (ImageView) bindings[19]
        , (ConstraintLayout) bindings[6]
        , (LinearLayout) bindings[22]
        , (RainbowProgressBar) bindings[5]
        , (RecyclerView) bindings[31]
        , (ConstraintLayout) bindings[27]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[30]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[16]
        , (TextView) bindings[25]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[21]
        , (TextView) bindings[20]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[8]
        , (View) bindings[14]
        );
    // Slot 0 holds the root CardView of the layout.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The binding tags used to find these views are cleared once mapping is done, leaving each
    // view's tag free.
    this.mboundView0.setTag(null);
    this.textViewAddress.setTag(null);
    this.textViewStopName.setTag(null);
    // Tags the root with this binding so a later bind on the same view returns this instance.
    setRootTag(root);
    // Forces one first binding pass so the text views reflect whatever stop is set before the next
    // frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means "everything"; executeBindings tests mask 0x5, so after this call 0x4 & 0x5
        // = 4 is nonzero and both text views are rewritten even if setStop was never called.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts as all ones, so this reports pending work until the first
        // executeBindings clears it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 routes to setStop and id 1 to setHandler; any other id returns false so the caller can
    // tell the variable does not belong to this layout.
    if (6 == variableId) {
      setStop((NewUnassignedStopOffer) variable);
    }
    else if (1 == variableId) {
      setHandler((NewUnassignedStopOfferActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable NewUnassignedStopOfferActivity Handler) {
    // Stores the handler only: no dirty bit is set and no rebind is requested, so changing it
    // alone does not rewrite any view.
    this.mHandler = Handler;
  }
  @Override
  public void setStop(@Nullable NewUnassignedStopOffer Stop) {
    // Sets bit 0x1, notifies property listeners with the same id 6 that setVariable accepts, then
    // schedules a rebind that consumes the bit.
    this.mStop = Stop;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a setStop arriving after the copy sets a
    // fresh bit and is handled on the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stopAddress = null;
    java.lang.String stopName = null;
    com.dradevo.mvvm.model.NewUnassignedStopOffer stop = mStop;

    // Example: setStop alone leaves flags 0x1, and 0x1 & 0x5 = 1 passes; with a null stop both
    // strings remain null and are still written to the views.
    if ((dirtyFlags & 0x5L) != 0) {
      if (stop != null) {
        // read stop.address
        stopAddress = stop.getAddress();
        // read stop.name
        stopName = stop.getName();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Runs only when the stop bit or the all bit is set, so a pass triggered by nothing else
      // leaves the text views untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAddress, stopAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStopName, stopName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
