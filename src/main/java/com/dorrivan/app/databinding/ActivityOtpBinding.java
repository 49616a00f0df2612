/*
 * Gives typed access to the views of the activity_otp layout. Each public final field holds one
 * view and is set once, by the protected constructor that a concrete subclass calls after it has
 * located the views. The short static inflate and bind methods fill in DataBindingUtil's default
 * component and delegate to the Deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.activity_otp and cast the result to this type.
 */
package com.dorrivan.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontEdittextview;
import com.vx.utils.CustomfontTextview;

public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomfontEdittextview etOtp;

  @NonNull
  public final Button imgOtp;

  @NonNull
  public final TextView lblOtpSuggestion;

  @NonNull
  public final RelativeLayout lytOtpText;

  @NonNull
  public final RelativeLayout lytTop;

  @NonNull
  public final CustomfontTextview tvMessage;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and
   * ActivityOtpBindingImpl passes 0. The view arguments must arrive in this declaration order.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CustomfontEdittextview etOtp, Button imgOtp, TextView lblOtpSuggestion,
      RelativeLayout lytOtpText, RelativeLayout lytTop, CustomfontTextview tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etOtp = etOtp;
    this.imgOtp = imgOtp;
    this.lblOtpSuggestion = lblOtpSuggestion;
    this.lytOtpText = lytOtpText;
    this.lytTop = lytTop;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the mapper builds an ActivityOtpBindingImpl for this layout id.
    return (ActivityOtpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (ActivityOtpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The mapper throws if the view has no tag, or a tag
    // other than "layout/activity_otp_0".
    return (ActivityOtpBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_otp);
  }

  public static ActivityOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
