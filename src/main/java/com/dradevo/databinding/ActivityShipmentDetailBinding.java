/*
 * Describes the shipment detail screen's layout to Android data binding and hands its views to
 * callers as typed fields. Each view reference is passed once into the constructor and kept in a
 * final field. The two bindable variables, a handler activity and a Shipment, live in protected
 * fields. They are written only through abstract setters that a concrete subclass implements, and
 * read back through plain getters. The static inflate and bind factories all reach
 * ViewDataBinding's helpers with the same layout id, so every instance they return is tied to
 * activity_shipment_detail.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.ui.shipment.ShipmentDetailActivity;
import com.dradevo.mvvm.ui.shipment.model.Shipment;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * Abstract because the setters for the two bindable variables have no body here; the concrete
 * subclass that ViewDataBinding's helpers return supplies them. Callers should hold this type and
 * use its fields and getters.
 */
public abstract class ActivityShipmentDetailBinding extends ViewDataBinding {

  /**
   * Status control shown as text; it is typed AppCompatTextView, so text and click listeners apply
   * directly.
   */
  @NonNull
  public final AppCompatTextView buttonStatus;

  @NonNull
  public final LinearLayout customFieldLinearShipmentDetails;

  @NonNull
  public final AppCompatImageView discardShipment;

  @NonNull
  public final View dividerCustomFieldViewShipmentDetails;

  @NonNull
  public final View dividerLoadDetails;

  @NonNull
  public final View dividerSkillsShipmentDetails;

  @NonNull
  public final View dividerStopItems;

  @NonNull
  public final TextView dropViewDetailsBtnInShipmentDetails;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageCustomFieldItemDetail;

  @NonNull
  public final AppCompatImageView imageDeleteShipment;

  @NonNull
  public final ImageView imageLoadDetails;

  @NonNull
  public final AppCompatImageView imageNavigateMap;

  @NonNull
  public final AppCompatImageView imagePhone;

  @NonNull
  public final AppCompatImageView imagePhoneDrop;

  @NonNull
  public final AppCompatImageView imagePhonePickup;

  @NonNull
  public final AppCompatImageView imageShipmentNotes;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imgSkillUnassignedStopOffer;

  @NonNull
  public final ConstraintLayout layoutCustomFieldShipmentDetails;

  @NonNull
  public final LinearLayout linearLoadDetails;

  @NonNull
  public final ConstraintLayout loadViewParent;

  @NonNull
  public final TextView pickViewDetailsBtnInShipmentDetails;

  /**
   * Progress indicator from the rainbowprogressbar library rather than a platform ProgressBar, so
   * only that class's API applies.
   */
  @NonNull
  public final RainbowProgressBar progressbar;

  /**
   * List of stop items; it has no adapter or layout manager until calling code sets them.
   */
  @NonNull
  public final RecyclerView recyclerViewStopItems;

  @NonNull
  public final ConstraintLayout rootViewItems;

  @NonNull
  public final ConstraintLayout skillViewUnassignedStopOffer;

  @NonNull
  public final TextView textCustomFieldTitleItemDetail;

  @NonNull
  public final TextView textLoadDetails;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewAddressDrop;

  @NonNull
  public final AppCompatTextView textViewAddressLabel;

  @NonNull
  public final AppCompatTextView textViewAddressLabelDrop;

  @NonNull
  public final AppCompatTextView textViewContactDetail;

  @NonNull
  public final AppCompatTextView textViewContactDetailDrop;

  @NonNull
  public final AppCompatTextView textViewContactDetailPickup;

  @NonNull
  public final AppCompatTextView textViewCustomFieldTitleShipmentDetails;

  @NonNull
  public final AppCompatTextView textViewDropDetail;

  /**
   * Despite the name, this field is typed AppCompatImageView, so use image methods on it, not text
   * methods.
   */
  @NonNull
  public final AppCompatImageView textViewEmail;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewNameDrop;

  @NonNull
  public final AppCompatTextView textViewNamePickup;

  @NonNull
  public final AppCompatTextView textViewNotes;

  @NonNull
  public final AppCompatTextView textViewNotesLabel;

  @NonNull
  public final AppCompatTextView textViewPickupDetail;

  @NonNull
  public final AppCompatTextView textViewReference;

  @NonNull
  public final AppCompatTextView textViewReferenceLabel;

  @NonNull
  public final AppCompatTextView textViewShipmentDetail;

  @NonNull
  public final AppCompatTextView textViewWhen;

  @NonNull
  public final AppCompatTextView textViewWhenDrop;

  @NonNull
  public final AppCompatTextView textViewWhenLabel;

  @NonNull
  public final AppCompatTextView textViewWhenLabelDrop;

  @NonNull
  public final AppCompatTextView textViewWhenLabelPickup;

  @NonNull
  public final AppCompatTextView textViewWhenPickup;

  @NonNull
  public final AppCompatTextView tvSkillsUnassignedStopOffer;

  @NonNull
  public final TextView tvTitleSkillUnassignedStopOffer;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Bindable handler variable. It stays null until setHandler runs, and getHandler returns
   * whatever was last stored.
   */
  @Bindable
  protected ShipmentDetailActivity mHandler;

  /**
   * Bindable shipment variable. Like mHandler, it is null until setShipment runs and is read back
   * unchanged by getShipment.
   */
  @Bindable
  protected Shipment mShipment;

  /**
   * Takes the binding component, the root view and the local field count for ViewDataBinding, then
   * one view per field. The view parameters follow the same alphabetical order as the fields, so
   * any caller must pass views in exactly this sequence. Several neighbouring parameters share a
   * type, for example the many AppCompatTextView ones, so a swapped argument still compiles but
   * wires the wrong view.
   */
  public ActivityShipmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonStatus, LinearLayout customFieldLinearShipmentDetails,
      AppCompatImageView discardShipment, View dividerCustomFieldViewShipmentDetails,
      View dividerLoadDetails, View dividerSkillsShipmentDetails, View dividerStopItems,
      TextView dropViewDetailsBtnInShipmentDetails, ConstraintLayout headerLayout,
      ImageView imageCustomFieldItemDetail, AppCompatImageView imageDeleteShipment,
      ImageView imageLoadDetails, AppCompatImageView imageNavigateMap, AppCompatImageView imagePhone,
      AppCompatImageView imagePhoneDrop, AppCompatImageView imagePhonePickup,
      AppCompatImageView imageShipmentNotes, AppCompatImageView imageViewBack,
      AppCompatImageView imgSkillUnassignedStopOffer,
      ConstraintLayout layoutCustomFieldShipmentDetails, LinearLayout linearLoadDetails,
      ConstraintLayout loadViewParent, TextView pickViewDetailsBtnInShipmentDetails,
      RainbowProgressBar progressbar, RecyclerView recyclerViewStopItems,
      ConstraintLayout rootViewItems, ConstraintLayout skillViewUnassignedStopOffer,
      TextView textCustomFieldTitleItemDetail, TextView textLoadDetails,
      AppCompatTextView textViewAddress, AppCompatTextView textViewAddressDrop,
      AppCompatTextView textViewAddressLabel, AppCompatTextView textViewAddressLabelDrop,
      AppCompatTextView textViewContactDetail, AppCompatTextView textViewContactDetailDrop,
      AppCompatTextView textViewContactDetailPickup,
      AppCompatTextView textViewCustomFieldTitleShipmentDetails,
      AppCompatTextView textViewDropDetail, AppCompatImageView textViewEmail,
      AppCompatTextView textViewName, AppCompatTextView textViewNameDrop,
      AppCompatTextView textViewNamePickup, AppCompatTextView textViewNotes,
      AppCompatTextView textViewNotesLabel, AppCompatTextView textViewPickupDetail,
      AppCompatTextView textViewReference, AppCompatTextView textViewReferenceLabel,
      AppCompatTextView textViewShipmentDetail, AppCompatTextView textViewWhen,
      AppCompatTextView textViewWhenDrop, AppCompatTextView textViewWhenLabel,
      AppCompatTextView textViewWhenLabelDrop, AppCompatTextView textViewWhenLabelPickup,
      AppCompatTextView textViewWhenPickup, AppCompatTextView tvSkillsUnassignedStopOffer,
      TextView tvTitleSkillUnassignedStopOffer, View viewLine1, View viewLine2, View viewLine3) {
    // Java requires the super call before any field is set. It hands the component, root and local
    // field count to ViewDataBinding, which owns the root view and listener bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once, here. No later code can swap a view reference, so
    // callers may cache these fields safely for the binding's lifetime.
    this.buttonStatus = buttonStatus;
    this.customFieldLinearShipmentDetails = customFieldLinearShipmentDetails;
    this.discardShipment = discardShipment;
    this.dividerCustomFieldViewShipmentDetails = dividerCustomFieldViewShipmentDetails;
    this.dividerLoadDetails = dividerLoadDetails;
    this.dividerSkillsShipmentDetails = dividerSkillsShipmentDetails;
    this.dividerStopItems = dividerStopItems;
    this.dropViewDetailsBtnInShipmentDetails = dropViewDetailsBtnInShipmentDetails;
    this.headerLayout = headerLayout;
    this.imageCustomFieldItemDetail = imageCustomFieldItemDetail;
    this.imageDeleteShipment = imageDeleteShipment;
    this.imageLoadDetails = imageLoadDetails;
    this.imageNavigateMap = imageNavigateMap;
    this.imagePhone = imagePhone;
    this.imagePhoneDrop = imagePhoneDrop;
    this.imagePhonePickup = imagePhonePickup;
    this.imageShipmentNotes = imageShipmentNotes;
    this.imageViewBack = imageViewBack;
    this.imgSkillUnassignedStopOffer = imgSkillUnassignedStopOffer;
    this.layoutCustomFieldShipmentDetails = layoutCustomFieldShipmentDetails;
    this.linearLoadDetails = linearLoadDetails;
    this.loadViewParent = loadViewParent;
    this.pickViewDetailsBtnInShipmentDetails = pickViewDetailsBtnInShipmentDetails;
    this.progressbar = progressbar;
    this.recyclerViewStopItems = recyclerViewStopItems;
    this.rootViewItems = rootViewItems;
    this.skillViewUnassignedStopOffer = skillViewUnassignedStopOffer;
    this.textCustomFieldTitleItemDetail = textCustomFieldTitleItemDetail;
    this.textLoadDetails = textLoadDetails;
    this.textViewAddress = textViewAddress;
    this.textViewAddressDrop = textViewAddressDrop;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewAddressLabelDrop = textViewAddressLabelDrop;
    this.textViewContactDetail = textViewContactDetail;
    this.textViewContactDetailDrop = textViewContactDetailDrop;
    this.textViewContactDetailPickup = textViewContactDetailPickup;
    this.textViewCustomFieldTitleShipmentDetails = textViewCustomFieldTitleShipmentDetails;
    this.textViewDropDetail = textViewDropDetail;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
    this.textViewNameDrop = textViewNameDrop;
    this.textViewNamePickup = textViewNamePickup;
    this.textViewNotes = textViewNotes;
    this.textViewNotesLabel = textViewNotesLabel;
    this.textViewPickupDetail = textViewPickupDetail;
    this.textViewReference = textViewReference;
    this.textViewReferenceLabel = textViewReferenceLabel;
    this.textViewShipmentDetail = textViewShipmentDetail;
    this.textViewWhen = textViewWhen;
    this.textViewWhenDrop = textViewWhenDrop;
    this.textViewWhenLabel = textViewWhenLabel;
    this.textViewWhenLabelDrop = textViewWhenLabelDrop;
    this.textViewWhenLabelPickup = textViewWhenLabelPickup;
    this.textViewWhenPickup = textViewWhenPickup;
    this.tvSkillsUnassignedStopOffer = tvSkillsUnassignedStopOffer;
    this.tvTitleSkillUnassignedStopOffer = tvTitleSkillUnassignedStopOffer;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Implemented by the subclass; accepts null, which clears the handler variable.
   */
  public abstract void setHandler(@Nullable ShipmentDetailActivity handler);

  /**
   * Returns the stored field directly with no fallback, so it is null before setHandler has been
   * called.
   */
  @Nullable
  public ShipmentDetailActivity getHandler() {
    return mHandler;
  }

  /**
   * Implemented by the subclass; accepts null, which clears the shipment variable.
   */
  public abstract void setShipment(@Nullable Shipment shipment);

  /**
   * Returns mShipment as last stored; null until setShipment has run.
   */
  @Nullable
  public Shipment getShipment() {
    return mShipment;
  }

  /**
   * With null as the second argument, overload resolution picks inflate(LayoutInflater, Object),
   * the only two-argument form. The result is a binding with no parent and not attached, using the
   * default component.
   */
  @NonNull
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Same as the four-argument form with a null component. Pass attachToRoot true only with a
   * non-null root, since a view cannot be attached to nothing.
   */
  @NonNull
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Every inflate path ends here or in the next method. inflateInternal receives the fixed layout
   * id, so changing R.layout.activity_shipment_detail here changes which layout every caller gets.
   */
  @NonNull
  @Deprecated
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_shipment_detail, root, attachToRoot, component);
  }

  /**
   * Fixes root to null and attachToRoot to false, so the inflated root view is returned detached
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ActivityShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_shipment_detail, null, false, component);
  }

  /**
   * Binds an already-inflated view instead of inflating a new one, using the default null
   * component.
   */
  public static ActivityShipmentDetailBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Uses ViewDataBinding's static bind with this layout id. That helper returns the base
   * ViewDataBinding type, so the cast narrows it to this class for callers.
   */
  @Deprecated
  public static ActivityShipmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShipmentDetailBinding)bind(component, view, R.layout.activity_shipment_detail);
  }
}
