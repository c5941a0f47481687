/*
 * Wraps the notes screen layout in a typed binding whose one exposed view is an editable text
 * field. Every inflate overload ends in one of the two deprecated ones, which pass
 * R.layout.fragment_notes and a component to ViewDataBinding.inflateInternal; bind reaches
 * ViewDataBinding.bind with the same layout id. The overloads without a component argument forward
 * null for it. The NotesViewModel sits in mViewModel, which subclasses set through the abstract
 * setViewModel.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;

public abstract class FragmentNotesBinding extends ViewDataBinding {
  public final AppCompatEditText textViewNotes;

  protected NotesViewModel mViewModel;

  /**
   * Stores the text field located by the subclass; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public FragmentNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText textViewNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewNotes = textViewNotes;
  }

  public abstract void setViewModel(NotesViewModel viewModel);

  public NotesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument form with a null component; root and attachToRoot keep their
   * LayoutInflater meaning.
   */
  public static FragmentNotesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Passes no parent, so inflateInternal gets root null and attachToRoot false, and the caller
   * must attach the returned view itself.
   */
  public static FragmentNotesBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentNotesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentNotesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentNotesBinding>inflateInternal(inflater, R.layout.fragment_notes, null, false, component);
  }

  /**
   * For a view already inflated from this layout: forwards through bind(view, null) to
   * ViewDataBinding.bind, then casts the result to this type.
   */
  public static FragmentNotesBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentNotesBinding bind(View view, Object component) {
    return (FragmentNotesBinding)bind(component, view, R.layout.fragment_notes);
  }
}
