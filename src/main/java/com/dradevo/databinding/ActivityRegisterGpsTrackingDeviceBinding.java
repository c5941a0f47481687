/*
 * Declares the typed view holder for the tracking-device registration screen. It keeps final
 * references to the header with back image, title and save text, a code scanner view, a barcode
 * counter label and two buttons, one of them for manual scanning. It declares no bindable
 * variable, so the concrete class has nothing to store. The inflate methods build it from
 * R.layout.activity_register_gps_tracking_device, and the bind methods wrap an already inflated
 * view. The shorter overloads fill in the default binding component and call the deprecated
 * overloads that accept one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;

public abstract class ActivityRegisterGpsTrackingDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtnSetting;

  @NonNull
  public final AppCompatButton buttonManualScan;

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
   * Stores the eight views passed by the subclass; two parameters are AppCompatButton and two are
   * TextView, so a mix-up within either pair would compile and show up only as wrong behavior.
   */
  public ActivityRegisterGpsTrackingDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtnSetting, AppCompatButton buttonManualScan,
      ConstraintLayout headerLayoutShareLocation, TextView saveSetting,
      CodeScannerView scannerView, AppCompatTextView textViewBarcodeCounter,
      TextView titleTxtSetting, AppCompatButton tvImeiMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnSetting = backBtnSetting;
    this.buttonManualScan = buttonManualScan;
    this.headerLayoutShareLocation = headerLayoutShareLocation;
    this.saveSetting = saveSetting;
    this.scannerView = scannerView;
    this.textViewBarcodeCounter = textViewBarcodeCounter;
    this.titleTxtSetting = titleTxtSetting;
    this.tvImeiMsg = tvImeiMsg;
  }

  @NonNull
  public static ActivityRegisterGpsTrackingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterGpsTrackingDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterGpsTrackingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterGpsTrackingDeviceBinding>inflateInternal(inflater, R.layout.activity_register_gps_tracking_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterGpsTrackingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must attach the
    // root view.
    return ViewDataBinding.<ActivityRegisterGpsTrackingDeviceBinding>inflateInternal(inflater, R.layout.activity_register_gps_tracking_device, null, false, component);
  }

  public static ActivityRegisterGpsTrackingDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterGpsTrackingDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up by this layout id; the cast assumes the view was inflated from it.
    return (ActivityRegisterGpsTrackingDeviceBinding)bind(component, view, R.layout.activity_register_gps_tracking_device);
  }
}
