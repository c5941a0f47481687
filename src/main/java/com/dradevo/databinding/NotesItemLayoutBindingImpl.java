/*
 * Binds one note item's views to a Notes object. The constructor maps the inflated view tree into
 * an array, hands fifteen views to the parent and schedules a first bind. setNotes (or setVariable
 * with id 4) stores the note and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request
 * a rebind. executeBindings then takes and clears the flags under a lock, reads the note's fields,
 * turns each list size or string length into VISIBLE or GONE, and writes text and visibility into
 * the views. After construction, every read and write of mDirtyFlags is synchronized.
 */
package com.dradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.NotesRecyclerViewAdapter;
import com.dradevo.sync_adapter.tables.Notes;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * mNotes is read and written here but declared in NotesItemLayoutBinding, so it is inherited.
 */
public class NotesItemLayoutBindingImpl extends NotesItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 14 are located by view id. Slots 0 to 8 hold the root and the views written
        // in executeBindings, and mapBindings fills those from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_notes_type, 9);
        sViewsWithIds.put(R.id.profile_image, 10);
        sViewsWithIds.put(R.id.layout_images, 11);
        sViewsWithIds.put(R.id.layout_doc, 12);
        sViewsWithIds.put(R.id.text_view_barcode_title, 13);
        sViewsWithIds.put(R.id.text_view_signed_by_title, 14);
    }
    /**
     * The root ConstraintLayout from slot 0 is held here so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotesItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 must cover the highest slot index, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NotesItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. A mismatch
        // throws ClassCastException at inflation or, between two views of the same type, wires the
        // wrong view to a field. The 0 is the local field count: no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]


            );
        // Clears the tags of the root and the eight other bound views once mapBindings has matched
        // them.
        this.layoutBarcode.setTag(null);
        this.layoutSignedBy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollviewDoc.setTag(null);
        this.scrollviewImage.setTag(null);
        this.textViewBarcode.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewNote.setTag(null);
        this.textViewSignedBy.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initializer; invalidateAll narrows it
        // to 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 is enough because executeBindings does all its work
                // whenever either bit in the mask 0x3 is set.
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
        // Only id 4 is accepted; any other id returns false so the caller knows the variable is
        // not part of this layout. A non-Notes value for id 4 throws ClassCastException.
        boolean variableSet = true;
        // 4 is the binding id of the notes variable
        if (4 == variableId) {
            setNotes((Notes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotes(@Nullable Notes Notes) {
        this.mNotes = Notes;
        synchronized(this) {
            // Bit 0x1 marks the note as changed. notifyPropertyChanged(4) then informs listeners
            // of property 4, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setNotes that arrives
        // during the pass sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mNotes is read once, so every value below comes from the same note even if setNotes runs
        // meanwhile.
        Notes notes = mNotes;
        java.lang.String notesSignedBy = null;
        int layoutBarcodeVisibleNotesBarcodesSize0Layout8Layout0 = 0;
        int layoutSignedByVisibleNotesSignedByLength0Layout8Layout0 = 0;
        java.util.List<com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.PhotoUrl> notesDocumentUrls = null;
        int scrollviewImageVisibleNotesPhotoUrlsSize0Layout8Layout0 = 0;
        java.util.List<com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.PhotoUrl> notesPhotoUrls = null;
        int scrollviewDocVisibleNotesDocumentUrlsSize0Layout8Layout0 = 0;
        int sizeNotesDocumentUrls1 = 0;
        int lengthNotesNoteGetContent = 0;
        int sizeNotesBarcodes1 = 0;
        java.util.List<com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode> notesGetBarcodes = null;
        java.lang.String notesCreatedDate = null;
        int lengthNotesSignedByGetContent = 0;
        int textViewNoteVisibleNotesNoteGetContentLength0Layout8Layout0 = 0;
        int sizeNotesPhotoUrls1 = 0;
        java.lang.String notesNoteGetContent = null;
        boolean notesNoteGetContentLength0 = false;
        boolean sizeNotesSignedByGetContentLength0 = false;
        boolean sizeNotesBarcodesSize0 = false;
        boolean sizeNotesDocumentUrlsSize0 = false;
        boolean sizeNotesPhotoUrlsSize0 = false;

        // With neither bit 0x1 nor bit 0x2 set, nothing is read and the views keep their current
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null note leaves every string and list null and every count at 0. All five
                // sections below then become GONE, and both text views receive null text.
                if (notes != null) {
                    // read notes.signedBy
                    notesSignedBy = notes.getSignedBy();
                    // read notes.barcodes
                    notesGetBarcodes = notes.getBarcodes();
                    // read notes.documentUrls
                    notesDocumentUrls = notes.getDocumentUrls();
                    // read notes.note
                    notesNoteGetContent = notes.getNote();
                    // read notes.photoUrls
                    notesPhotoUrls = notes.getPhotoUrls();
                    // read notes.createdDate
                    notesCreatedDate = notes.getCreatedDate();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // A null string or list is counted as length or size 0, so null and empty are
                // treated alike.
                if(notesSignedBy != null) {
                    // read notes.signedBy.length()
                    lengthNotesSignedByGetContent = notesSignedBy.length();
                }
                if(notesGetBarcodes != null) {
                    // read notes.barcodes.size()
                    sizeNotesBarcodes1 = notesGetBarcodes.size();
                }
                if(notesDocumentUrls != null) {
                    // read notes.documentUrls.size()
                    sizeNotesDocumentUrls1 = notesDocumentUrls.size();
                }
                if(notesNoteGetContent != null) {
                    // read notes.note.length()
                    lengthNotesNoteGetContent = notesNoteGetContent.length();
                }
                if(notesPhotoUrls != null) {
                    // read notes.photoUrls.size()
                    sizeNotesPhotoUrls1 = notesPhotoUrls.size();
                }


                // read notes.signedBy.length() > 0
                sizeNotesSignedByGetContentLength0 = (lengthNotesSignedByGetContent) > (0);
                // read notes.barcodes.size() > 0
                sizeNotesBarcodesSize0 = (sizeNotesBarcodes1) > (0);
                // read notes.documentUrls.size() > 0
                sizeNotesDocumentUrlsSize0 = (sizeNotesDocumentUrls1) > (0);
                // read notes.note.length() > 0
                notesNoteGetContentLength0 = (lengthNotesNoteGetContent) > (0);
                // read notes.photoUrls.size() > 0
                sizeNotesPhotoUrlsSize0 = (sizeNotesPhotoUrls1) > (0);
            // Each branch also records its outcome as a bit in the local dirtyFlags copy:
            // 0x100/0x200 for signedBy, 0x4/0x8 for barcodes, 0x400/0x800 for documents, 0x10/0x20
            // for note text and 0x40/0x80 for photos. mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(sizeNotesSignedByGetContentLength0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sizeNotesBarcodesSize0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sizeNotesDocumentUrlsSize0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notesNoteGetContentLength0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sizeNotesPhotoUrlsSize0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read notes.signedBy.length() > 0 ? View.VISIBLE : View.GONE
                layoutSignedByVisibleNotesSignedByLength0Layout8Layout0 = ((sizeNotesSignedByGetContentLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read notes.barcodes.size() > 0 ? View.VISIBLE : View.GONE
                layoutBarcodeVisibleNotesBarcodesSize0Layout8Layout0 = ((sizeNotesBarcodesSize0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read notes.documentUrls.size() > 0 ? View.VISIBLE : View.GONE
                scrollviewDocVisibleNotesDocumentUrlsSize0Layout8Layout0 = ((sizeNotesDocumentUrlsSize0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read notes.note.length() > 0 ? View.VISIBLE : View.GONE
                textViewNoteVisibleNotesNoteGetContentLength0Layout8Layout0 = ((notesNoteGetContentLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read notes.photoUrls.size() > 0 ? View.VISIBLE : View.GONE
                scrollviewImageVisibleNotesPhotoUrlsSize0Layout8Layout0 = ((sizeNotesPhotoUrlsSize0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        }

        // Example: a note with text "Hi", signedBy "", two barcodes and null photo and document
        // lists makes the note text and barcode layout VISIBLE, and the signed-by layout, image
        // scroll view and document scroll view GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutBarcode.setVisibility(layoutBarcodeVisibleNotesBarcodesSize0Layout8Layout0);
            this.layoutSignedBy.setVisibility(layoutSignedByVisibleNotesSignedByLength0Layout8Layout0);
            this.scrollviewDoc.setVisibility(scrollviewDocVisibleNotesDocumentUrlsSize0Layout8Layout0);
            this.scrollviewImage.setVisibility(scrollviewImageVisibleNotesPhotoUrlsSize0Layout8Layout0);
            // The raw barcode list and date string, null included, go to static methods on
            // NotesRecyclerViewAdapter.
            NotesRecyclerViewAdapter.noteBarcode(this.textViewBarcode, notesGetBarcodes);
            NotesRecyclerViewAdapter.noteDate(this.textViewDate, notesCreatedDate);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            TextViewBindingAdapter.setText(this.textViewNote, notesNoteGetContent);
            this.textViewNote.setVisibility(textViewNoteVisibleNotesNoteGetContentLength0Layout8Layout0);
            TextViewBindingAdapter.setText(this.textViewSignedBy, notesSignedBy);
        }
    }
    /**
     * Starting with all bits set makes the binding count as pending from the moment it is created.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
