/*
 * Declares the abstract binding for the question fragment layout. It exposes one LinearLayout,
 * llQuestion, and static inflate and bind factories for R.layout.question_fragment. The simpler
 * overloads pass a null component down to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class QuestionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llQuestion;

  public QuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQuestion = llQuestion;
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload, so inflation uses no parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (QuestionFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.question_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (QuestionFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.question_fragment, null, false, component);
  }

  /**
   * Wraps an existing view of this layout rather than inflating a new one.
   */
  public static QuestionFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static QuestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionFragmentBinding)bind(component, view, R.layout.question_fragment);
  }
}
