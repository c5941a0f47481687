/*
 * Declares the binding type for the activity_view_notes layout, with one public final field per
 * named view and a protected ViewNotesActivity handler. The inflate and bind factories all resolve
 * through ViewDataBinding.inflateInternal or bind with R.layout.activity_view_notes. The
 * non-deprecated overloads delegate with a null component. A subclass must supply setHandler,
 * which stores mHandler for getHandler to return.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity;
import com.rainbowprogressbar.RainbowProgressBar;

public abstract class ActivityViewNotesBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final RecyclerView noteRecyclerview;

  public final SwipeRefreshLayout noteSwipeLayout;

  public final RainbowProgressBar progressbar;

  public final AppCompatTextView textViewBack;

  public final AppCompatTextView textViewEmptyNotes;

  public final AppCompatTextView textViewSave;

  public final AppCompatTextView textViewTitle;

  public final View view;

  /**
   * Null until setHandler is called, so getHandler returns null before any handler is given.
   */
  protected ViewNotesActivity mHandler;

  /**
   * The subclass passes these views in after mapping the layout. _localFieldCount is the number of
   * observed fields; ActivityViewNotesBindingImpl passes 0.
   */
  public ActivityViewNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, RecyclerView noteRecyclerview,
      SwipeRefreshLayout noteSwipeLayout, RainbowProgressBar progressbar,
      AppCompatTextView textViewBack, AppCompatTextView textViewEmptyNotes,
      AppCompatTextView textViewSave, AppCompatTextView textViewTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.noteRecyclerview = noteRecyclerview;
    this.noteSwipeLayout = noteSwipeLayout;
    this.progressbar = progressbar;
    this.textViewBack = textViewBack;
    this.textViewEmptyNotes = textViewEmptyNotes;
    this.textViewSave = textViewSave;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  public abstract void setHandler(ViewNotesActivity Handler);

  public ViewNotesActivity getHandler() {
    return mHandler;
  }

  public static ActivityViewNotesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with a null component.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityViewNotesBinding inflate(LayoutInflater inflater) {
    // Delegates with a null component, giving a binding with no parent and no attachment.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates activity_view_notes under root and returns its binding; root and attachToRoot have
   * the same meaning as in LayoutInflater.inflate.
   */
  @Deprecated
  public static ActivityViewNotesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityViewNotesBinding>inflateInternal(inflater, R.layout.activity_view_notes, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the root view to a
   * hierarchy.
   */
  @Deprecated
  public static ActivityViewNotesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityViewNotesBinding>inflateInternal(inflater, R.layout.activity_view_notes, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one; the component
   * passed on is null.
   */
  public static ActivityViewNotesBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityViewNotesBinding bind(View view, Object component) {
    // The cast holds only if view's layout is activity_view_notes, the id given to bind.
    return (ActivityViewNotesBinding)bind(component, view, R.layout.activity_view_notes);
  }
}
