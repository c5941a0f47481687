/*
 * Holds typed references to the seven views of the activity_asset_checkin_out_reader layout, among
 * them a CodeScannerView and a barcode counter text view, so callers reach them without
 * findViewById. Callers obtain an instance through the static inflate or bind factories. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource id, and the data binding library returns the binding object for that layout. The class
 * declares no binding variables, so it only exposes views.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;

public abstract class ActivityAssetCheckinOutReaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtnSetting;

  @NonNull
  public final ConstraintLayout headerLayoutShareLocation;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final AppCompatTextView textViewBarcodeCounter;

  @NonNull
  public final TextView titleTxtSetting;

  @NonNull
  public final AppCompatButton tvImeiMsg;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * fields the subclass tracks, and the subclass passes zero for this layout.
   */
  public ActivityAssetCheckinOutReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtnSetting, ConstraintLayout headerLayoutShareLocation,
      TextView saveSetting, CodeScannerView scannerView, AppCompatTextView textViewBarcodeCounter,
      TextView titleTxtSetting, AppCompatButton tvImeiMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnSetting = backBtnSetting;
    this.headerLayoutShareLocation = headerLayoutShareLocation;
    this.saveSetting = saveSetting;
    this.scannerView = scannerView;
    this.textViewBarcodeCounter = textViewBarcodeCounter;
    this.titleTxtSetting = titleTxtSetting;
    this.tvImeiMsg = tvImeiMsg;
  }

  @NonNull
  public static ActivityAssetCheckinOutReaderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The two-argument call resolves to the deprecated inflate(LayoutInflater, Object) overload
    // with a null component, so the layout is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityAssetCheckinOutReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passing root lets the inflater apply its layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAssetCheckinOutReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding type to produce
    // for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_asset_checkin_out_reader, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAssetCheckinOutReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetCheckinOutReaderBinding>inflateInternal(inflater, R.layout.activity_asset_checkin_out_reader, null, false, component);
  }

  public static ActivityAssetCheckinOutReaderBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the deprecated overload below, which binds by this
    // layout's id.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAssetCheckinOutReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library producing this layout's binding type for the given layout id.
    return (ActivityAssetCheckinOutReaderBinding)bind(component, view, R.layout.activity_asset_checkin_out_reader);
  }
}
