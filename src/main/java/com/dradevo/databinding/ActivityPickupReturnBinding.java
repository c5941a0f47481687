/*
 * Declares the typed view holder for the pickup/return scan screen. It keeps final references to
 * the header with back and save controls, a code scanner view, a date row with calendar icon, a
 * total count label, a no-data label and a recycler list. It also holds a bindable
 * PickupReturnViewModel, which subclasses store through setViewModel. The inflate methods build it
 * from R.layout.activity_pickup_return, and the bind methods wrap an already inflated view of that
 * layout. The shorter overloads fill in the default binding component and delegate to the
 * deprecated overloads that take one.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel;

public abstract class ActivityPickupReturnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtnSetting;

  @NonNull
  public final RelativeLayout calenderHeaderRoute;

  @NonNull
  public final TextView dateTxtRouteList;

  @NonNull
  public final ConstraintLayout headerLayoutShareLocation;

  @NonNull
  public final ImageView imageCalIcon;

  @NonNull
  public final RecyclerView recyclerItemList;

  @NonNull
  public final TextView saveSetting;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView titleTxtSetting;

  @NonNull
  public final TextView totalItems;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @Bindable
  protected PickupReturnViewModel mViewModel;

  /**
   * Stores the eleven views the subclass has located; the argument order must match the parameter
   * order, since several share the TextView type and a swap would still compile.
   */
  public ActivityPickupReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtnSetting, RelativeLayout calenderHeaderRoute, TextView dateTxtRouteList,
      ConstraintLayout headerLayoutShareLocation, ImageView imageCalIcon,
      RecyclerView recyclerItemList, TextView saveSetting, CodeScannerView scannerView,
      TextView titleTxtSetting, TextView totalItems, AppCompatTextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnSetting = backBtnSetting;
    this.calenderHeaderRoute = calenderHeaderRoute;
    this.dateTxtRouteList = dateTxtRouteList;
    this.headerLayoutShareLocation = headerLayoutShareLocation;
    this.imageCalIcon = imageCalIcon;
    this.recyclerItemList = recyclerItemList;
    this.saveSetting = saveSetting;
    this.scannerView = scannerView;
    this.titleTxtSetting = titleTxtSetting;
    this.totalItems = totalItems;
    this.tvNoDataFound = tvNoDataFound;
  }

  /**
   * Abstract so the concrete binding decides what storing a view model does; getViewModel returns
   * whatever was last stored, or null before any call.
   */
  public abstract void setViewModel(@Nullable PickupReturnViewModel viewModel);

  @Nullable
  public PickupReturnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPickupReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library default component, so callers need not use the deprecated component
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickupReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickupReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickupReturnBinding>inflateInternal(inflater, R.layout.activity_pickup_return, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickupReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityPickupReturnBinding>inflateInternal(inflater, R.layout.activity_pickup_return, null, false, component);
  }

  public static ActivityPickupReturnBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_pickup_return without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickupReturnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the lookup, and the cast assumes the view came from that layout.
    return (ActivityPickupReturnBinding)bind(component, view, R.layout.activity_pickup_return);
  }
}
