/*
 * Holds direct references to the views of the add/edit invoice-item layout. Static methods create
 * a binding by inflating R.layout.item_add_edit_invoice_item or by attaching to a view already
 * inflated from it. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id, and the concrete subclass fills these public fields through the
 * constructor.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class ItemAddEditInvoiceItemBinding extends ViewDataBinding {
  public final TextView btnAdd;

  public final TextView btnCancel;

  public final EditText etInvoiceName;

  public final EditText etQuantity;

  public final EditText etUnitPrice;

  public final TextView textView10;

  public final TextView textView15;

  public final TextView textView16;

  public final TextView textView17;

  public final ConstraintLayout titleBarRouteDetail;

  /**
   * Views are stored exactly as passed, so a subclass must supply them already cast to these types
   * and in this parameter order.
   */
  public ItemAddEditInvoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, TextView btnCancel, EditText etInvoiceName, EditText etQuantity,
      EditText etUnitPrice, TextView textView10, TextView textView15, TextView textView16,
      TextView textView17, ConstraintLayout titleBarRouteDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.etInvoiceName = etInvoiceName;
    this.etQuantity = etQuantity;
    this.etUnitPrice = etUnitPrice;
    this.textView10 = textView10;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.titleBarRouteDetail = titleBarRouteDetail;
  }

  public static ItemAddEditInvoiceItemBinding inflate(LayoutInflater inflater) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The null argument selects the inflate(LayoutInflater, Object) overload. That reaches
    // inflateInternal with a null root and attachToRoot false, so the result is a view with no
    // parent.
    return inflate(inflater, null);
  }

  public static ItemAddEditInvoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passing the parent lets the caller inflate against a container, attached or not as
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemAddEditInvoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_edit_invoice_item, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemAddEditInvoiceItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_edit_invoice_item, null, false, component);
  }

  public static ItemAddEditInvoiceItemBinding bind(View view) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The null argument picks bind(View, Object), which casts what ViewDataBinding.bind returns
    // for this layout id.
    return bind(view, null);
  }

  @Deprecated
  public static ItemAddEditInvoiceItemBinding bind(View view, Object component) {
    return (ItemAddEditInvoiceItemBinding)bind(component, view, R.layout.item_add_edit_invoice_item);
  }
}
