/*
 * Declares the abstract binding for the one-time-password layout. It exposes the close button,
 * four digit EditTexts and two labels as final fields, and offers static inflate and bind
 * factories that all resolve to R.layout.one_time_password. The simpler overloads pass a null
 * component down to the deprecated ones, which call ViewDataBinding.inflateInternal or bind and
 * cast the result to this type.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dradevo.R;

public abstract class OneTimePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView otpDialogClose;

  @NonNull
  public final EditText otpFour;

  @NonNull
  public final EditText otpOne;

  @NonNull
  public final EditText otpThree;

  @NonNull
  public final EditText otpTwo;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOtpLabel;

  /**
   * Callers must pass the views in this parameter order. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  public OneTimePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView otpDialogClose, EditText otpFour, EditText otpOne, EditText otpThree,
      EditText otpTwo, TextView tvMessage, TextView tvOtpLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpDialogClose = otpDialogClose;
    this.otpFour = otpFour;
    this.otpOne = otpOne;
    this.otpThree = otpThree;
    this.otpTwo = otpTwo;
    this.tvMessage = tvMessage;
    this.tvOtpLabel = tvOtpLabel;
  }

  @NonNull
  public static OneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with a null component, so the layout is
    // inflated with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static OneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static OneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OneTimePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_time_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OneTimePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_time_password, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static OneTimePasswordBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static OneTimePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (OneTimePasswordBinding)bind(component, view, R.layout.one_time_password);
  }
}
