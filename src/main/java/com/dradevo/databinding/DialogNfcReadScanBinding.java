/*
 * Holds the five views of the NFC read/scan dialog layout, namely two buttons, an image and two
 * text views. Static factories inflate R.layout.dialog_nfc_read_scan or attach to a view already
 * built from it. All factories go through ViewDataBinding helpers, which pick the concrete
 * subclass. No variables are declared, so callers only read the public fields.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class DialogNfcReadScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonOpenBarcodeReader;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView textView20;

  /**
   * Stores each view unchanged; the subclass passes them in exactly this parameter order from its
   * bindings array.
   */
  public DialogNfcReadScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonCancel, AppCompatButton buttonOpenBarcodeReader,
      AppCompatImageView imageView7, AppCompatTextView textView11, AppCompatTextView textView20) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOpenBarcodeReader = buttonOpenBarcodeReader;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.textView20 = textView20;
  }

  /**
   * The null selects the Object-component overload: no parent, not attached, and no component.
   */
  @NonNull
  public static DialogNfcReadScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * When root is non-null and attachToRoot is false, the root supplies only layout parameters.
   */
  @NonNull
  public static DialogNfcReadScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogNfcReadScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNfcReadScanBinding>inflateInternal(inflater, R.layout.dialog_nfc_read_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNfcReadScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNfcReadScanBinding>inflateInternal(inflater, R.layout.dialog_nfc_read_scan, null, false, component);
  }

  /**
   * Binds an existing view of this layout; the null resolves to the Object-component overload.
   */
  public static DialogNfcReadScanBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogNfcReadScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNfcReadScanBinding)bind(component, view, R.layout.dialog_nfc_read_scan);
  }
}
