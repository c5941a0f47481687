/*
 * Abstract data-binding base for the new_unassigned_stop_offer_view layout: it keeps a final
 * reference to each view that has an id, plus two bindable variables, a handler activity and a
 * stop model. Concrete subclasses implement the two setters and decide which of them cause a
 * rebind. The static inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout's resource id. The bind overloads end in ViewDataBinding.bind with the same id, so both
 * paths yield a binding whose fields point into one inflated view tree.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.model.NewUnassignedStopOffer;
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * Callers normally obtain instances through inflate or bind rather than through the constructor,
 * because those helpers locate the concrete binding for this layout and fill every view field.
 */
public abstract class NewUnassignedStopOfferViewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout acceptHideBtnLayout;

  @NonNull
  public final AppCompatButton buttonDecline;

  @NonNull
  public final ConstraintLayout customFieldViewUnassignedStopOffer;

  @NonNull
  public final LinearLayout customfieldLayoutUnassignedStopOffer;

  @NonNull
  public final View dividerBottomLineUnassignedStopOffer;

  @NonNull
  public final View dividerHeaderUnassignedShipmentOffer;

  @NonNull
  public final View dividerStopItems;

  @NonNull
  public final LinearLayout horizontalLayoutUnassignedStopOffer;

  @NonNull
  public final ImageView imageCustomFieldItemDetail;

  @NonNull
  public final ImageView imageCustomfieldUnassignedStopOffer;

  @NonNull
  public final AppCompatImageView imageViewContact;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final ImageView imgSkillUnassignedStopOffer;

  @NonNull
  public final ConstraintLayout layoutAddressViewUnassignedStopOffer;

  @NonNull
  public final LinearLayout linearLoadDetails;

  @NonNull
  public final RainbowProgressBar progressbarUnassignedStopOffer;

  @NonNull
  public final RecyclerView recyclerViewStopItems;

  @NonNull
  public final ConstraintLayout rootViewItems;

  @NonNull
  public final ConstraintLayout skillViewUnassignedStopOffer;

  @NonNull
  public final TextView textCustomFieldTitleItemDetail;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewStopName;

  @NonNull
  public final AppCompatTextView tvContactLabelUnassignedStopOffer;

  @NonNull
  public final TextView tvCustomfieldTitleUnassignedStopOffer;

  @NonNull
  public final TextView tvDueTimeTitleUnassignedStopOffer;

  @NonNull
  public final TextView tvDueTimeUnassignedStopOffer;

  @NonNull
  public final TextView tvHeaderViewUnassignedStopOffer;

  @NonNull
  public final AppCompatTextView tvNotesUnassignedStopOffer;

  @NonNull
  public final AppCompatTextView tvSkillsUnassignedStopOffer;

  @NonNull
  public final TextView tvTitleSkillUnassignedStopOffer;

  @NonNull
  public final TextView tvTripdateTitleUnassignedStopOffer;

  @NonNull
  public final TextView tvTripdateUnassignedStopOffer;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1UnassignedStopOffer;

  /**
   * Written only by the subclass's setHandler; it stays null until a handler is supplied, and
   * getHandler returns whatever was last stored.
   */
  protected NewUnassignedStopOfferActivity mHandler;

  /**
   * Written by the subclass's setStop; it is read back through getStop, and the concrete binding
   * reads it when it executes its bindings.
   */
  protected NewUnassignedStopOffer mStop;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged and sizes its table of observed
   * fields; the view arguments are stored exactly as given, in parameter order.
   */
  public NewUnassignedStopOfferViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acceptHideBtnLayout, AppCompatButton buttonDecline,
      ConstraintLayout customFieldViewUnassignedStopOffer,
      LinearLayout customfieldLayoutUnassignedStopOffer,
      View dividerBottomLineUnassignedStopOffer, View dividerHeaderUnassignedShipmentOffer,
      View dividerStopItems, LinearLayout horizontalLayoutUnassignedStopOffer,
      ImageView imageCustomFieldItemDetail, ImageView imageCustomfieldUnassignedStopOffer,
      AppCompatImageView imageViewContact, AppCompatImageView imageViewIcon,
      ImageView imgSkillUnassignedStopOffer, ConstraintLayout layoutAddressViewUnassignedStopOffer,
      LinearLayout linearLoadDetails, RainbowProgressBar progressbarUnassignedStopOffer,
      RecyclerView recyclerViewStopItems, ConstraintLayout rootViewItems,
      ConstraintLayout skillViewUnassignedStopOffer, TextView textCustomFieldTitleItemDetail,
      AppCompatTextView textViewAddress, AppCompatTextView textViewStopName,
      AppCompatTextView tvContactLabelUnassignedStopOffer,
      TextView tvCustomfieldTitleUnassignedStopOffer,
      TextView tvDueTimeTitleUnassignedStopOffer, TextView tvDueTimeUnassignedStopOffer,
      TextView tvHeaderViewUnassignedStopOffer, AppCompatTextView tvNotesUnassignedStopOffer,
      AppCompatTextView tvSkillsUnassignedStopOffer,
      TextView tvTitleSkillUnassignedStopOffer, TextView tvTripdateTitleUnassignedStopOffer,
      TextView tvTripdateUnassignedStopOffer, View viewLine, View viewLine1UnassignedStopOffer) {
    // The superclass constructor must run first so the base binding state exists before any field
    // of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHideBtnLayout = acceptHideBtnLayout;
    this.buttonDecline = buttonDecline;
    this.customFieldViewUnassignedStopOffer = customFieldViewUnassignedStopOffer;
    this.customfieldLayoutUnassignedStopOffer = customfieldLayoutUnassignedStopOffer;
    this.dividerBottomLineUnassignedStopOffer = dividerBottomLineUnassignedStopOffer;
    this.dividerHeaderUnassignedShipmentOffer = dividerHeaderUnassignedShipmentOffer;
    this.dividerStopItems = dividerStopItems;
    this.horizontalLayoutUnassignedStopOffer = horizontalLayoutUnassignedStopOffer;
    this.imageCustomFieldItemDetail = imageCustomFieldItemDetail;
    this.imageCustomfieldUnassignedStopOffer = imageCustomfieldUnassignedStopOffer;
    this.imageViewContact = imageViewContact;
    this.imageViewIcon = imageViewIcon;
    this.imgSkillUnassignedStopOffer = imgSkillUnassignedStopOffer;
    this.layoutAddressViewUnassignedStopOffer = layoutAddressViewUnassignedStopOffer;
    this.linearLoadDetails = linearLoadDetails;
    this.progressbarUnassignedStopOffer = progressbarUnassignedStopOffer;
    this.recyclerViewStopItems = recyclerViewStopItems;
    this.rootViewItems = rootViewItems;
    this.skillViewUnassignedStopOffer = skillViewUnassignedStopOffer;
    this.textCustomFieldTitleItemDetail = textCustomFieldTitleItemDetail;
    this.textViewAddress = textViewAddress;
    this.textViewStopName = textViewStopName;
    this.tvContactLabelUnassignedStopOffer = tvContactLabelUnassignedStopOffer;
    this.tvCustomfieldTitleUnassignedStopOffer = tvCustomfieldTitleUnassignedStopOffer;
    this.tvDueTimeTitleUnassignedStopOffer = tvDueTimeTitleUnassignedStopOffer;
    this.tvDueTimeUnassignedStopOffer = tvDueTimeUnassignedStopOffer;
    this.tvHeaderViewUnassignedStopOffer = tvHeaderViewUnassignedStopOffer;
    this.tvNotesUnassignedStopOffer = tvNotesUnassignedStopOffer;
    this.tvSkillsUnassignedStopOffer = tvSkillsUnassignedStopOffer;
    this.tvTitleSkillUnassignedStopOffer = tvTitleSkillUnassignedStopOffer;
    this.tvTripdateTitleUnassignedStopOffer = tvTripdateTitleUnassignedStopOffer;
    this.tvTripdateUnassignedStopOffer = tvTripdateUnassignedStopOffer;
    this.viewLine = viewLine;
    this.viewLine1UnassignedStopOffer = viewLine1UnassignedStopOffer;
  }

  /**
   * Abstract so the concrete binding controls whether changing the handler marks anything dirty or
   * schedules a rebind.
   */
  public abstract void setHandler(@Nullable NewUnassignedStopOfferActivity handler);

  @Nullable
  public NewUnassignedStopOfferActivity getHandler() {
    return mHandler;
  }

  /**
   * The concrete implementation stores the stop and may schedule a rebind; passing null is allowed
   * by the annotation.
   */
  public abstract void setStop(@Nullable NewUnassignedStopOffer stop);

  @Nullable
  public NewUnassignedStopOffer getStop() {
    return mStop;
  }

  @NonNull
  public static NewUnassignedStopOfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates to the two-argument overload with a null component, which inflates with no parent
    // and attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, null);
  }

  @NonNull
  public static NewUnassignedStopOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passes a null component, so binding adapters are resolved through the default component
    // rather than one supplied by the caller.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static NewUnassignedStopOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource id into root, attaching it only when
    // attachToRoot is true, and returns the binding created for the resulting tree.
    return ViewDataBinding.<NewUnassignedStopOfferViewBinding>inflateInternal(inflater, R.layout.new_unassigned_stop_offer_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewUnassignedStopOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false; the returned root
    // has no parent.
    return ViewDataBinding.<NewUnassignedStopOfferViewBinding>inflateInternal(inflater, R.layout.new_unassigned_stop_offer_view, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from new_unassigned_stop_offer_view; the call
   * continues with a null component.
   */
  public static NewUnassignedStopOfferViewBinding bind(@NonNull View view) {
    // touches the shared binding mapper so it is loaded
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static NewUnassignedStopOfferViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id and the given root; the cast
    // assumes that lookup returns this binding type.
    return (NewUnassignedStopOfferViewBinding)bind(component, view, R.layout.new_unassigned_stop_offer_view);
  }
}
