/*
 * Holds direct references to the ten views of the note-and-status bottom sheet layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.dialog_bottom_sheet_note_status, so the data binding library picks the concrete
 * subclass that fills the fields. Callers read the public fields after creation, and the class
 * keeps no other state.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class DialogBottomSheetNoteStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText editTextBarcodeNote;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final Spinner mainWheelLeft;

  @NonNull
  public final View statusViewDivider;

  /**
   * Each view argument is stored as-is into its final field. The subclass supplies them from its
   * bindings array in exactly this parameter order, so reordering the parameters here means
   * reordering every caller.
   */
  public DialogBottomSheetNoteStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonSave, ConstraintLayout constraintLayout2,
      EditText editTextBarcodeNote, Guideline guidelineEnd, Guideline guidelineStart,
      TextView labelNote, TextView labelStatus, Spinner mainWheelLeft, View statusViewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.constraintLayout2 = constraintLayout2;
    this.editTextBarcodeNote = editTextBarcodeNote;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.labelNote = labelNote;
    this.labelStatus = labelStatus;
    this.mainWheelLeft = mainWheelLeft;
    this.statusViewDivider = statusViewDivider;
  }

  /**
   * The null argument selects the two-argument overload that takes an Object component. This
   * inflates the layout with no parent, does not attach it, and uses no binding component.
   */
  @NonNull
  public static DialogBottomSheetNoteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters. With
   * true, the inflated view is also added to the root.
   */
  @NonNull
  public static DialogBottomSheetNoteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetNoteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetNoteStatusBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_note_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetNoteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetNoteStatusBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_note_status, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the null resolves to the Object-component
   * overload below.
   */
  public static DialogBottomSheetNoteStatusBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogBottomSheetNoteStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogBottomSheetNoteStatusBinding)bind(component, view, R.layout.dialog_bottom_sheet_note_status);
  }
}
