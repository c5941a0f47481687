/*
 * Declares the binding type for the dialog_barcode_input layout and exposes its scan button,
 * barcode text field and close image as public final fields. It declares no variables. The
 * non-deprecated inflate and bind overloads delegate with a null component to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.dialog_barcode_input.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class DialogBarcodeInputBinding extends ViewDataBinding {
  public final AppCompatButton buttonScan;

  public final AppCompatEditText editBarcodeNumber;

  public final ImageView imgCloseDialog;

  /**
   * Parameters are in alphabetical order of the field names, which the subclass must follow when
   * passing mapped views.
   */
  public DialogBarcodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonScan, AppCompatEditText editBarcodeNumber, ImageView imgCloseDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScan = buttonScan;
    this.editBarcodeNumber = editBarcodeNumber;
    this.imgCloseDialog = imgCloseDialog;
  }

  public static DialogBarcodeInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with a null component.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DialogBarcodeInputBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates dialog_barcode_input under root; root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @Deprecated
  public static DialogBarcodeInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogBarcodeInputBinding>inflateInternal(inflater, R.layout.dialog_barcode_input, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller places the returned root.
   */
  @Deprecated
  public static DialogBarcodeInputBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogBarcodeInputBinding>inflateInternal(inflater, R.layout.dialog_barcode_input, null, false, component);
  }

  public static DialogBarcodeInputBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogBarcodeInputBinding bind(View view, Object component) {
    // The cast holds only if view's layout is dialog_barcode_input, the id passed to bind.
    return (DialogBarcodeInputBinding)bind(component, view, R.layout.dialog_barcode_input);
  }
}
