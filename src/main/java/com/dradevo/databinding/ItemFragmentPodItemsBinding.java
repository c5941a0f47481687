/*
 * Exposes the three views of a pod-item row, the check image and the name and description text,
 * and holds an Inventory item for that row. The static inflate and bind methods all reach
 * ViewDataBinding with R.layout.item_fragment_pod_items. The concrete class stores the item in
 * setItem, and getItem returns it.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory;

public abstract class ItemFragmentPodItemsBinding extends ViewDataBinding {
  public final AppCompatImageView itemCheckbox;

  public final TextView tvItemDescription;

  public final TextView tvItemName;

  /**
   * Written only by setItem, so it stays null until a caller supplies an item.
   */
  protected Inventory mItem;

  public ItemFragmentPodItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemCheckbox, TextView tvItemDescription, TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.tvItemDescription = tvItemDescription;
    this.tvItemName = tvItemName;
  }

  public abstract void setItem(Inventory item);

  public Inventory getItem() {
    return mItem;
  }

  public static ItemFragmentPodItemsBinding inflate(LayoutInflater inflater) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects the inflate(LayoutInflater, Object) overload, so the row is inflated without a
    // parent and is not attached.
    return inflate(inflater, null);
  }

  public static ItemFragmentPodItemsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemFragmentPodItemsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_fragment_pod_items, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemFragmentPodItemsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_fragment_pod_items, null, false, component);
  }

  public static ItemFragmentPodItemsBinding bind(View view) {
    // reading the mapper initialises DataBindingUtil
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // null selects bind(View, Object), which casts the binding ViewDataBinding.bind returns for
    // this layout id.
    return bind(view, null);
  }

  @Deprecated
  public static ItemFragmentPodItemsBinding bind(View view, Object component) {
    return (ItemFragmentPodItemsBinding)bind(component, view, R.layout.item_fragment_pod_items);
  }
}
