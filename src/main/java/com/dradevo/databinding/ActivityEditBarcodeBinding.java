/*
 * Gives typed access to the views of the activity_edit_barcode layout: a header with back and save
 * text views, a progress bar and a barcode container. It also holds one binding variable, the
 * EditBarcodeActivity handler. Instances come from the static inflate and bind factories, all of
 * which pass this layout's resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The handler is set through the abstract setHandler, whose implementation marks bindings dirty,
 * and is read back through getHandler.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode.EditBarcodeActivity;
import com.rainbowprogressbar.RainbowProgressBar;

public abstract class ActivityEditBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayoutCompat layoutBarcode;

  @NonNull
  public final RainbowProgressBar progressbar;

  @NonNull
  public final AppCompatTextView textViewBack;

  @NonNull
  public final AppCompatTextView textViewSave;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View view;

  /**
   * The subclass reads this at click time. It is null until setHandler is called, and clicks are
   * ignored while it is null.
   */
  protected EditBarcodeActivity mHandler;

  public ActivityEditBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, LinearLayoutCompat layoutBarcode,
      RainbowProgressBar progressbar, AppCompatTextView textViewBack,
      AppCompatTextView textViewSave, AppCompatTextView textViewTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layoutBarcode = layoutBarcode;
    this.progressbar = progressbar;
    this.textViewBack = textViewBack;
    this.textViewSave = textViewSave;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  @NonNull
  public static ActivityEditBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated inflate(LayoutInflater, Object) overload with a null component,
    // so there is no parent and no attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passing root lets the inflater apply its layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_barcode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditBarcodeBinding>inflateInternal(inflater, R.layout.activity_edit_barcode, null, false, component);
  }

  public static ActivityEditBarcodeBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passes a null component to the deprecated overload, which uses this layout's id to bind and
    // casts the result.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityEditBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditBarcodeBinding)bind(component, view, R.layout.activity_edit_barcode);
  }

  /**
   * The implementation stores the handler, marks it dirty under variable id 1 and schedules a
   * rebind.
   */
  public abstract void setHandler(@Nullable EditBarcodeActivity handler);

  @Nullable
  public EditBarcodeActivity getHandler() {
    return mHandler;
  }
}
