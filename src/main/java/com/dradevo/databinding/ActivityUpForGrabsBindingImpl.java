/*
 * Binds the up-for-grabs screen layout to an UpForGrabsActivity handler through the androidx data
 * binding library, so that a tap on the back image calls the handler's onBackButtonClick. The
 * constructor maps the view tree into an indexed array and passes the named views to the
 * superclass constructor. It then creates the click listener, marks the binding dirty and requests
 * a rebind. setHandler stores the handler and sets a dirty bit. executeBindings reads and clears
 * the dirty bits under the instance lock, and it attaches the listener only when the full-rebind
 * bit 0x2 is set. Clicks come back through _internalCallbackOnClick, which reads the handler at
 * click time.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class ActivityUpForGrabsBindingImpl extends ActivityUpForGrabsBinding implements com.dradevo.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots in the bindings array that mapBindings fills. The constructor
     * also reads slots 0 and 1, which have no entry here, as the root ConstraintLayout and
     * imageViewBack.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.note_swipe_layout, 5);
        sViewsWithIds.put(R.id.recycler_view_stops, 6);
        sViewsWithIds.put(R.id.text_view_empty_unassigned, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener object, created with source id 1, so every click on the back image reaches
     * _internalCallbackOnClick with sourceId 1.
     */
    private final android.view.View.OnClickListener mCallback4;

    public ActivityUpForGrabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7;
        // text_view_empty_unassigned at 7 is the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUpForGrabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.rainbowprogressbar.RainbowProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.imageViewBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.dradevo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings checks; the handler bit 0x1 is not
                // needed to attach the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit 0x1, even though
            // executeBindings acts only on 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler; any other id returns false and changes nothing.
        if (1 == variableId) {
            setHandler((com.dradevo.mvvm.ui.upforgrabs.UpForGrabsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(com.dradevo.mvvm.ui.upforgrabs.UpForGrabsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No rebinding of the listener is needed, because the listener reads mHandler on each
            // click and so picks up a new handler without it.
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
            // Copying and clearing under the lock keeps any flags set by another thread during
            // this pass for the next pass, instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the first pass attaches the listener.
        // A later setHandler sets only 0x1, and 0x1 & 0x2 is 0, so the listener is left as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageViewBack.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.dradevo.mvvm.ui.upforgrabs.UpForGrabsActivity mHandler = this.mHandler;
        // handler != null
        boolean mHandlerJavaLangObjectNull = false;



        // A click before any handler is set, or after null is set, does nothing.
        mHandlerJavaLangObjectNull = (mHandler) != (null);
        if (mHandlerJavaLangObjectNull) {


            mHandler.onBackButtonClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
