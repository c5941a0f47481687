/*
 * Declares the typed view holder for the notes screen. It keeps final references to the header,
 * title, back and save labels, progress bar, a plain view, the custom pager and the bottom
 * navigation. It also holds a bindable NotesActivity handler, which subclasses must store through
 * setHandler. The static inflate methods build it from R.layout.activity_notes, and the bind
 * methods wrap a view already inflated from that layout. The shorter overloads each pass the
 * library default binding component to the deprecated overloads that take a component.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.CustomViewPager;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity;
import com.rainbowprogressbar.RainbowProgressBar;

public abstract class ActivityNotesBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RainbowProgressBar progressbar;

  @NonNull
  public final AppCompatTextView textViewBack;

  @NonNull
  public final AppCompatTextView textViewSave;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final View view;

  @NonNull
  public final CustomViewPager viewPager;

  @Bindable
  protected NotesActivity mHandler;

  /**
   * Stores each view the subclass has already located, in the order the subclass passes them;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout headerLayout,
      RainbowProgressBar progressbar, AppCompatTextView textViewBack,
      AppCompatTextView textViewSave, AppCompatTextView textViewTitle, View view,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.headerLayout = headerLayout;
    this.progressbar = progressbar;
    this.textViewBack = textViewBack;
    this.textViewSave = textViewSave;
    this.textViewTitle = textViewTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the concrete binding both stores the handler in mHandler and marks itself for
   * rebinding; getHandler just reads that field and returns null until one is set.
   */
  public abstract void setHandler(@Nullable NotesActivity handler);

  @Nullable
  public NotesActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not use the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, null, false, component);
  }

  public static ActivityNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view belongs to; the cast assumes the view
    // really came from activity_notes.
    return (ActivityNotesBinding)bind(component, view, R.layout.activity_notes);
  }
}
