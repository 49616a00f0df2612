/*
 * Gives typed access to twelve views of the activity_registration layout. Each public final field
 * is set once, by the protected constructor that the concrete subclass calls after it has located
 * the views. The short inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the Deprecated ones. Those pass R.layout.activity_registration to ViewDataBinding and
 * cast the result, which the mapper builds as an ActivityRegistrationBindingImpl.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontEdittextview;
import com.vx.utils.CustomfontTextview;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomfontEdittextview etMobileNumber;

  @NonNull
  public final ImageView imgHeaderLogo;

  @NonNull
  public final ImageView imgCountryFlag;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView lblPhoneNo;

  @NonNull
  public final LinearLayout lytCountryCode;

  @NonNull
  public final LinearLayout lytPhoneNo;

  @NonNull
  public final RelativeLayout profileHeader;

  @NonNull
  public final CustomfontTextview tvAlertTitle;

  @NonNull
  public final CustomfontTextview tvCountryCode;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the Impl passes
   * 0. The twelve view arguments must come in this declaration order, because the Impl supplies
   * them positionally from its slot array.
   */
  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSubmit, CustomfontEdittextview etMobileNumber,
      ImageView imgHeaderLogo, ImageView imgCountryFlag, ImageView imgLogo, TextView lblPhoneNo,
      LinearLayout lytCountryCode, LinearLayout lytPhoneNo, RelativeLayout profileHeader,
      CustomfontTextview tvAlertTitle, CustomfontTextview tvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etMobileNumber = etMobileNumber;
    this.imgHeaderLogo = imgHeaderLogo;
    this.imgCountryFlag = imgCountryFlag;
    this.imgLogo = imgLogo;
    this.lblPhoneNo = lblPhoneNo;
    this.lytCountryCode = lytCountryCode;
    this.lytPhoneNo = lytPhoneNo;
    this.profileHeader = profileHeader;
    this.tvAlertTitle = tvAlertTitle;
    this.tvCountryCode = tvCountryCode;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as a child. With false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityRegistrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_registration, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return (ActivityRegistrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_registration, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works on a view that is already inflated. The mapper requires its tag to be
    // "layout/activity_registration_0" and throws if the tag is missing or different.
    return (ActivityRegistrationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_registration);
  }

  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
