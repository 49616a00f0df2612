/*
 * Gives typed access to nine views of the otp_confirmation_dialog layout: three plain Views, two
 * ConstraintLayouts, one LinearLayout and three CustomfontTextviews. btnNo and btnYes are typed
 * ConstraintLayout, not Button. Each public final field is set once by the protected constructor.
 * The short inflate and bind overloads add DataBindingUtil's default component and forward to the
 * Deprecated ones, which pass R.layout.otp_confirmation_dialog to ViewDataBinding and cast the
 * result.
 */
package com.dorrivan.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontTextview;

public abstract class OtpConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final View boarderBottom;

  @NonNull
  public final View boarderDivider;

  @NonNull
  public final View boarderTop;

  @NonNull
  public final ConstraintLayout btnNo;

  @NonNull
  public final ConstraintLayout btnYes;

  @NonNull
  public final CustomfontTextview lblHead;

  @NonNull
  public final LinearLayout lytBody;

  @NonNull
  public final CustomfontTextview tvMessage;

  @NonNull
  public final CustomfontTextview tvPhoneNumber;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and
   * OtpConfirmationDialogBindingImpl passes 0. The nine views must arrive in this declaration
   * order.
   */
  protected OtpConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View boarderBottom, View boarderDivider, View boarderTop, ConstraintLayout btnNo,
      ConstraintLayout btnYes, CustomfontTextview lblHead, LinearLayout lytBody,
      CustomfontTextview tvMessage, CustomfontTextview tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boarderBottom = boarderBottom;
    this.boarderDivider = boarderDivider;
    this.boarderTop = boarderTop;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.lblHead = lblHead;
    this.lytBody = lytBody;
    this.tvMessage = tvMessage;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @NonNull
  public static OtpConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtpConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtpConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the mapper builds an OtpConfirmationDialogBindingImpl for this layout
    // id.
    return (OtpConfirmationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.otp_confirmation_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OtpConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view, for
    // example as a dialog's content.
    return (OtpConfirmationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.otp_confirmation_dialog, null, false, bindingComponent);
  }

  @Deprecated
  public static OtpConfirmationDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view. The mapper throws unless its tag is
    // "layout/otp_confirmation_dialog_0".
    return (OtpConfirmationDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.otp_confirmation_dialog);
  }

  public static OtpConfirmationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
