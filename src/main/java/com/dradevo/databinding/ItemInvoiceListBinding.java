/*
 * Binds a two-text-view list row, with a description and a price, for R.layout.item_invoice_list.
 * Every inflate and bind path ends in ViewDataBinding with that layout id. The short overloads
 * pass a null component to the deprecated ones, which do the work.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class ItemInvoiceListBinding extends ViewDataBinding {
  public final TextView tvItemDescription;

  public final TextView tvItemPrice;

  public ItemInvoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemDescription, TextView tvItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemDescription = tvItemDescription;
    this.tvItemPrice = tvItemPrice;
  }

  public static ItemInvoiceListBinding inflate(LayoutInflater inflater) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects inflate(LayoutInflater, Object), giving a row with no parent that is not
    // attached.
    return inflate(inflater, null);
  }

  public static ItemInvoiceListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Use this form when the row must be inflated against a parent container.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemInvoiceListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_invoice_list, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemInvoiceListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_invoice_list, null, false, component);
  }

  public static ItemInvoiceListBinding bind(View view) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects bind(View, Object), which casts ViewDataBinding.bind's result for
    // R.layout.item_invoice_list.
    return bind(view, null);
  }

  @Deprecated
  public static ItemInvoiceListBinding bind(View view, Object component) {
    return (ItemInvoiceListBinding)bind(component, view, R.layout.item_invoice_list);
  }
}
