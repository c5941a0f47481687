/*
 * Holds typed references to seven views of the activity_up_for_grabs layout, among them a
 * SwipeRefreshLayout, a RecyclerView and a RainbowProgressBar, plus an UpForGrabsActivity handler
 * variable. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, both keyed by the same layout resource, and the result is cast to this
 * type. A subclass assigns the fields once through the constructor and decides what setHandler
 * does.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradevo.R;
import com.dradevo.mvvm.ui.upforgrabs.UpForGrabsActivity;
import com.rainbowprogressbar.RainbowProgressBar;

/**
 * The view fields are public and final, assigned only in the constructor, so callers use them
 * directly instead of findViewById.
 */
public abstract class ActivityUpForGrabsBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final AppCompatImageView imageViewBack;

  public final SwipeRefreshLayout noteSwipeLayout;

  public final RainbowProgressBar progressbar;

  public final RecyclerView recyclerViewStops;

  public final AppCompatTextView textViewEmptyUnassigned;

  public final AppCompatTextView textViewTitle;

  /**
   * Holds the last handler given to setHandler; getHandler returns null before that call.
   */
  protected UpForGrabsActivity mHandler;

  /**
   * Parameters must arrive in this order, or a field of the same type, such as one of the two text
   * views, would hold the wrong view.
   */
  public ActivityUpForGrabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, AppCompatImageView imageViewBack,
      SwipeRefreshLayout noteSwipeLayout, RainbowProgressBar progressbar,
      RecyclerView recyclerViewStops, AppCompatTextView textViewEmptyUnassigned,
      AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.imageViewBack = imageViewBack;
    this.noteSwipeLayout = noteSwipeLayout;
    this.progressbar = progressbar;
    this.recyclerViewStops = recyclerViewStops;
    this.textViewEmptyUnassigned = textViewEmptyUnassigned;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setHandler(UpForGrabsActivity handler);

  public UpForGrabsActivity getHandler() {
    return mHandler;
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller must attach getRoot() itself.
   */
  public static ActivityUpForGrabsBinding inflate(LayoutInflater inflater) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityUpForGrabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityUpForGrabsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds as long as this layout resource maps to a subclass of this type.
    return (ActivityUpForGrabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_up_for_grabs, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityUpForGrabsBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityUpForGrabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_up_for_grabs, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_up_for_grabs instead of inflating a new one.
   */
  public static ActivityUpForGrabsBinding bind(View view) {
    // reading the default component makes sure DataBindingUtil is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUpForGrabsBinding bind(View view, Object component) {
    // The layout id passed here is what ViewDataBinding.bind uses to choose the binding class for
    // view.
    return (ActivityUpForGrabsBinding)bind(component, view, R.layout.activity_up_for_grabs);
  }
}
