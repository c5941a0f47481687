/*
 * Concrete binding for the photo item layout that keeps imageView in step with mImagePath. Setting
 * the path, through setImagePath or through setVariable with id 2, sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the flags under the lock. If the path bit or the
 * invalidate-all bit is set, it calls PhotosFragment.setImageResource on imageView with the
 * current path.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;

public class LayoutPhotosItemBindingImpl extends LayoutPhotosItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only views that have no binding expression. imageView, at slot 1, is missing because
     * mapBindings finds it by its binding tag, and the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_delete, 2);
        sViewsWithIds.put(R.id.image_view_layout, 3);
        sViewsWithIds.put(R.id.card_image_view, 4);
        sViewsWithIds.put(R.id.layout_add_photo, 5);
        sViewsWithIds.put(R.id.image_view_add_photo, 6);
    }

    /**
     * Bit 0x1 means the image path changed, and bit 0x2 means everything must be rebound. The
     * initial -1 sets every bit, so the first pass always runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutPhotosItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutPhotosItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        // Clears the tags that mapBindings read to locate these two views.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setImagePath((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImagePath(String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2 changed, before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are copied and zeroed under the lock, a setImagePath call that
            // arrives during this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ImagePath = mImagePath;
        // The mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so the image is applied even if no path was ever set and ImagePath is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            PhotosFragment.setImageResource(this.imageView, ImagePath);
        }
    }
}
