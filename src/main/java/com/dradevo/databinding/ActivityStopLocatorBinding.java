/*
 * Exposes typed, non-null references to the views of the activity_stop_locator layout plus one
 * bindable PickupReturnViewModel slot, so callers reach views without findViewById. An instance
 * comes from the static inflate overloads, which inflate the layout and build the binding, or from
 * bind, which wraps a view already inflated from that layout. Both routes go through
 * ViewDataBinding, which creates the concrete subclass. The constructor receives every view
 * already located and stores it in a final field, and the subclass decides what setViewModel does
 * with the model.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.scan.PickupReturnViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because setViewModel is left to a subclass; the view fields are shared state that the
 * constructor sets once and never changes.
 */
public abstract class ActivityStopLocatorBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backBtnSetting;

  @NonNull
  public final AppCompatButton buttonManualScan;

  @NonNull
  public final ConstraintLayout headerLayoutShareLocation;

  @NonNull
  public final CircleImageView imgDriverProfile;

  @NonNull
  public final AppCompatImageView imgStopDetails;

  @NonNull
  public final ConstraintLayout itemDetails;

  @NonNull
  public final LinearLayout layoutContactMobileRouteDetail;

  /**
   * A ContentLoadingProgressBar, so show and hide calls are subject to its minimum delay and
   * minimum display time instead of taking effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  /**
   * Hosts the camera preview of the code-scanner library; this class only keeps the reference.
   */
  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView textContactLabelRouteDetail;

  @NonNull
  public final TextView textContactNameRouteDetail;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewAddressLabel;

  @NonNull
  public final TextView titleTxtSetting;

  @NonNull
  public final AppCompatTextView tvBarcodeManually;

  @NonNull
  public final AppCompatTextView tvDateLabel;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  @NonNull
  public final AppCompatTextView tvStatusLabel;

  @NonNull
  public final AppCompatTextView tvStopDate;

  @NonNull
  public final TextView tvStopDetails;

  @NonNull
  public final AppCompatTextView tvStopItemLabel;

  @NonNull
  public final AppCompatTextView tvStopItemMsg;

  @NonNull
  public final TextView tvStopStatus;

  /**
   * Starts null and is assigned only by the subclass's setViewModel; getViewModel returns it as
   * is.
   */
  @Bindable
  protected PickupReturnViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of tracked observable fields.
   * The views must arrive in exactly this parameter order, because several share a type and a
   * swapped argument would compile yet wire the wrong view.
   */
  public ActivityStopLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtnSetting, AppCompatButton buttonManualScan,
      ConstraintLayout headerLayoutShareLocation, CircleImageView imgDriverProfile,
      AppCompatImageView imgStopDetails, ConstraintLayout itemDetails,
      LinearLayout layoutContactMobileRouteDetail, ContentLoadingProgressBar loadingBar,
      CodeScannerView scannerView, TextView textContactLabelRouteDetail,
      TextView textContactNameRouteDetail, AppCompatTextView textViewAddress,
      AppCompatTextView textViewAddressLabel, TextView titleTxtSetting,
      AppCompatTextView tvBarcodeManually, AppCompatTextView tvDateLabel,
      AppCompatTextView tvErrorMsg, AppCompatTextView tvStatusLabel, AppCompatTextView tvStopDate,
      TextView tvStopDetails, AppCompatTextView tvStopItemLabel, AppCompatTextView tvStopItemMsg,
      TextView tvStopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnSetting = backBtnSetting;
    this.buttonManualScan = buttonManualScan;
    this.headerLayoutShareLocation = headerLayoutShareLocation;
    this.imgDriverProfile = imgDriverProfile;
    this.imgStopDetails = imgStopDetails;
    this.itemDetails = itemDetails;
    this.layoutContactMobileRouteDetail = layoutContactMobileRouteDetail;
    this.loadingBar = loadingBar;
    this.scannerView = scannerView;
    this.textContactLabelRouteDetail = textContactLabelRouteDetail;
    this.textContactNameRouteDetail = textContactNameRouteDetail;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.titleTxtSetting = titleTxtSetting;
    this.tvBarcodeManually = tvBarcodeManually;
    this.tvDateLabel = tvDateLabel;
    this.tvErrorMsg = tvErrorMsg;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStopDate = tvStopDate;
    this.tvStopDetails = tvStopDetails;
    this.tvStopItemLabel = tvStopItemLabel;
    this.tvStopItemMsg = tvStopItemMsg;
    this.tvStopStatus = tvStopStatus;
  }

  public abstract void setViewModel(@Nullable PickupReturnViewModel viewModel);

  @Nullable
  public PickupReturnViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless the application installed one
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityStopLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityStopLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStopLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_stop_locator and returns the binding built for
    // it, so this layout id fixes which concrete binding class is created.
    return ViewDataBinding.<ActivityStopLocatorBinding>inflateInternal(inflater, R.layout.activity_stop_locator, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStopLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view is inflated detached, so no parent layout
    // parameters are applied to its root.
    return ViewDataBinding.<ActivityStopLocatorBinding>inflateInternal(inflater, R.layout.activity_stop_locator, null, false, component);
  }

  @NonNull
  public static ActivityStopLocatorBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_stop_locator, since the layout id passed on
    // below is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStopLocatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_stop_locator being of this
    // type.
    return (ActivityStopLocatorBinding)bind(component, view, R.layout.activity_stop_locator);
  }
}
