/*
 * Gathers the children of the activity_register layout into one object of final fields: four
 * EditTexts, six ImageViews, six TextViews, six LinearLayout containers and an included head
 * title. inflate creates the layout, either detached or added to a parent, and passes its root to
 * bind. bind looks up all twenty-three required children by ID in a fixed order and calls the
 * constructor only when every lookup has succeeded. If the layout lacks any of them, bind throws
 * an exception naming the first absent ID, and no instance is built.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is a LinearLayout only because bind casts the view it is
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkContent;

  @NonNull
  public final ImageView checkLength;

  @NonNull
  public final ImageView checkSure;

  @NonNull
  public final LinearLayout checkingLL;

  @NonNull
  public final ImageView editClearIv;

  /**
   * Binding of the included head title layout, not a View; reach that layout's children through
   * this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final ImageView hidePasswordIv;

  @NonNull
  public final EditText mobileEv;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView pageTips;

  @NonNull
  public final EditText passwordEv;

  @NonNull
  public final LinearLayout passwordLL;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final TextView registerSure;

  @NonNull
  public final LinearLayout selMobileArea;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final LinearLayout settingPwdLL;

  @NonNull
  public final TextView settingTips;

  @NonNull
  public final EditText smsCodeEv;

  @NonNull
  public final LinearLayout smsLL;

  @NonNull
  public final ImageView sureHidePasswordIv;

  @NonNull
  public final EditText surePasswordEv;

  @NonNull
  public final LinearLayout surePasswordLL;

  public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkContent,
      @NonNull ImageView checkLength, @NonNull ImageView checkSure,
      @NonNull LinearLayout checkingLL, @NonNull ImageView editClearIv,
      @NonNull HeadTitleLayoutBinding headTitle, @NonNull ImageView hidePasswordIv,
      @NonNull EditText mobileEv, @NonNull TextView nextStep, @NonNull TextView pageTips,
      @NonNull EditText passwordEv, @NonNull LinearLayout passwordLL, @NonNull TextView phoneCode,
      @NonNull TextView registerSure, @NonNull LinearLayout selMobileArea,
      @NonNull TextView sendCode, @NonNull LinearLayout settingPwdLL,
      @NonNull TextView settingTips, @NonNull EditText smsCodeEv, @NonNull LinearLayout smsLL,
      @NonNull ImageView sureHidePasswordIv, @NonNull EditText surePasswordEv,
      @NonNull LinearLayout surePasswordLL) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.checkLength = checkLength;
    this.checkSure = checkSure;
    this.checkingLL = checkingLL;
    this.editClearIv = editClearIv;
    this.headTitle = headTitle;
    this.hidePasswordIv = hidePasswordIv;
    this.mobileEv = mobileEv;
    this.nextStep = nextStep;
    this.pageTips = pageTips;
    this.passwordEv = passwordEv;
    this.passwordLL = passwordLL;
    this.phoneCode = phoneCode;
    this.registerSure = registerSure;
    this.selMobileArea = selMobileArea;
    this.sendCode = sendCode;
    this.settingPwdLL = settingPwdLL;
    this.settingTips = settingTips;
    this.smsCodeEv = smsCodeEv;
    this.smsLL = smsLL;
    this.sureHidePasswordIv = sureHidePasswordIv;
    this.surePasswordEv = surePasswordEv;
    this.surePasswordLL = surePasswordLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached hierarchy; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so when parent is given it only supplies layout
    // parameters, and the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the value passed to bind; parent must be non-null when
      // attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labelled block leaves it holding the
    // ID that failed, and the code after the block reports that ID.
    missingId: {
      id = R.id.checkContent;
      // findChildViewById returns null when no descendant of rootView carries the ID. Its generic
      // result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException instead.
      ImageView checkContent = ViewBindings.findChildViewById(rootView, id);
      if (checkContent == null) {
        break missingId;
      }

      id = R.id.checkLength;
      ImageView checkLength = ViewBindings.findChildViewById(rootView, id);
      if (checkLength == null) {
        break missingId;
      }

      id = R.id.checkSure;
      ImageView checkSure = ViewBindings.findChildViewById(rootView, id);
      if (checkSure == null) {
        break missingId;
      }

      id = R.id.checkingLL;
      LinearLayout checkingLL = ViewBindings.findChildViewById(rootView, id);
      if (checkingLL == null) {
        break missingId;
      }

      id = R.id.editClearIv;
      ImageView editClearIv = ViewBindings.findChildViewById(rootView, id);
      if (editClearIv == null) {
        break missingId;
      }

      id = R.id.headTitle;
      // The included head title is fetched as a plain View because only its binding, built next,
      // is stored.
      View headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }
      // Wrapping happens in order with the other lookups, so a failure inside the included
      // layout's binding occurs before any later ID such as hidePasswordIv is checked.
      HeadTitleLayoutBinding binding_headTitle = HeadTitleLayoutBinding.bind(headTitle);

      id = R.id.hidePasswordIv;
      ImageView hidePasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv == null) {
        break missingId;
      }

      id = R.id.mobileEv;
      EditText mobileEv = ViewBindings.findChildViewById(rootView, id);
      if (mobileEv == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pageTips;
      TextView pageTips = ViewBindings.findChildViewById(rootView, id);
      if (pageTips == null) {
        break missingId;
      }

      id = R.id.passwordEv;
      EditText passwordEv = ViewBindings.findChildViewById(rootView, id);
      if (passwordEv == null) {
        break missingId;
      }

      id = R.id.passwordLL;
      LinearLayout passwordLL = ViewBindings.findChildViewById(rootView, id);
      if (passwordLL == null) {
        break missingId;
      }

      id = R.id.phoneCode;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.registerSure;
      TextView registerSure = ViewBindings.findChildViewById(rootView, id);
      if (registerSure == null) {
        break missingId;
      }

      id = R.id.selMobileArea;
      LinearLayout selMobileArea = ViewBindings.findChildViewById(rootView, id);
      if (selMobileArea == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.settingPwdLL;
      LinearLayout settingPwdLL = ViewBindings.findChildViewById(rootView, id);
      if (settingPwdLL == null) {
        break missingId;
      }

      id = R.id.settingTips;
      TextView settingTips = ViewBindings.findChildViewById(rootView, id);
      if (settingTips == null) {
        break missingId;
      }

      id = R.id.smsCodeEv;
      EditText smsCodeEv = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEv == null) {
        break missingId;
      }

      id = R.id.smsLL;
      LinearLayout smsLL = ViewBindings.findChildViewById(rootView, id);
      if (smsLL == null) {
        break missingId;
      }

      id = R.id.sureHidePasswordIv;
      ImageView sureHidePasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (sureHidePasswordIv == null) {
        break missingId;
      }

      id = R.id.surePasswordEv;
      EditText surePasswordEv = ViewBindings.findChildViewById(rootView, id);
      if (surePasswordEv == null) {
        break missingId;
      }

      // Last required lookup; passing it is the only way to reach the constructor below.
      id = R.id.surePasswordLL;
      LinearLayout surePasswordLL = ViewBindings.findChildViewById(rootView, id);
      if (surePasswordLL == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityRegisterBinding((LinearLayout) rootView, checkContent, checkLength,
          checkSure, checkingLL, editClearIv, binding_headTitle, hidePasswordIv, mobileEv, nextStep,
          pageTips, passwordEv, passwordLL, phoneCode, registerSure, selMobileArea, sendCode,
          settingPwdLL, settingTips, smsCodeEv, smsLL, sureHidePasswordIv, surePasswordEv,
          surePasswordLL);
    }
    // Example: if checkContent and checkLength are found but checkSure is not, id still holds
    // R.id.checkSure at the break, so the message ends with that resource's full
    // package:type/entry name, and mobileEv and later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resolved
    // resource name, not the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
