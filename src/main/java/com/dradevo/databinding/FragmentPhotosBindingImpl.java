/*
 * Concrete photos binding that puts the root in slot 0 and the RecyclerView in slot 1, then keeps
 * pending work in one dirty-flag word. invalidateAll sets the word to 2 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings tests it. The handler is stored for
 * getHandler, but no binding step reads it.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;

public class FragmentPhotosBindingImpl extends FragmentPhotosBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the RecyclerView's id to slot 1; slot 0 is always the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photos_recycler_view, 1);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public FragmentPhotosBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentPhotosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on the root so the binding
    // can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 marks a full rebind and keeps hasPendingBindings true until executeBindings
        // runs.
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
    // Only id 1 is accepted and routed to setHandler; other ids return false, and a value that is
    // not a PhotosFragment fails the cast.
    if (1 == variableId) {
      setHandler((PhotosFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(PhotosFragment Handler) {
    // Stores the handler only: no dirty bit is set and no rebind is requested.
    this.mHandler = Handler;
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
