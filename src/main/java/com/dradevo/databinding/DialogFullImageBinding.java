/*
 * Exposes the four views of the full-screen image dialog plus one bindable variable, the
 * FullImageDialog handler, that the layout uses. The static factories inflate or attach to
 * R.layout.dialog_full_image through ViewDataBinding helpers. The subclass they produce implements
 * setHandler and wires the close button to the handler.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;
import com.dradevo.R;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.FullImageDialog;
import com.rainbowprogressbar.RainbowProgressBar;

public abstract class DialogFullImageBinding extends ViewDataBinding {
  /**
   * Written only through setHandler in the subclass, and read both by getHandler and by the
   * close-button callback at click time; it stays null until set.
   */
  @Bindable
  protected FullImageDialog mHandler;

  @NonNull
  public final AppCompatButton buttonClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ZoomageView imageViewFillScreen;

  @NonNull
  public final RainbowProgressBar progressbar;

  public DialogFullImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonClose, ConstraintLayout container, ZoomageView imageViewFillScreen,
      RainbowProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.container = container;
    this.imageViewFillScreen = imageViewFillScreen;
    this.progressbar = progressbar;
  }

  /**
   * The subclass stores the handler, marks it dirty and notifies observers of the handler
   * property.
   */
  public abstract void setHandler(@Nullable FullImageDialog Handler);

  @Nullable
  public FullImageDialog getHandler() {
    return mHandler;
  }

  /**
   * Passing null picks the Object-component overload, so the layout is inflated without a parent
   * or component and is not attached.
   */
  @NonNull
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * A non-null root with attachToRoot false only lends its layout parameters; with true, the view
   * is also added to the root.
   */
  @NonNull
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFullImageBinding>inflateInternal(inflater, R.layout.dialog_full_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFullImageBinding>inflateInternal(inflater, R.layout.dialog_full_image, null, false, component);
  }

  /**
   * The null picks the Object-component overload, which binds an already inflated view of this
   * layout.
   */
  public static DialogFullImageBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogFullImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFullImageBinding)bind(component, view, R.layout.dialog_full_image);
  }
}
