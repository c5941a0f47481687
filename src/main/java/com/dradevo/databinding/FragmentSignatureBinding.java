/*
 * Wraps the signature screen layout in a typed binding that exposes fourteen views: a contact-name
 * input and label, a signature pad with its container and clear and sign-here labels, an OTP block
 * with its input, label and show/hide icon, and a question container, message text and invalid
 * icon. Every inflate overload ends in one of the two deprecated ones, which pass
 * R.layout.fragment_signature and a component to ViewDataBinding.inflateInternal; bind reaches
 * ViewDataBinding.bind with the same id. Unlike the other screens it holds two variables, a
 * SignatureFragment in mHandler and a NotesViewModel in mViewModel, each set through its own
 * abstract setter.
 */
package com.dradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dradevo.R;
import com.dradevo.customview.OtpTextView;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel;
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment;

public abstract class FragmentSignatureBinding extends ViewDataBinding {
  public final AppCompatEditText editTextContactName;

  public final AppCompatImageView imgInvalidIcon;

  public final LinearLayoutCompat linearSignaturePad;

  public final LinearLayoutCompat llOtp;

  public final LinearLayout llQuestion;

  public final AppCompatImageView otpShowHide;

  public final OtpTextView otpView;

  public final SignaturePad signaturePad;

  public final AppCompatTextView textViewClear;

  public final AppCompatTextView textViewContactName;

  public final AppCompatTextView textViewSignHere;

  public final AppCompatTextView textViewSignature;

  public final TextView tvMessage;

  public final TextView tvOtpLabel;

  /**
   * Filled only through the subclass's setHandler; getHandler returns whatever was last stored, or
   * null before any call.
   */
  protected SignatureFragment mHandler;

  /**
   * Set independently of mHandler; the two variables need not be assigned in any particular order.
   */
  protected NotesViewModel mViewModel;

  /**
   * Takes all fourteen views in the parameter order shown and stores each in the field of the same
   * name; a subclass must pass them in exactly this order, because several parameters share a type
   * (three AppCompatTextView pairs, two LinearLayoutCompat, two AppCompatImageView, two TextView)
   * and a swap would still compile.
   */
  public FragmentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editTextContactName, AppCompatImageView imgInvalidIcon,
      LinearLayoutCompat linearSignaturePad, LinearLayoutCompat llOtp, LinearLayout llQuestion,
      AppCompatImageView otpShowHide, OtpTextView otpView, SignaturePad signaturePad,
      AppCompatTextView textViewClear, AppCompatTextView textViewContactName,
      AppCompatTextView textViewSignHere, AppCompatTextView textViewSignature, TextView tvMessage,
      TextView tvOtpLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextContactName = editTextContactName;
    this.imgInvalidIcon = imgInvalidIcon;
    this.linearSignaturePad = linearSignaturePad;
    this.llOtp = llOtp;
    this.llQuestion = llQuestion;
    this.otpShowHide = otpShowHide;
    this.otpView = otpView;
    this.signaturePad = signaturePad;
    this.textViewClear = textViewClear;
    this.textViewContactName = textViewContactName;
    this.textViewSignHere = textViewSignHere;
    this.textViewSignature = textViewSignature;
    this.tvMessage = tvMessage;
    this.tvOtpLabel = tvOtpLabel;
  }

  /**
   * Subclasses decide whether setting the handler marks anything dirty or requests a rebind.
   */
  public abstract void setHandler(SignatureFragment handler);

  public SignatureFragment getHandler() {
    return mHandler;
  }

  /**
   * Like setHandler, abstract here; whether a new model triggers a rebind depends on the subclass.
   */
  public abstract void setViewModel(NotesViewModel viewModel);

  public NotesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the four-argument form with a null component; root and attachToRoot keep their
   * LayoutInflater meaning.
   */
  public static FragmentSignatureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Passes no parent, so inflateInternal gets root null and attachToRoot false, and the caller
   * must add the returned root view to a hierarchy.
   */
  public static FragmentSignatureBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentSignatureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes which XML is inflated; the library then builds the binding for that
    // layout, which is cast to this type.
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentSignatureBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, null, false, component);
  }

  /**
   * For a view already inflated from this layout: forwards through bind(view, null) to
   * ViewDataBinding.bind with R.layout.fragment_signature, then casts the result.
   */
  public static FragmentSignatureBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSignatureBinding bind(View view, Object component) {
    return (FragmentSignatureBinding)bind(component, view, R.layout.fragment_signature);
  }
}
