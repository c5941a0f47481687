/*
 * Connects the view-notes layout to a ViewNotesActivity handler, so taps on the back and save text
 * views call its onCancelButtonClick and onAddNoteButtonClick. The constructor maps the view tree
 * into a ten-slot array and passes the named views to ActivityViewNotesBinding. It then builds two
 * click listeners, with source ids 1 and 2, and invalidates everything. setHandler stores the
 * handler and marks a dirty bit. executeBindings attaches both listeners when the full-rebind bit
 * 0x2 is set. _internalCallbackOnClick switches on the source id and forwards to whichever handler
 * is current at click time.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class ActivityViewNotesBindingImpl extends ActivityViewNotesBinding implements com.dradevo.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no entry here; the constructor reads them as textViewBack and
        // textViewSave, and slot 0 as the root.
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.text_view_empty_notes, 7);
        sViewsWithIds.put(R.id.note_swipe_layout, 8);
        sViewsWithIds.put(R.id.note_recyclerview, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1, attached to textViewBack; clicks call onCancelButtonClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to textViewSave; clicks call onAddNoteButtonClick.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ActivityViewNotesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indexes 0 through 9, the highest being note_recyclerview at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityViewNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, textViewSave comes from slot 2 and textViewTitle from slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.rainbowprogressbar.RainbowProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBack.setTag(null);
        this.textViewSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dradevo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dradevo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. It is the one bit executeBindings acts on, so both listeners
                // are wired on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler. Other ids return false and change nothing, and a value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setHandler((com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity Handler) {
        // Both listeners read this field on every click, so replacing the handler takes effect
        // without reattaching them.
        this.mHandler = Handler;
        synchronized(this) {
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
            // Copying and clearing under the lock keeps flags set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2, so the first pass attaches both listeners. A later
        // setHandler adds only 0x1, which fails this test, so the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textViewBack.setOnClickListener(mCallback1);
            this.textViewSave.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 come from mCallback1 and mCallback2; any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // handler
                com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity mHandler = this.mHandler;
                // handler != null
                boolean mHandlerJavaLangObjectNull = false;



                // A null handler makes the back click a no-op.
                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.onCancelButtonClick();
                }
                break;
            }
            case 2: {
                // handler
                com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity mHandler = this.mHandler;
                // handler != null
                boolean mHandlerJavaLangObjectNull = false;



                // A null handler makes the save click a no-op.
                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {


                    mHandler.onAddNoteButtonClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
