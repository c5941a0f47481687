/*
 * Holds typed references to the eight views of the activity_invoice_item_list layout: a title bar
 * with a back image and an add button, a search field, a progress bar, and a swipe-refresh
 * container around the invoice RecyclerView. All static factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The class
 * declares no binding variables, so it only exposes views.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradevo.R;
import com.rainbowprogressbar.RainbowProgressBar;

public abstract class ActivityInvoiceItemListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etSearchItem;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RainbowProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerInvoiceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ConstraintLayout titleBarRouteDetail;

  /**
   * Takes views already found by the subclass; the subclass passes a field count of zero because
   * nothing in this layout is observed.
   */
  public ActivityInvoiceItemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAdd, EditText etSearchItem, ImageView imageViewBack,
      RainbowProgressBar progressbar, RecyclerView recyclerInvoiceList,
      SwipeRefreshLayout swipeRefresh, TextView textView10, ConstraintLayout titleBarRouteDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.etSearchItem = etSearchItem;
    this.imageViewBack = imageViewBack;
    this.progressbar = progressbar;
    this.recyclerInvoiceList = recyclerInvoiceList;
    this.swipeRefresh = swipeRefresh;
    this.textView10 = textView10;
    this.titleBarRouteDetail = titleBarRouteDetail;
  }

  @NonNull
  public static ActivityInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Calls the deprecated overload with a null component, inflating without a parent or
    // attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passing root lets the inflater apply its layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invoice_item_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceItemListBinding>inflateInternal(inflater, R.layout.activity_invoice_item_list, null, false, component);
  }

  public static ActivityInvoiceItemListBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the deprecated overload, which binds by this layout's id
    // and casts the result.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityInvoiceItemListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInvoiceItemListBinding)bind(component, view, R.layout.activity_invoice_item_list);
  }
}
