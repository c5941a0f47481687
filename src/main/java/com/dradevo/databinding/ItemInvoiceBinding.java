/*
 * Gives access to the views of a swipeable invoice row: the SwipeLayout itself, a wrapper holding
 * edit and delete icons, and three text views. Static inflate and bind methods create the binding
 * for R.layout.item_invoice through ViewDataBinding. The short overloads pass a null component
 * into the deprecated ones.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.dradevo.R;

public abstract class ItemInvoiceBinding extends ViewDataBinding {
  public final LinearLayout bottomWrapper;

  public final ImageView imgDeleteItem;

  public final ImageView imgEditItem;

  /**
   * Also the layout's root view, since the concrete constructor takes it from slot 0.
   */
  public final SwipeLayout swipe;

  public final TextView textView9;

  public final TextView tvItemDescription;

  public final TextView tvQty;

  public ItemInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomWrapper, ImageView imgDeleteItem, ImageView imgEditItem,
      SwipeLayout swipe, TextView textView9, TextView tvItemDescription, TextView tvQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomWrapper = bottomWrapper;
    this.imgDeleteItem = imgDeleteItem;
    this.imgEditItem = imgEditItem;
    this.swipe = swipe;
    this.textView9 = textView9;
    this.tvItemDescription = tvItemDescription;
    this.tvQty = tvQty;
  }

  public static ItemInvoiceBinding inflate(LayoutInflater inflater) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects the inflate(LayoutInflater, Object) overload, so the row has no parent and is
    // not attached. Use the root/attachToRoot form to inflate against a list container.
    return inflate(inflater, null);
  }

  public static ItemInvoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemInvoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_invoice, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemInvoiceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_invoice, null, false, component);
  }

  public static ItemInvoiceBinding bind(View view) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects bind(View, Object), which casts what ViewDataBinding.bind returns for
    // R.layout.item_invoice.
    return bind(view, null);
  }

  @Deprecated
  public static ItemInvoiceBinding bind(View view, Object component) {
    return (ItemInvoiceBinding)bind(component, view, R.layout.item_invoice);
  }
}
