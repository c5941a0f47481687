/*
 * Holds typed references to every view of the new_unassigned_shipment_offer_view layout plus two
 * bound variables, a shipment offer and a handler activity, and offers static factories that
 * produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and both bind overloads end in the
 * inherited bind with that id, so callers get the concrete subclass typed as this class. The
 * subclass fills the view fields once through the constructor and implements the two setters,
 * while the getters here only read the protected fields those setters write.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer;
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * Callers work against this abstract type, while the concrete subclass supplies the view lookup
 * and the code that pushes shipment data into the text views.
 */
public abstract class NewUnassignedShipmentOfferViewBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned exactly once in the constructor, so a binding never
   * switches to a different view afterward; a new layout instance needs a new binding.
   */
  public final LinearLayout acceptHideBtnLayoutUnassignedShipmentOffer;

  public final AppCompatButton buttonDeclineUnassignedShipmentOffer;

  public final ConstraintLayout customFieldViewUnassignedShipmentOffer;

  public final LinearLayout customfieldLayoutUnassignedShipmentOffer;

  public final View dividerBottomLineUnassignedShipmentOffer;

  public final View dividerHeaderUnassignedShipmentOffer;

  public final View dividerStopItems;

  public final LinearLayout horizontalLayoutUnassignedShipmentOffer;

  public final AppCompatTextView iconDropAddressUnassignedShipmentOffer;

  public final AppCompatTextView iconPickupAddressUnassignedShipmentOffer;

  public final ImageView imageCustomFieldItemDetail;

  public final ImageView imageCustomfieldUnassignedShipmentOffer;

  public final AppCompatImageView imageViewContactUnassignedShipmentOffer;

  public final ImageView imgSkillUnassignedShipmentOffer;

  public final ConstraintLayout layoutDropAddressViewUnassignedShipmentOffer;

  public final ConstraintLayout layoutPickupAddressViewUnassignedShipmentOffer;

  public final LinearLayout linearLoadDetails;

  /**
   * Declared with the RainbowProgressBar type from the imported library, so the layout slot it
   * comes from must hold that widget or the subclass cast fails.
   */
  public final RainbowProgressBar progressbarUnassignedShipmentOffer;

  /**
   * Only the reference is kept; nothing in this class sets an adapter or layout manager on it.
   */
  public final RecyclerView recyclerViewStopItems;

  public final ConstraintLayout rootViewItems;

  public final ConstraintLayout skillViewUnassignedShipmentOffer;

  public final TextView textCustomFieldTitleItemDetail;

  public final AppCompatTextView tvContactLabelUnassignedShipmentOffer;

  public final TextView tvCustomfieldTitleUnassignedShipmentOffer;

  public final AppCompatTextView tvDropAddressNameUnassignedShipmentOffer;

  public final AppCompatTextView tvDropAddressUnassignedShipmentOffer;

  public final TextView tvDueTimeTitleUnassignedShipmentOffer;

  public final TextView tvDueTimeUnassignedShipmentOffer;

  public final TextView tvHeaderViewUnassignedStopOffer;

  public final AppCompatTextView tvNotesUnassignedShipmentOffer;

  public final AppCompatTextView tvPickAddressNameUnassignedShipmentOffer;

  public final AppCompatTextView tvPickAddressUnassignedShipmentOffer;

  public final AppCompatTextView tvSkillsUnassignedShipmentOffer;

  public final TextView tvTitleSkillUnassignedShipmentOffer;

  public final TextView tvTripdateTitleUnassignedShipmentOffer;

  public final TextView tvTripdateUnassignedShipmentOffer;

  public final View viewLine1UnassignedShipmentOffer;

  public final View viewLineUnassignedShipmentOffer;

  /**
   * Last shipment passed to setShipment, possibly null; protected so the subclass setter can store
   * it and its bind pass can read it, and getShipment returns it as is.
   */
  protected NewUnassignedShipmentOffer mShipment;

  /**
   * Last handler passed to setHandler, possibly null, kept for getHandler.
   */
  protected NewUnassignedShipmentOfferActivity mHandler;

  /**
   * Receives already resolved views in a fixed order that the subclass call must match argument
   * for argument; several parameters share a type (many are AppCompatTextView), so a swap would
   * still compile but wire the wrong view to a field. _localFieldCount is the count of locally
   * observed fields handed to the base class, which the subclass passes as 0.
   */
  public NewUnassignedShipmentOfferViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptHideBtnLayoutUnassignedShipmentOffer,
      AppCompatButton buttonDeclineUnassignedShipmentOffer,
      ConstraintLayout customFieldViewUnassignedShipmentOffer,
      LinearLayout customfieldLayoutUnassignedShipmentOffer,
      View dividerBottomLineUnassignedShipmentOffer, View dividerHeaderUnassignedShipmentOffer,
      View dividerStopItems, LinearLayout horizontalLayoutUnassignedShipmentOffer,
      AppCompatTextView iconDropAddressUnassignedShipmentOffer,
      AppCompatTextView iconPickupAddressUnassignedShipmentOffer,
      ImageView imageCustomFieldItemDetail, ImageView imageCustomfieldUnassignedShipmentOffer,
      AppCompatImageView imageViewContactUnassignedShipmentOffer,
      ImageView imgSkillUnassignedShipmentOffer,
      ConstraintLayout layoutDropAddressViewUnassignedShipmentOffer,
      ConstraintLayout layoutPickupAddressViewUnassignedShipmentOffer,
      LinearLayout linearLoadDetails, RainbowProgressBar progressbarUnassignedShipmentOffer,
      RecyclerView recyclerViewStopItems, ConstraintLayout rootViewItems,
      ConstraintLayout skillViewUnassignedShipmentOffer, TextView textCustomFieldTitleItemDetail,
      AppCompatTextView tvContactLabelUnassignedShipmentOffer,
      TextView tvCustomfieldTitleUnassignedShipmentOffer,
      AppCompatTextView tvDropAddressNameUnassignedShipmentOffer,
      AppCompatTextView tvDropAddressUnassignedShipmentOffer,
      TextView tvDueTimeTitleUnassignedShipmentOffer, TextView tvDueTimeUnassignedShipmentOffer,
      TextView tvHeaderViewUnassignedStopOffer, AppCompatTextView tvNotesUnassignedShipmentOffer,
      AppCompatTextView tvPickAddressNameUnassignedShipmentOffer,
      AppCompatTextView tvPickAddressUnassignedShipmentOffer,
      AppCompatTextView tvSkillsUnassignedShipmentOffer,
      TextView tvTitleSkillUnassignedShipmentOffer,
      TextView tvTripdateTitleUnassignedShipmentOffer, TextView tvTripdateUnassignedShipmentOffer,
      View viewLine1UnassignedShipmentOffer, View viewLineUnassignedShipmentOffer) {
    // Java requires the base constructor first, so the component, root and observed-field count
    // reach the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHideBtnLayoutUnassignedShipmentOffer = acceptHideBtnLayoutUnassignedShipmentOffer;
    this.buttonDeclineUnassignedShipmentOffer = buttonDeclineUnassignedShipmentOffer;
    this.customFieldViewUnassignedShipmentOffer = customFieldViewUnassignedShipmentOffer;
    this.customfieldLayoutUnassignedShipmentOffer = customfieldLayoutUnassignedShipmentOffer;
    this.dividerBottomLineUnassignedShipmentOffer = dividerBottomLineUnassignedShipmentOffer;
    this.dividerHeaderUnassignedShipmentOffer = dividerHeaderUnassignedShipmentOffer;
    this.dividerStopItems = dividerStopItems;
    this.horizontalLayoutUnassignedShipmentOffer = horizontalLayoutUnassignedShipmentOffer;
    this.iconDropAddressUnassignedShipmentOffer = iconDropAddressUnassignedShipmentOffer;
    this.iconPickupAddressUnassignedShipmentOffer = iconPickupAddressUnassignedShipmentOffer;
    this.imageCustomFieldItemDetail = imageCustomFieldItemDetail;
    this.imageCustomfieldUnassignedShipmentOffer = imageCustomfieldUnassignedShipmentOffer;
    this.imageViewContactUnassignedShipmentOffer = imageViewContactUnassignedShipmentOffer;
    this.imgSkillUnassignedShipmentOffer = imgSkillUnassignedShipmentOffer;
    this.layoutDropAddressViewUnassignedShipmentOffer = layoutDropAddressViewUnassignedShipmentOffer;
    this.layoutPickupAddressViewUnassignedShipmentOffer = layoutPickupAddressViewUnassignedShipmentOffer;
    this.linearLoadDetails = linearLoadDetails;
    this.progressbarUnassignedShipmentOffer = progressbarUnassignedShipmentOffer;
    this.recyclerViewStopItems = recyclerViewStopItems;
    this.rootViewItems = rootViewItems;
    this.skillViewUnassignedShipmentOffer = skillViewUnassignedShipmentOffer;
    this.textCustomFieldTitleItemDetail = textCustomFieldTitleItemDetail;
    this.tvContactLabelUnassignedShipmentOffer = tvContactLabelUnassignedShipmentOffer;
    this.tvCustomfieldTitleUnassignedShipmentOffer = tvCustomfieldTitleUnassignedShipmentOffer;
    this.tvDropAddressNameUnassignedShipmentOffer = tvDropAddressNameUnassignedShipmentOffer;
    this.tvDropAddressUnassignedShipmentOffer = tvDropAddressUnassignedShipmentOffer;
    this.tvDueTimeTitleUnassignedShipmentOffer = tvDueTimeTitleUnassignedShipmentOffer;
    this.tvDueTimeUnassignedShipmentOffer = tvDueTimeUnassignedShipmentOffer;
    this.tvHeaderViewUnassignedStopOffer = tvHeaderViewUnassignedStopOffer;
    this.tvNotesUnassignedShipmentOffer = tvNotesUnassignedShipmentOffer;
    this.tvPickAddressNameUnassignedShipmentOffer = tvPickAddressNameUnassignedShipmentOffer;
    this.tvPickAddressUnassignedShipmentOffer = tvPickAddressUnassignedShipmentOffer;
    this.tvSkillsUnassignedShipmentOffer = tvSkillsUnassignedShipmentOffer;
    this.tvTitleSkillUnassignedShipmentOffer = tvTitleSkillUnassignedShipmentOffer;
    this.tvTripdateTitleUnassignedShipmentOffer = tvTripdateTitleUnassignedShipmentOffer;
    this.tvTripdateUnassignedShipmentOffer = tvTripdateUnassignedShipmentOffer;
    this.viewLine1UnassignedShipmentOffer = viewLine1UnassignedShipmentOffer;
    this.viewLineUnassignedShipmentOffer = viewLineUnassignedShipmentOffer;
  }

  /**
   * Implementations store the value in mShipment and schedule a rebind so the address texts follow
   * it; null is accepted.
   */
  public abstract void setShipment(@Nullable NewUnassignedShipmentOffer shipment);

  /**
   * Implementations store the value in mHandler; in the subclass shown this triggers no rebind.
   */
  public abstract void setHandler(@Nullable NewUnassignedShipmentOfferActivity handler);

  /**
   * Returns the field directly, so it is null until setShipment runs, or after it is called with
   * null.
   */
  @Nullable
  public NewUnassignedShipmentOffer getShipment() {
    return mShipment;
  }

  @Nullable
  public NewUnassignedShipmentOfferActivity getHandler() {
    return mHandler;
  }

  /**
   * Shortcut for inflating with no parent and the default binding component, by way of the
   * component overload further down.
   */
  @NonNull
  public static NewUnassignedShipmentOfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Standard LayoutInflater rules apply: root may be null, and when attachToRoot is true the
   * inflated tree is added to root; the default component is filled in.
   */
  @NonNull
  public static NewUnassignedShipmentOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload ends here and the other inflate paths in the overload below; the
   * layout id is fixed, so this class can only wrap new_unassigned_shipment_offer_view.
   */
  @NonNull
  @Deprecated
  public static NewUnassignedShipmentOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewUnassignedShipmentOfferViewBinding>inflateInternal(inflater, R.layout.new_unassigned_shipment_offer_view, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root view is unattached and its layout params
   * from the layout file are not applied by a parent.
   */
  @NonNull
  @Deprecated
  public static NewUnassignedShipmentOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewUnassignedShipmentOfferViewBinding>inflateInternal(inflater, R.layout.new_unassigned_shipment_offer_view, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout instead of inflating a new one, using the default
   * component.
   */
  public static NewUnassignedShipmentOfferViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewUnassignedShipmentOfferViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind chooses the binding from the layout id, and the cast assumes the result
    // is of this class's type.
    return (NewUnassignedShipmentOfferViewBinding)bind(component, view, R.layout.new_unassigned_shipment_offer_view);
  }
}
