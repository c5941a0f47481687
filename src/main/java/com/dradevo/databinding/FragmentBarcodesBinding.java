/*
 * Wraps the barcode screen layout in a typed binding, with final fields pointing at its scanner
 * view and its counter text. Every inflate overload ends in one of the two deprecated ones, which
 * pass R.layout.fragment_barcodes and a component to ViewDataBinding.inflateInternal; bind does
 * the same through ViewDataBinding.bind. The overloads without a component argument forward null
 * for it. A NotesViewModel is held in mViewModel, which subclasses fill through the abstract
 * setViewModel and getViewModel reads back.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

public abstract class FragmentBarcodesBinding extends ViewDataBinding {
  public final CodeScannerView scannerView;

  public final AppCompatTextView textViewBarcodeCounter;

  protected NotesViewModel mViewModel;

  /**
   * Subclasses pass views they have already located in the inflated tree, and this constructor
   * only stores them; the local field count goes to ViewDataBinding unchanged.
   */
  public FragmentBarcodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeScannerView scannerView, AppCompatTextView textViewBarcodeCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerView = scannerView;
    this.textViewBarcodeCounter = textViewBarcodeCounter;
  }

  public abstract void setViewModel(NotesViewModel viewModel);

  public NotesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument form with a null component; root and attachToRoot keep their
   * LayoutInflater meaning.
   */
  public static FragmentBarcodesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Passes no parent, so the chain reaches inflateInternal with root null and attachToRoot false,
   * and the caller must add the returned root view to a hierarchy itself.
   */
  public static FragmentBarcodesBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentBarcodesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentBarcodesBinding>inflateInternal(inflater, R.layout.fragment_barcodes, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentBarcodesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentBarcodesBinding>inflateInternal(inflater, R.layout.fragment_barcodes, null, false, component);
  }

  /**
   * For a view already inflated from this layout: goes through bind(view, null), then
   * ViewDataBinding.bind with this layout id, and casts the result to this type.
   */
  public static FragmentBarcodesBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentBarcodesBinding bind(View view, Object component) {
    return (FragmentBarcodesBinding)bind(component, view, R.layout.fragment_barcodes);
  }
}
