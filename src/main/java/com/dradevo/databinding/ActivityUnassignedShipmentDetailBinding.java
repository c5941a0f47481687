/*
 * Holds typed references to every view of the activity_unassigned_shipment_detail layout, together
 * with two bindable variables: a shipment response and a handler typed as
 * UnassignedShipmentDetailActiviy. The static inflate and bind methods are the entry points. They
 * route through ViewDataBinding, which builds the concrete subclass for this layout and passes the
 * located views into the constructor. The constructor copies each view into a final public field.
 * The abstract setShipment and setHandler leave it to the subclass how a new value reaches the
 * views, while the getters return whatever was last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse;
import com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailActiviy;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * Abstract because both variable setters are left to a subclass; callers hold this type and work
 * with the public view fields directly.
 */
public abstract class ActivityUnassignedShipmentDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout acceptHideBtnLayout;

  @NonNull
  public final AppCompatImageView backBtnUnassignShipmentDetaisl;

  /**
   * This class sets no click listener on the accept and hide buttons; any behaviour must be
   * attached by whoever holds the binding.
   */
  @NonNull
  public final AppCompatButton buttonAccept;

  @NonNull
  public final AppCompatButton buttonHide;

  /**
   * A LinearLayout, so child rows added to it stack in its orientation.
   */
  @NonNull
  public final LinearLayout customFieldLinearUnassignedShipmentDetails;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available on this
   * divider without a cast.
   */
  @NonNull
  public final View dividerCustomFieldView;

  @NonNull
  public final View dividerSkillsShipmentDetails;

  @NonNull
  public final View dividerStopItems;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageCustomFieldItemDetail;

  @NonNull
  public final AppCompatImageView imagePhone;

  @NonNull
  public final AppCompatImageView imagePhoneDrop;

  @NonNull
  public final AppCompatImageView imagePhonePickup;

  @NonNull
  public final AppCompatImageView imageViewCustomField;

  @NonNull
  public final AppCompatImageView imgSkillUnassignedStopOffer;

  @NonNull
  public final ConstraintLayout layoutCustomFieldUnassignedShipmentDetails;

  @NonNull
  public final LinearLayout linearLoadDetails;

  /**
   * Typed as RainbowProgressBar, so only that class's API and the inherited view methods apply to
   * it.
   */
  @NonNull
  public final RainbowProgressBar progressbar;

  /**
   * Shows nothing until a caller gives it an adapter and a layout manager, as with any
   * RecyclerView.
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
  public final TextView textView3;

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
  public final AppCompatTextView textViewCustomFieldTitleUnassignedShipmentDetails;

  @NonNull
  public final AppCompatTextView textViewDropDetail;

  /**
   * Declared as AppCompatImageView despite its name, so TextView methods such as setText are not
   * available on it.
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

  /**
   * viewLine1 to viewLine3 are plain View lines, so as with the dividers only View methods apply.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Null until setShipment stores a value; getShipment returns this field directly.
   */
  @Bindable
  protected UnassignedShipmentResponse mShipment;

  /**
   * Keeps a reference to the handler object for as long as the binding holds it, and stays null
   * until setHandler runs.
   */
  @Bindable
  protected UnassignedShipmentDetailActiviy mHandler;

  /**
   * Arguments are stored purely by position. Many share AppCompatTextView or View, so swapping two
   * of them still compiles but attaches the wrong view to a field. _localFieldCount passes
   * straight to ViewDataBinding.
   */
  public ActivityUnassignedShipmentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptHideBtnLayout,
      AppCompatImageView backBtnUnassignShipmentDetaisl, AppCompatButton buttonAccept,
      AppCompatButton buttonHide, LinearLayout customFieldLinearUnassignedShipmentDetails,
      View dividerCustomFieldView, View dividerSkillsShipmentDetails, View dividerStopItems,
      ConstraintLayout headerLayout, ImageView imageCustomFieldItemDetail,
      AppCompatImageView imagePhone, AppCompatImageView imagePhoneDrop,
      AppCompatImageView imagePhonePickup, AppCompatImageView imageViewCustomField,
      AppCompatImageView imgSkillUnassignedStopOffer,
      ConstraintLayout layoutCustomFieldUnassignedShipmentDetails, LinearLayout linearLoadDetails,
      RainbowProgressBar progressbar, RecyclerView recyclerViewStopItems,
      ConstraintLayout rootViewItems, ConstraintLayout skillViewUnassignedStopOffer,
      TextView textCustomFieldTitleItemDetail, TextView textView3, AppCompatTextView textViewAddress,
      AppCompatTextView textViewAddressDrop, AppCompatTextView textViewAddressLabel,
      AppCompatTextView textViewAddressLabelDrop, AppCompatTextView textViewContactDetail,
      AppCompatTextView textViewContactDetailDrop, AppCompatTextView textViewContactDetailPickup,
      AppCompatTextView textViewCustomFieldTitleUnassignedShipmentDetails,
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
    // ViewDataBinding keeps the root view and binding component, so the fields below hold only the
    // child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHideBtnLayout = acceptHideBtnLayout;
    this.backBtnUnassignShipmentDetaisl = backBtnUnassignShipmentDetaisl;
    this.buttonAccept = buttonAccept;
    this.buttonHide = buttonHide;
    this.customFieldLinearUnassignedShipmentDetails = customFieldLinearUnassignedShipmentDetails;
    this.dividerCustomFieldView = dividerCustomFieldView;
    this.dividerSkillsShipmentDetails = dividerSkillsShipmentDetails;
    this.dividerStopItems = dividerStopItems;
    this.headerLayout = headerLayout;
    this.imageCustomFieldItemDetail = imageCustomFieldItemDetail;
    this.imagePhone = imagePhone;
    this.imagePhoneDrop = imagePhoneDrop;
    this.imagePhonePickup = imagePhonePickup;
    this.imageViewCustomField = imageViewCustomField;
    this.imgSkillUnassignedStopOffer = imgSkillUnassignedStopOffer;
    this.layoutCustomFieldUnassignedShipmentDetails = layoutCustomFieldUnassignedShipmentDetails;
    this.linearLoadDetails = linearLoadDetails;
    this.progressbar = progressbar;
    this.recyclerViewStopItems = recyclerViewStopItems;
    this.rootViewItems = rootViewItems;
    this.skillViewUnassignedStopOffer = skillViewUnassignedStopOffer;
    this.textCustomFieldTitleItemDetail = textCustomFieldTitleItemDetail;
    this.textView3 = textView3;
    this.textViewAddress = textViewAddress;
    this.textViewAddressDrop = textViewAddressDrop;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewAddressLabelDrop = textViewAddressLabelDrop;
    this.textViewContactDetail = textViewContactDetail;
    this.textViewContactDetailDrop = textViewContactDetailDrop;
    this.textViewContactDetailPickup = textViewContactDetailPickup;
    this.textViewCustomFieldTitleUnassignedShipmentDetails = textViewCustomFieldTitleUnassignedShipmentDetails;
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
   * Left to the subclass, which decides whether storing a shipment also schedules a rebind of the
   * views.
   */
  public abstract void setShipment(@Nullable UnassignedShipmentResponse shipment);

  @Nullable
  public UnassignedShipmentResponse getShipment() {
    // Returns the stored shipment, or null when none has been set.
    return mShipment;
  }

  /**
   * getHandler reads mHandler, so a subclass setter that does not assign that field leaves
   * getHandler returning null.
   */
  public abstract void setHandler(@Nullable UnassignedShipmentDetailActiviy handler);

  @Nullable
  public UnassignedShipmentDetailActiviy getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityUnassignedShipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, null unless the app set one via
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnassignedShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false root only supplies layout
    // parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnassignedShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_unassigned_shipment_detail and returns its
    // binding; the generic argument fixes the return type to this class.
    return ViewDataBinding.<ActivityUnassignedShipmentDetailBinding>inflateInternal(inflater, R.layout.activity_unassigned_shipment_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUnassignedShipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must attach the
    // root, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityUnassignedShipmentDetailBinding>inflateInternal(inflater, R.layout.activity_unassigned_shipment_detail, null, false, component);
  }

  @NonNull
  public static ActivityUnassignedShipmentDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout without data binding; the default component is
    // passed along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnassignedShipmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding made for R.layout.activity_unassigned_shipment_detail being
    // of this type.
    return (ActivityUnassignedShipmentDetailBinding)bind(component, view, R.layout.activity_unassigned_shipment_detail);
  }
}
