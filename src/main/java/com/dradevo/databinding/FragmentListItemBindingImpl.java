/*
 * Concrete item-list binding that gathers the root and its three id-mapped views into fields, then
 * tracks pending work in one dirty-flag word. invalidateAll sets the word to 2 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings tests it. The view model is only
 * stored; no binding step reads it.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

public class FragmentListItemBindingImpl extends FragmentListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers: scanner 1, button 2, recycler 3, with slot 0 left for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanner_view, 1);
    sViewsWithIds.put(R.id.button_scan_manual, 2);
    sViewsWithIds.put(R.id.recycler_item_list, 3);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayoutCompat mboundView0;

  public FragmentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts pick slots 2, 3 and 1 so that button, recycler and scanner line up with the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RecyclerView) bindings[3]
        , (CodeScannerView) bindings[1]
        );
    // The root is cast to LinearLayoutCompat; if the layout's root becomes another type, this cast
    // throws ClassCastException.
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 marks a full rebind and keeps hasPendingBindings true until executeBindings
        // clears it.
        mDirtyFlags = 2L;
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
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((NotesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(NotesViewModel ViewModel) {
    // Stores the model only, without marking anything dirty or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
