/*
 * Binds the notes text in both directions. executeBindings copies viewModel.getNotes() into the
 * edit field, and an inverse listener writes each edit back through setNotes. Two dirty bits drive
 * this: 0x1 is set by setViewModel, 0x2 by invalidateAll, and the 0x3 mask reacts to either.
 * setViewModel also notifies property 7 and requests a rebind, so the new model's notes appear on
 * the next pass.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentNotesBindingImpl extends FragmentNotesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table here, so mapBindings finds the two bound views, the root and the text field, by
   * their layout tags and puts them in two slots.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  /**
   * Runs when the attached watcher reports a text change: reads the field's current text and
   * passes it to setNotes. While no view model is set the edit is dropped, so text typed before
   * setViewModel never reaches a model.
   */
  private InverseBindingListener textViewNotesandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
    String callbackArg_0 = ((TextView)textViewNotes).getText().toString();
    NotesViewModel viewmodel = mViewModel;
    boolean viewmodelJavaLangObjectNull = false;

    viewmodelJavaLangObjectNull = (viewmodel) != (null);
    if (viewmodelJavaLangObjectNull) {

        viewmodel.setNotes(((String) (callbackArg_0)));
    }
    }
  };

  public FragmentNotesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentNotesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The text field is a bound view as well, so its tag is cleared along with the root's.
    this.textViewNotes.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind; it is the only bit that also installs the text watcher.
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
    // Stores the model, sets bit 0x1 under the lock, notifies observers of property 7, then
    // requests a rebind, so executeBindings reads the notes from the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so bits set while this pass runs are kept for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelNotes = null;
    NotesViewModel viewModel = mViewModel;

    // Example: right after construction the flags are 2, so the notes are read, the text is set
    // and the watcher is installed. A later setViewModel alone leaves 1, so the text is refreshed
    // but the watcher is left as it is, because 1 & 2 = 0.
    if ((dirtyFlags & 0x3L) != 0) {

        // With no model, viewModelNotes stays null and that null is still passed to setText.
        if (viewModel != null) {
          // read viewModel.notes
          viewModelNotes = viewModel.getNotes();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // push the notes text into the field
      TextViewBindingAdapter.setText(this.textViewNotes, viewModelNotes);
    }
    // Runs only for a full invalidate, so the listener is attached once per invalidateAll and not
    // on every model change.
    if ((dirtyFlags & 0x2L) != 0) {
      // report user edits back to the view model
      TextViewBindingAdapter.setTextWatcher(this.textViewNotes, null, null, null, textViewNotesandroidTextAttrChanged);
    }
  }
}
