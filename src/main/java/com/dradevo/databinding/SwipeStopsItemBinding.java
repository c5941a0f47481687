/*
 * Declares the abstract binding for a swipeable stop row. It exposes the SwipeLayout, the accept
 * and hide panels, the stop content layout with its icon and text views, and one
 * UnassignedShipmentResponse variable. The static inflate and bind factories resolve to
 * R.layout.swipe_stops_item through ViewDataBinding.inflateInternal or bind, casting the result to
 * this type. Subclasses implement setShipment, and getShipment returns whatever that setter left
 * in mShipment.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.dradevo.R;
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse;

public abstract class SwipeStopsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutHide;

  @NonNull
  public final ConstraintLayout stopLayout;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewContactName;

  @NonNull
  public final TextView textViewIcon;

  /**
   * Protected so the subclass's setShipment can assign it. It stays null until a shipment is set.
   */
  protected UnassignedShipmentResponse mShipment;

  /**
   * Views must be supplied in this parameter order. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  public SwipeStopsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewIcon, LinearLayout layoutAccept, LinearLayout layoutHide,
      ConstraintLayout stopLayout, SwipeLayout swipeLayout, AppCompatTextView textViewAddress,
      AppCompatTextView textViewContactName, TextView textViewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewIcon = imageViewIcon;
    this.layoutAccept = layoutAccept;
    this.layoutHide = layoutHide;
    this.stopLayout = stopLayout;
    this.swipeLayout = swipeLayout;
    this.textViewAddress = textViewAddress;
    this.textViewContactName = textViewContactName;
    this.textViewIcon = textViewIcon;
  }

  @NonNull
  public static SwipeStopsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with a null component: no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static SwipeStopsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SwipeStopsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwipeStopsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.swipe_stops_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SwipeStopsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SwipeStopsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.swipe_stops_item, null, false, component);
  }

  /**
   * Binds to an already inflated row view instead of inflating a new one.
   */
  public static SwipeStopsItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static SwipeStopsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwipeStopsItemBinding)bind(component, view, R.layout.swipe_stops_item);
  }

  /**
   * Left abstract so each implementation decides what storing a shipment does.
   */
  public abstract void setShipment(@Nullable UnassignedShipmentResponse shipment);

  @Nullable
  public UnassignedShipmentResponse getShipment() {
    return mShipment;
  }
}
