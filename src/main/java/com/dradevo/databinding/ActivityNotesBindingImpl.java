/*
 * Concrete binding for the notes layout that wires the back and save labels to click callbacks,
 * which forward to the current NotesActivity handler. The constructor maps views into an array by
 * index, hands them to the abstract parent and creates two listeners tagged 1 and 2. It then calls
 * invalidateAll, which raises flag 0x2 and asks for a rebind. executeBindings attaches the
 * listeners only when 0x2 is set, and setHandler raises only 0x1, so a later handler change
 * re-attaches nothing. Clicks route through _internalCallbackOnClick, which reads mHandler at
 * click time, so the latest handler receives them.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class ActivityNotesBindingImpl extends ActivityNotesBinding implements com.dradevo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array built by mapBindings; slot 0 is the
        // root, and slots 1 and 2 (the back and save labels) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.bottom_navigation, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback6 (source id 1) goes on the back label and mCallback7 (source id 2) on the save
     * label; the ids pick the branch taken in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback6;

    public ActivityNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 9-slot array (indexes 0 to 8) of the views under root and passes it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is tracked; each slot is cast to the type the
        // parent expects, e.g. slot 8 to the bottom navigation and slot 1 to the back label.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.rainbowprogressbar.RainbowProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.CustomViewPager) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBack.setTag(null);
        this.textViewSave.setTag(null);
        // Records this binding on the root view so the view can be matched back to it.
        setRootTag(root);
        // listeners
        mCallback7 = new com.dradevo.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.dradevo.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this point, because the rebind requested here runs
        // executeBindings, which attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags: 0x2 stands for a full rebind and is the
                // only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts as all ones from the field initializer and drops to 0 only in
            // executeBindings, so any set bit means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 (handler) is known; any other id returns false and changes nothing, and a
        // non-NotesActivity object makes the cast throw ClassCastException.
        boolean variableSet = true;
        // variable id 1: handler
        if (1 == variableId) {
            setHandler((com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity Handler) {
        // Stored before the flag and notification, so a rebind or observer triggered afterwards
        // sees the new handler; notifyPropertyChanged(1) reports the handler property as changed.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags raised while binding stay set for the
            // next pass. Example: setHandler right after construction gives 0x2 | 0x1 = 0x3, and
            // 0x3 & 0x2 is nonzero, so the listeners are attached.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.textViewBack.setOnClickListener(mCallback6);
            this.textViewSave.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // The handler is null until setHandler is called, and a back click before then
                // does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onBackButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // Same null guard for the save label, whose click calls onDoneButtonClick.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onDoneButtonClick();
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
