/*
 * Concrete binding for the invoice item list layout: it maps the eight views with ids, plus the
 * root, into a nine-slot array and passes them to the parent constructor. Having no variables, it
 * binds nothing, so its dirty flag only tracks whether the first bind is still pending.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradevo.R;
import com.rainbowprogressbar.RainbowProgressBar;

public class ActivityInvoiceItemListBindingImpl extends ActivityInvoiceItemListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot numbers index the bindings array. Slot 0 is the root LinearLayoutCompat and needs no id
    // entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBarRouteDetail, 1);
    sViewsWithIds.put(R.id.imageView_back, 2);
    sViewsWithIds.put(R.id.btn_add, 3);
    sViewsWithIds.put(R.id.textView10, 4);
    sViewsWithIds.put(R.id.et_search_item, 5);
    sViewsWithIds.put(R.id.progressbar, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
    sViewsWithIds.put(R.id.recyclerInvoiceList, 8);
  }

  public ActivityInvoiceItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 9 slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityInvoiceItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are in parent-constructor order. For example, slot 3 (btn_add) becomes btnAdd and
    // slot 8 becomes the RecyclerView.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (EditText) bindings[5]
        , (ImageView) bindings[2]
        , (RainbowProgressBar) bindings[6]
        , (RecyclerView) bindings[8]
        , (SwipeRefreshLayout) bindings[7]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so DataBindingUtil.getBinding on that view
    // returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There is a single flag because the layout has no variables. requestRebind schedules
        // executeBindings.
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
    boolean variableSet = true;
      // Returns true for any id without storing anything.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag, so hasPendingBindings stays false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
