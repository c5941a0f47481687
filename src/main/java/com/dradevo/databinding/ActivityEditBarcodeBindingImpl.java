/*
 * Concrete binding for the edit-barcode layout that routes clicks on the back and save views to
 * the EditBarcodeActivity handler. The constructor resolves the views into an eight-slot array,
 * builds two click callbacks with source ids 1 and 2, and invalidates all flags; the first
 * executeBindings then attaches those callbacks. Each click calls _internalCallbackOnClick, which
 * reads mHandler at that moment and dispatches by source id, so swapping the handler needs no
 * rebinding of listeners.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.generated.callback.OnClickListener;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode.EditBarcodeActivity;
import com.rainbowprogressbar.RainbowProgressBar;

public class ActivityEditBarcodeBindingImpl extends ActivityEditBarcodeBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final View.OnClickListener mCallback8;

  @NonNull
  private final View.OnClickListener mCallback9;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 to 7 come from ids. Slots 1 and 2, the back and save text views, are located by
    // their layout tags, which is why their tags are cleared in the constructor.
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.text_view_title, 4);
    sViewsWithIds.put(R.id.progressbar, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.layout_barcode, 7);
  }

  public ActivityEditBarcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityEditBarcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (LinearLayoutCompat) bindings[7]
        , (RainbowProgressBar) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewBack.setTag(null);
    this.textViewSave.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 is the back view and 2
    // is the save view.
    mCallback8 = new OnClickListener(this, 1);
    mCallback9 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the initial-bind flag, and executeBindings attaches the click listeners only when
        // it is set.
        mDirtyFlags = 0x2L;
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
    // 1 is the handler's variable id. Any other id returns false, so the caller knows the value
    // was not applied.
    if (1 == variableId) {
      setHandler((EditBarcodeActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(@Nullable EditBarcodeActivity Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Only flag 0x1 is raised, so a handler change triggers a rebind that leaves the listeners
      // untouched; they read mHandler at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes made while binding schedule a new
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.textViewBack.setOnClickListener(mCallback8);
      this.textViewSave.setOnClickListener(mCallback9);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    EditBarcodeActivity handler = mHandler;
    // Handler != null
    boolean HandlerJavaLangObjectNull = false;



    // A null handler makes the click a no-op. Source ids other than 1 and 2 are also ignored by
    // the switch.
    HandlerJavaLangObjectNull = (handler) != (null);
    if (HandlerJavaLangObjectNull) {




      switch(sourceId) {
        case 1: {
          handler.onCancelButtonClick();
          break;
        }
        case 2: {
          handler.onSaveButtonClick();
          break;
        }
      }
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
    flag mapping end*/
}
