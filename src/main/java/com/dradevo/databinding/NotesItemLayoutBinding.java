/*
 * Abstract data-binding base for the notes_item_layout layout, holding final references to its
 * views and a single bindable Notes variable. A concrete subclass implements setNotes, and
 * getNotes returns the stored value. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads end in
 * ViewDataBinding.bind, so both produce a binding whose fields point into one view tree.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dradevo.R;
import com.dradevo.sync_adapter.tables.Notes;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NotesItemLayoutBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once in the constructor, so it always refers to a view in the
   * tree this binding was built from.
   */
  @NonNull
  public final LinearLayoutCompat layoutBarcode;

  @NonNull
  public final LinearLayoutCompat layoutDoc;

  @NonNull
  public final LinearLayoutCompat layoutImages;

  @NonNull
  public final LinearLayoutCompat layoutSignedBy;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final HorizontalScrollView scrollviewDoc;

  @NonNull
  public final HorizontalScrollView scrollviewImage;

  @NonNull
  public final AppCompatTextView textViewBarcode;

  @NonNull
  public final AppCompatTextView textViewBarcodeTitle;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewNote;

  @NonNull
  public final AppCompatTextView textViewNotesType;

  @NonNull
  public final AppCompatTextView textViewSignedBy;

  @NonNull
  public final AppCompatTextView textViewSignedByTitle;

  /**
   * Written by the subclass's setNotes; it stays null until notes are supplied.
   */
  protected Notes mNotes;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored in parameter
   * order with no checks.
   */
  public NotesItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutBarcode, LinearLayoutCompat layoutDoc,
      LinearLayoutCompat layoutImages, LinearLayoutCompat layoutSignedBy,
      CircleImageView profileImage, HorizontalScrollView scrollviewDoc,
      HorizontalScrollView scrollviewImage, AppCompatTextView textViewBarcode,
      AppCompatTextView textViewBarcodeTitle, AppCompatTextView textViewDate,
      AppCompatTextView textViewNote, AppCompatTextView textViewNotesType,
      AppCompatTextView textViewSignedBy, AppCompatTextView textViewSignedByTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBarcode = layoutBarcode;
    this.layoutDoc = layoutDoc;
    this.layoutImages = layoutImages;
    this.layoutSignedBy = layoutSignedBy;
    this.profileImage = profileImage;
    this.scrollviewDoc = scrollviewDoc;
    this.scrollviewImage = scrollviewImage;
    this.textViewBarcode = textViewBarcode;
    this.textViewBarcodeTitle = textViewBarcodeTitle;
    this.textViewDate = textViewDate;
    this.textViewNote = textViewNote;
    this.textViewNotesType = textViewNotesType;
    this.textViewSignedBy = textViewSignedBy;
    this.textViewSignedByTitle = textViewSignedByTitle;
  }

  /**
   * Abstract so the concrete binding decides which dirty bits to set and whether to request a
   * rebind.
   */
  public abstract void setNotes(@Nullable Notes notes);

  @Nullable
  public Notes getNotes() {
    return mNotes;
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component; the result is inflated without a parent and not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Continues with a null component, so adapters come from the default component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates notes_item_layout into root, attaching only when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<NotesItemLayoutBinding>inflateInternal(inflater, R.layout.notes_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<NotesItemLayoutBinding>inflateInternal(inflater, R.layout.notes_item_layout, null, false, component);
  }

  public static NotesItemLayoutBinding bind(@NonNull View view) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The view must be the root of a notes_item_layout tree; the call continues with a null
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static NotesItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding registered for notes_item_layout.
    return (NotesItemLayoutBinding)bind(component, view, R.layout.notes_item_layout);
  }
}
