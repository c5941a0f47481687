/*
 * Wraps the photos screen layout in a typed binding that exposes a single RecyclerView. Every
 * inflate overload ends in one of the two deprecated ones, which hand R.layout.fragment_photos and
 * a component to ViewDataBinding.inflateInternal; bind goes through ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument forward null for it. A PhotosFragment
 * is kept in mHandler, which subclasses set through the abstract setHandler and getHandler
 * returns.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment;

public abstract class FragmentPhotosBinding extends ViewDataBinding {
  public final RecyclerView photosRecyclerView;

  protected PhotosFragment mHandler;

  /**
   * Stores the RecyclerView located by the subclass; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public FragmentPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView photosRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photosRecyclerView = photosRecyclerView;
  }

  public abstract void setHandler(PhotosFragment handler);

  public PhotosFragment getHandler() {
    return mHandler;
  }

  /**
   * Forwards to the four-argument form with a null component; root and attachToRoot keep their
   * LayoutInflater meaning.
   */
  public static FragmentPhotosBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Passes no parent, so inflateInternal gets root null and attachToRoot false, and the caller
   * must attach the returned view.
   */
  public static FragmentPhotosBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPhotosBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPhotosBinding>inflateInternal(inflater, R.layout.fragment_photos, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentPhotosBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPhotosBinding>inflateInternal(inflater, R.layout.fragment_photos, null, false, component);
  }

  /**
   * For a view already inflated from this layout: forwards through bind(view, null) to
   * ViewDataBinding.bind, then casts the result.
   */
  public static FragmentPhotosBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPhotosBinding bind(View view, Object component) {
    return (FragmentPhotosBinding)bind(component, view, R.layout.fragment_photos);
  }
}
