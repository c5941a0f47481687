/*
 * Concrete barcode binding that finds the root, scanner and counter views in the inflated tree and
 * tracks pending work in one dirty-flag word. The constructor splits the view array into fields
 * and calls invalidateAll, which sets the flag and requests a rebind. executeBindings clears the
 * flag, and hasPendingBindings reports whether it is nonzero. No binding step reads mViewModel, so
 * a rebind changes no view.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

public class FragmentBarcodesBindingImpl extends FragmentBarcodesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings: slot 0 is the root, 1 the
   * scanner, 2 the counter text.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanner_view, 1);
    sViewsWithIds.put(R.id.text_view_barcode_counter, 2);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before the
   * object is returned.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public FragmentBarcodesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, one for the root and one for each id-mapped view; the private constructor then
    // casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentBarcodesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CodeScannerView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on the root so it can be
    // looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 marks a full rebind; hasPendingBindings stays true until executeBindings resets
        // the word to 0.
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
    // Stores the model only: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a field change never triggers
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
