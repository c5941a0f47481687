/*
 * Holds the seven views of the start/end time dialog: two WheelPicker wheels and five text views,
 * including the start and end labels and a title. Static factories inflate
 * R.layout.dialog_start_end_time or attach to an already inflated view. The factories delegate to
 * ViewDataBinding helpers. There are no bindable variables, only the public view fields.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dradevo.R;

public abstract class DialogStartEndTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonDone;

  @NonNull
  public final TextView labelEndTime;

  @NonNull
  public final TextView labelStartTime;

  @NonNull
  public final TextView tvLabelStartEndTime;

  @NonNull
  public final WheelPicker wheelEndTime;

  @NonNull
  public final WheelPicker wheelStartTime;

  /**
   * Fields are set in parameter order from the subclass's bindings array, with the two wheels
   * last.
   */
  public DialogStartEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonClose, TextView buttonDone, TextView labelEndTime, TextView labelStartTime,
      TextView tvLabelStartEndTime, WheelPicker wheelEndTime, WheelPicker wheelStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonDone = buttonDone;
    this.labelEndTime = labelEndTime;
    this.labelStartTime = labelStartTime;
    this.tvLabelStartEndTime = tvLabelStartEndTime;
    this.wheelEndTime = wheelEndTime;
    this.wheelStartTime = wheelStartTime;
  }

  /**
   * Null picks the Object-component overload, so nothing is attached and no component is used.
   */
  @NonNull
  public static DialogStartEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * A non-null root with attachToRoot false lends only its layout parameters.
   */
  @NonNull
  public static DialogStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStartEndTimeBinding>inflateInternal(inflater, R.layout.dialog_start_end_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStartEndTimeBinding>inflateInternal(inflater, R.layout.dialog_start_end_time, null, false, component);
  }

  /**
   * Null resolves to the Object-component overload, which binds a view already inflated from this
   * layout.
   */
  public static DialogStartEndTimeBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogStartEndTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStartEndTimeBinding)bind(component, view, R.layout.dialog_start_end_time);
  }
}
