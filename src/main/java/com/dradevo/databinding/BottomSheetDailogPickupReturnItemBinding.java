/*
 * Declares the binding type for the bottom_sheet_dailog_pickup_return_item layout and exposes its
 * seven buttons and one LinearLayoutCompat as public final fields. It declares no variable or
 * handler. The fields are therefore the only layout-specific access it gives to the views. The
 * inflate and bind factories all resolve through ViewDataBinding.inflateInternal or bind with this
 * layout's id, and the non-deprecated overloads delegate with a null component.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class BottomSheetDailogPickupReturnItemBinding extends ViewDataBinding {
  public final AppCompatButton btnAssetCheckIn;

  public final AppCompatButton btnAssetCheckOut;

  public final AppCompatButton btnCancelDialog;

  public final AppCompatButton btnPickupItem;

  public final AppCompatButton btnRegisterBarcode;

  public final AppCompatButton btnReturnItem;

  public final AppCompatButton btnWarehouseScan;

  public final LinearLayoutCompat layoutDeleteImageSelect;

  /**
   * Parameters are in alphabetical order of the field names. The subclass must pass each view in
   * this order, whatever slot it was mapped to.
   */
  public BottomSheetDailogPickupReturnItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAssetCheckIn, AppCompatButton btnAssetCheckOut,
      AppCompatButton btnCancelDialog, AppCompatButton btnPickupItem, AppCompatButton btnRegisterBarcode,
      AppCompatButton btnReturnItem, AppCompatButton btnWarehouseScan,
      LinearLayoutCompat layoutDeleteImageSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAssetCheckIn = btnAssetCheckIn;
    this.btnAssetCheckOut = btnAssetCheckOut;
    this.btnCancelDialog = btnCancelDialog;
    this.btnPickupItem = btnPickupItem;
    this.btnRegisterBarcode = btnRegisterBarcode;
    this.btnReturnItem = btnReturnItem;
    this.btnWarehouseScan = btnWarehouseScan;
    this.layoutDeleteImageSelect = layoutDeleteImageSelect;
  }

  public static BottomSheetDailogPickupReturnItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with a null component.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BottomSheetDailogPickupReturnItemBinding inflate(LayoutInflater inflater) {
    // Delegates with a null component, with no parent and no attachment.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates the bottom-sheet layout under root; root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @Deprecated
  public static BottomSheetDailogPickupReturnItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BottomSheetDailogPickupReturnItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_dailog_pickup_return_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the caller to place the root view.
   */
  @Deprecated
  public static BottomSheetDailogPickupReturnItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BottomSheetDailogPickupReturnItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_dailog_pickup_return_item, null, false, component);
  }

  /**
   * Binds an already-inflated view of this layout, passing a null component.
   */
  public static BottomSheetDailogPickupReturnItemBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The cast holds only if view belongs to bottom_sheet_dailog_pickup_return_item, the layout id
   * passed to bind.
   */
  @Deprecated
  public static BottomSheetDailogPickupReturnItemBinding bind(View view,
      Object component) {
    return (BottomSheetDailogPickupReturnItemBinding)bind(component, view, R.layout.bottom_sheet_dailog_pickup_return_item);
  }
}
