/*
 * Wraps the item-list screen layout in a typed binding, exposing a manual-scan button, a
 * RecyclerView for the list and a scanner view. Every inflate overload ends in one of the two
 * deprecated ones, which hand R.layout.fragment_list_item and a component to
 * ViewDataBinding.inflateInternal; bind does the same through ViewDataBinding.bind. The overloads
 * without a component argument forward null for it. A NotesViewModel is kept in mViewModel, which
 * subclasses set through the abstract setViewModel and getViewModel returns.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

public abstract class FragmentListItemBinding extends ViewDataBinding {
  public final Button buttonScanManual;

  public final RecyclerView recyclerItemList;

  public final CodeScannerView scannerView;

  protected NotesViewModel mViewModel;

  /**
   * Parameters run button, recycler, scanner, which is not the order of their slots in the
   * subclass's view array, so callers must match views to parameters by type and role.
   */
  public FragmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonScanManual, RecyclerView recyclerItemList, CodeScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScanManual = buttonScanManual;
    this.recyclerItemList = recyclerItemList;
    this.scannerView = scannerView;
  }

  public abstract void setViewModel(NotesViewModel viewModel);

  public NotesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument form with a null component; root and attachToRoot keep their
   * LayoutInflater meaning.
   */
  public static FragmentListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Passes no parent, so inflateInternal gets root null and attachToRoot false, and the caller
   * must attach the returned root itself.
   */
  public static FragmentListItemBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentListItemBinding>inflateInternal(inflater, R.layout.fragment_list_item, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentListItemBinding>inflateInternal(inflater, R.layout.fragment_list_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout: goes through bind(view, null) to
   * ViewDataBinding.bind with this layout id, then casts the result.
   */
  public static FragmentListItemBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentListItemBinding bind(View view, Object component) {
    return (FragmentListItemBinding)bind(component, view, R.layout.fragment_list_item);
  }
}
