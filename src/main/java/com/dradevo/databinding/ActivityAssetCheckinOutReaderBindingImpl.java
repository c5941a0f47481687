/*
 * Concrete binding for the asset check-in/out reader layout: it resolves the seven views with ids,
 * plus the root, into a slot array and hands them to the parent constructor. With no variables or
 * observed fields, its dirty-flag handling only records whether the first bind is still pending.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;

public class ActivityAssetCheckinOutReaderBindingImpl extends ActivityAssetCheckinOutReaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with the single
   * flag 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root layout,
    // which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout_ShareLocation, 1);
    sViewsWithIds.put(R.id.titleTxt_Setting, 2);
    sViewsWithIds.put(R.id.backBtn_Setting, 3);
    sViewsWithIds.put(R.id.save_setting, 4);
    sViewsWithIds.put(R.id.tv_imei_msg, 5);
    sViewsWithIds.put(R.id.scanner_view, 6);
    sViewsWithIds.put(R.id.text_view_barcode_counter, 7);
  }

  public ActivityAssetCheckinOutReaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 8 slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityAssetCheckinOutReaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example,
    // backBtn_Setting is slot 3 and becomes backBtnSetting.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[4]
        , (CodeScannerView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (TextView) bindings[2]
        , (AppCompatButton) bindings[5]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    // Clearing the tag removes the marker used to find the root while mapping. setRootTag then
    // stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, executing only clears the flags, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
