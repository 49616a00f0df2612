/*
 * Connects the app's three data-bound layouts to their binding classes. getDataBinder turns a
 * layout resource id into a private code from 1 to 3. It then checks that the root view's tag is
 * the expected "layout/<name>_0" string and constructs the matching Impl class with the given
 * binding component. getLayoutId goes the other way, from a tag string to a layout resource id.
 * convertBrIdToString names bindable ids. Layouts and tags not listed give null or 0 rather than
 * an error.
 */
package com.dorrivan.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dorrivan.app.databinding.ActivityOtpBindingImpl;
import com.dorrivan.app.databinding.ActivityRegistrationBindingImpl;
import com.dorrivan.app.databinding.OtpConfirmationDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYOTP = 1;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 2;

  private static final int LAYOUT_OTPCONFIRMATIONDIALOG = 3;

  /**
   * Maps layout resource ids to the private codes. SparseIntArray.get returns 0 for a missing key,
   * so the codes start at 1 and 0 marks an unlisted layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_confirmation_dialog, LAYOUT_OTPCONFIRMATIONDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns one other mapper, from the data binding base adapters library, as this mapper's only
    // dependency.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not in the table skips the tag check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOTP: {
          // For example, R.layout.activity_otp gives code 1. The view is accepted only if its tag
          // equals "layout/activity_otp_0", and any other tag raises IllegalArgumentException.
          if("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPCONFIRMATIONDIALOG: {
          if("layout/otp_confirmation_dialog_0".equals(tag)) {
            return new OtpConfirmationDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for otp_confirmation_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case here builds a binding from several roots, so a
    // known layout with a tag still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and so does a tag not listed in
    // TagLayoutHolder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutHolder.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // ID_TO_NAME holds only BindingIds.all, named "_all". SparseArray.get returns null for any
    // other id.
    return IdNameHolder.ID_TO_NAME.get(localizedLayoutId);
  }

  /**
   * A nested class is initialized only on first access, so each holder's map is built the first
   * time a method reads it.
   */
  private static class IdNameHolder {
    final static android.util.SparseArray<String> ID_TO_NAME = new android.util.SparseArray<String>(2);

    static {
      ID_TO_NAME.put(BindingIds.all, "_all");
    }
  }

  private static class TagLayoutHolder {
    final static HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(3);

    static {
      TAG_TO_LAYOUT_ID.put("layout/activity_otp_0", R.layout.activity_otp);
      TAG_TO_LAYOUT_ID.put("layout/activity_registration_0", R.layout.activity_registration);
      TAG_TO_LAYOUT_ID.put("layout/otp_confirmation_dialog_0", R.layout.otp_confirmation_dialog);
    }
  }
}
