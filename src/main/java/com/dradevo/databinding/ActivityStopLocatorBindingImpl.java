/*
 * Concrete binding for activity_stop_locator: it finds the layout's views by id, hands them to the
 * parent constructor, and tracks pending work with a single dirty-flag word. The id table drives
 * the lookup and the constructor marks everything dirty. executeBindings only clears the flags, so
 * no view is written here, and setViewModel just stores the model.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public class ActivityStopLocatorBindingImpl extends ActivityStopLocatorBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null and looks for none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.scanner_view maps
        // to 4, so bindings[4] is later cast to CodeScannerView and passed as scannerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout_ShareLocation, 1);
        sViewsWithIds.put(R.id.titleTxt_Setting, 2);
        sViewsWithIds.put(R.id.backBtn_Setting, 3);
        sViewsWithIds.put(R.id.scanner_view, 4);
        sViewsWithIds.put(R.id.tv_barcode_manually, 5);
        sViewsWithIds.put(R.id.button_manual_scan, 6);
        sViewsWithIds.put(R.id.loadingBar, 7);
        sViewsWithIds.put(R.id.tv_error_msg, 8);
        sViewsWithIds.put(R.id.item_details, 9);
        sViewsWithIds.put(R.id.img_driver_profile, 10);
        sViewsWithIds.put(R.id.tv_stop_item_msg, 11);
        sViewsWithIds.put(R.id.tv_stop_item_label, 12);
        sViewsWithIds.put(R.id.tv_stop_status, 13);
        sViewsWithIds.put(R.id.tv_status_label, 14);
        sViewsWithIds.put(R.id.tv_stop_date, 15);
        sViewsWithIds.put(R.id.tv_date_label, 16);
        sViewsWithIds.put(R.id.textContactLabel_RouteDetail, 17);
        sViewsWithIds.put(R.id.textContactName_RouteDetail, 18);
        sViewsWithIds.put(R.id.layoutContactMobile_RouteDetail, 19);
        sViewsWithIds.put(R.id.img_stop_details, 20);
        sViewsWithIds.put(R.id.tv_stop_details, 21);
        sViewsWithIds.put(R.id.text_view_address_label, 22);
        sViewsWithIds.put(R.id.text_view_address, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 24 is the array size: slot 0 for the root layout plus slots 1 to 23 from the id table.
     * Adding a view to the table therefore needs this count and the cast list below to grow with
     * it.
     */
    public ActivityStopLocatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityStopLocatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the layout root itself, which is not in the id table and is kept here instead
        // of in a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks the bindings dirty and schedules a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the word to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings hold when writing,
            // so the check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the view model's leaves the binding unchanged and returns false,
        // telling the caller the variable has no slot here.
        boolean variableSet = true;
        // BR id of the viewModel variable
        if (7 == variableId) {
            setViewModel((com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of the bind step, as no expression in this binding
            // reads the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
