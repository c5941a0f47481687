/*
 * Holds typed references to the views of the activity_unassigned_stop_detail layout and to the two
 * variables bound to it: a Drop stop and an UnassignedStopDetailActivity handler. It also offers
 * static factories that build an instance from a LayoutInflater or from a view that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * in ViewDataBinding.bind, both keyed by the same layout resource, and the result is cast to this
 * type. A subclass constructor fills each view field once, and setStop and setHandler stay
 * abstract so the subclass decides whether a new value triggers a refresh.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mvvm.ui.shipment.model.Drop;
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailActivity;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * The view fields are public and final so callers reach a view directly, for example
 * binding.buttonAccept, without findViewById. They are assigned only in the constructor and never
 * change after it.
 */
public abstract class ActivityUnassignedStopDetailBinding extends ViewDataBinding {
  public final LinearLayout acceptHideBtnLayout;

  public final AppCompatImageView backBtnUnassignStopDetaisl;

  public final AppCompatButton buttonAccept;

  public final AppCompatButton buttonHide;

  public final LinearLayout customFieldLinearUnassignedRouteDetails;

  public final View dividerCustomFieldView;

  public final View dividerSkillsShipmentDetails;

  public final View dividerStopItems;

  public final ConstraintLayout headerLayout;

  public final ImageView imageCustomFieldItemDetail;

  public final AppCompatImageView imageViewCalender;

  public final AppCompatImageView imageViewContact;

  public final AppCompatImageView imageViewContactPhoneCall;

  public final AppCompatImageView imageViewContactPhoneSms;

  public final AppCompatImageView imageViewCustomField;

  public final AppCompatImageView imageViewIcon;

  public final AppCompatImageView imageViewMap;

  public final AppCompatImageView imageViewVisit;

  public final AppCompatImageView imgSkillUnassignedStopOffer;

  public final LinearLayout layoutContactMobile;

  public final ConstraintLayout layoutCustomFieldUnassignedStopDetails;

  public final LinearLayout linearLoadDetails;

  public final RainbowProgressBar progressbar;

  public final RecyclerView recyclerViewStopItems;

  public final ConstraintLayout rootViewItems;

  public final ConstraintLayout skillViewUnassignedStopOffer;

  public final AppCompatTextView textContactLabelRouteDetail;

  public final TextView textCustomFieldTitleItemDetail;

  public final AppCompatTextView textEtaLabelRouteDetail;

  public final TextView textView3;

  public final AppCompatTextView textViewAddress;

  public final AppCompatTextView textViewContactName;

  public final AppCompatTextView textViewContactPhone;

  public final AppCompatTextView textViewCustomFieldTitle;

  public final AppCompatTextView textViewDate;

  public final AppCompatTextView textViewDateLabel;

  public final AppCompatTextView textViewDue;

  public final AppCompatTextView textViewDueLabel;

  public final AppCompatTextView textViewEta;

  public final AppCompatTextView textViewNavigateTo;

  public final AppCompatTextView textViewNotes;

  public final AppCompatTextView textViewStopName;

  public final AppCompatTextView textViewVisit;

  public final AppCompatTextView textVisitLabelRouteDetail;

  public final AppCompatTextView tvSkillsUnassignedStopOffer;

  public final TextView tvTitleSkillUnassignedStopOffer;

  public final View viewLine;

  public final View viewSeparator;

  /**
   * Holds the last stop passed to setStop. It is null until that first call, and getStop returns
   * it as stored.
   */
  protected Drop mStop;

  /**
   * Holds the last handler passed to setHandler. This class only exposes it through getHandler.
   */
  protected UnassignedStopDetailActivity mHandler;

  /**
   * The views arrive already located and cast, in a fixed parameter order. A subclass must pass
   * them in exactly this order, or a field of a compatible type could end up holding the wrong
   * view.
   */
  public ActivityUnassignedStopDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptHideBtnLayout,
      AppCompatImageView backBtnUnassignStopDetaisl, AppCompatButton buttonAccept,
      AppCompatButton buttonHide, LinearLayout customFieldLinearUnassignedRouteDetails,
      View dividerCustomFieldView, View dividerSkillsShipmentDetails, View dividerStopItems,
      ConstraintLayout headerLayout, ImageView imageCustomFieldItemDetail,
      AppCompatImageView imageViewCalender, AppCompatImageView imageViewContact,
      AppCompatImageView imageViewContactPhoneCall, AppCompatImageView imageViewContactPhoneSms,
      AppCompatImageView imageViewCustomField, AppCompatImageView imageViewIcon,
      AppCompatImageView imageViewMap, AppCompatImageView imageViewVisit,
      AppCompatImageView imgSkillUnassignedStopOffer, LinearLayout layoutContactMobile,
      ConstraintLayout layoutCustomFieldUnassignedStopDetails, LinearLayout linearLoadDetails,
      RainbowProgressBar progressbar, RecyclerView recyclerViewStopItems,
      ConstraintLayout rootViewItems, ConstraintLayout skillViewUnassignedStopOffer,
      AppCompatTextView textContactLabelRouteDetail, TextView textCustomFieldTitleItemDetail,
      AppCompatTextView textEtaLabelRouteDetail, TextView textView3,
      AppCompatTextView textViewAddress, AppCompatTextView textViewContactName,
      AppCompatTextView textViewContactPhone, AppCompatTextView textViewCustomFieldTitle,
      AppCompatTextView textViewDate, AppCompatTextView textViewDateLabel,
      AppCompatTextView textViewDue, AppCompatTextView textViewDueLabel,
      AppCompatTextView textViewEta, AppCompatTextView textViewNavigateTo,
      AppCompatTextView textViewNotes, AppCompatTextView textViewStopName,
      AppCompatTextView textViewVisit, AppCompatTextView textVisitLabelRouteDetail,
      AppCompatTextView tvSkillsUnassignedStopOffer, TextView tvTitleSkillUnassignedStopOffer,
      View viewLine, View viewSeparator) {
    // The base ViewDataBinding is set up before any field is assigned. _localFieldCount sizes its
    // table of observed fields, and the implementing class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHideBtnLayout = acceptHideBtnLayout;
    this.backBtnUnassignStopDetaisl = backBtnUnassignStopDetaisl;
    this.buttonAccept = buttonAccept;
    this.buttonHide = buttonHide;
    this.customFieldLinearUnassignedRouteDetails = customFieldLinearUnassignedRouteDetails;
    this.dividerCustomFieldView = dividerCustomFieldView;
    this.dividerSkillsShipmentDetails = dividerSkillsShipmentDetails;
    this.dividerStopItems = dividerStopItems;
    this.headerLayout = headerLayout;
    this.imageCustomFieldItemDetail = imageCustomFieldItemDetail;
    this.imageViewCalender = imageViewCalender;
    this.imageViewContact = imageViewContact;
    this.imageViewContactPhoneCall = imageViewContactPhoneCall;
    this.imageViewContactPhoneSms = imageViewContactPhoneSms;
    this.imageViewCustomField = imageViewCustomField;
    this.imageViewIcon = imageViewIcon;
    this.imageViewMap = imageViewMap;
    this.imageViewVisit = imageViewVisit;
    this.imgSkillUnassignedStopOffer = imgSkillUnassignedStopOffer;
    this.layoutContactMobile = layoutContactMobile;
    this.layoutCustomFieldUnassignedStopDetails = layoutCustomFieldUnassignedStopDetails;
    this.linearLoadDetails = linearLoadDetails;
    this.progressbar = progressbar;
    this.recyclerViewStopItems = recyclerViewStopItems;
    this.rootViewItems = rootViewItems;
    this.skillViewUnassignedStopOffer = skillViewUnassignedStopOffer;
    this.textContactLabelRouteDetail = textContactLabelRouteDetail;
    this.textCustomFieldTitleItemDetail = textCustomFieldTitleItemDetail;
    this.textEtaLabelRouteDetail = textEtaLabelRouteDetail;
    this.textView3 = textView3;
    this.textViewAddress = textViewAddress;
    this.textViewContactName = textViewContactName;
    this.textViewContactPhone = textViewContactPhone;
    this.textViewCustomFieldTitle = textViewCustomFieldTitle;
    this.textViewDate = textViewDate;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewDue = textViewDue;
    this.textViewDueLabel = textViewDueLabel;
    this.textViewEta = textViewEta;
    this.textViewNavigateTo = textViewNavigateTo;
    this.textViewNotes = textViewNotes;
    this.textViewStopName = textViewStopName;
    this.textViewVisit = textViewVisit;
    this.textVisitLabelRouteDetail = textVisitLabelRouteDetail;
    this.tvSkillsUnassignedStopOffer = tvSkillsUnassignedStopOffer;
    this.tvTitleSkillUnassignedStopOffer = tvTitleSkillUnassignedStopOffer;
    this.viewLine = viewLine;
    this.viewSeparator = viewSeparator;
  }

  /**
   * The implementing class stores the stop, sets a dirty bit and schedules a rebind, so the stop
   * name and address views refresh.
   */
  public abstract void setStop(Drop stop);

  /**
   * Returns null before the first setStop call.
   */
  public Drop getStop() {
    return mStop;
  }

  /**
   * The implementing class only stores the handler, because none of its binding code reads it.
   */
  public abstract void setHandler(UnassignedStopDetailActivity handler);

  public UnassignedStopDetailActivity getHandler() {
    return mHandler;
  }

  /**
   * Builds a detached hierarchy: the chain ends in inflateInternal with a null root and
   * attachToRoot false. The caller must therefore pass getRoot() to setContentView or add it to a
   * parent.
   */
  public static ActivityUnassignedStopDetailBinding inflate(LayoutInflater inflater) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The null argument selects the Object component overload, which means the default component
    // is used.
    return inflate(inflater, null);
  }

  /**
   * With attachToRoot true, the inflated views are added to root at once. With false, root only
   * supplies layout parameters.
   */
  public static ActivityUnassignedStopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityUnassignedStopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and builds its binding. The cast holds as long as this
    // layout resource maps to a subclass of this type.
    return (ActivityUnassignedStopDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unassigned_stop_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityUnassignedStopDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Same path as the overload above, but with no parent and no attachment.
    return (ActivityUnassignedStopDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unassigned_stop_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_unassigned_stop_detail, for example an
   * activity's content view, instead of inflating a new one.
   */
  public static ActivityUnassignedStopDetailBinding bind(View view) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUnassignedStopDetailBinding bind(View view,
      Object component) {
    // The layout id passed here is what ViewDataBinding.bind uses to choose the binding class to
    // build around view.
    return (ActivityUnassignedStopDetailBinding)bind(component, view, R.layout.activity_unassigned_stop_detail);
  }
}
