/*
 * Keeps a signature screen's contact-name field in two-way sync with a notes view model, and sends
 * taps on the clear text view to a handler fragment. Each setter stores its variable, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object lock, then updates only the views that the set bits call for. Typed text flows back
 * to the view model through an inverse listener, and the clear click reads the handler at tap
 * time.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentSignatureBindingImpl extends FragmentSignatureBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the bindings array. Slots 0 to 2, the root, the clear text view
     * and the contact-name field, are not in this table, so mapBindings is asked for 15 slots, one
     * past the highest index 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_signature, 3);
        sViewsWithIds.put(R.id.text_view_sign_here, 4);
        sViewsWithIds.put(R.id.linear_signature_pad, 5);
        sViewsWithIds.put(R.id.signature_pad, 6);
        sViewsWithIds.put(R.id.text_view_contact_name, 7);
        sViewsWithIds.put(R.id.ll_otp, 8);
        sViewsWithIds.put(R.id.img_invalid_icon, 9);
        sViewsWithIds.put(R.id.otp_show_hide, 10);
        sViewsWithIds.put(R.id.tv_otp_label, 11);
        sViewsWithIds.put(R.id.otp_view, 12);
        sViewsWithIds.put(R.id.tv_message, 13);
        sViewsWithIds.put(R.id.ll_question, 14);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.view.View.OnClickListener mCallback3;
    // listeners
    private InverseBindingListener editTextContactNameandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each edit once executeBindings has installed it as the text watcher. With no
        // view model set, the typed text is dropped, not stored.
        @Override
        public void onChange() {
            // push the edited contact name back into the view model
            String contactNameVal = ((TextView) editTextContactName).getText().toString();
            com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel viewModelContactName = mViewModel;
            boolean viewModelContactNameJavaLangObjectNull = (viewModelContactName) != (null);
            boolean viewModelContactNameSetContactNameInputJavaLangObjectNull = false;

            viewModelContactNameSetContactNameInputJavaLangObjectNull = viewModelContactNameJavaLangObjectNull;
            if (viewModelContactNameSetContactNameInputJavaLangObjectNull) {


                viewModelContactName.setContactName(((String) (contactNameVal)));
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x4. The bits are
     * 0x1 for a handler change, 0x2 for a view model change and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.dradevo.customview.OtpTextView) bindings[12]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.editTextContactName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewClear.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 alone passes both the 0x6 and 0x4 checks
                // in executeBindings, so everything is rebound.
                mDirtyFlags = 0x4L;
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
        // Id 1 goes to setHandler and id 7 to setViewModel. Any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            setHandler((com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // A handler change alone updates no view in executeBindings, because the click
            // callback reads mHandler only when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The constructor registers 0 local fields, so there is never a field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock. A setter that runs during binding
            // sets its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactNameGet = null;
        com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel viewModel = mViewModel;

        // Example: with no pass in between, construction (0x4) plus setViewModel (0x2) gives 0x6,
        // so this block and the 0x4 block both run. A later setViewModel alone gives 0x2, which
        // passes 0x6 but not 0x4, so only the text is refreshed. A null view model hands null to
        // setText.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    viewModelContactNameGet = viewModel.getContactName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.editTextContactName, viewModelContactNameGet);
        }
        // Runs only on a full refresh, since the watcher and the click listener are fixed objects
        // that depend on neither variable.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editTextContactName, null, null, null, editTextContactNameandroidTextAttrChanged);
            this.textViewClear.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId goes unchecked because callback id 1 is the only one created. A handler set
        // after binding still gets the click, and with none set the tap does nothing.
        com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment Handler = mHandler;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;



        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {
            Handler.onSignatureClear();
        }
    }
}
