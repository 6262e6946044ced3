/*
 * Gives the settings screen typed access to the views of R.layout.activity_setting, so callers
 * avoid repeated ID lookups. inflate builds the view tree and passes its root to bind. bind finds
 * thirteen required children by ID, wraps the included title bar in its own
 * HeadTitleLayoutBinding, and stores them all in final fields. If any child is absent, bind throws
 * instead of returning a partial binding. getRoot returns the root LinearLayout that the caller
 * attaches or displays.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountSafe;

  @NonNull
  public final LinearLayout changeLanguage;

  @NonNull
  public final TextView languageType;

  @NonNull
  public final LinearLayout logOff;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final LinearLayout modifyPw;

  @NonNull
  public final LinearLayout nowVersion;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout settingLL;

  /**
   * Holds a nested binding, not a plain View; bind builds it from the view found under
   * R.id.titleBar.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView versionTv;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountSafe,
      @NonNull LinearLayout changeLanguage, @NonNull TextView languageType,
      @NonNull LinearLayout logOff, @NonNull TextView loginOut, @NonNull LinearLayout modifyPw,
      @NonNull LinearLayout nowVersion, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout settingLL, @NonNull HeadTitleLayoutBinding titleBar,
      @NonNull LinearLayout userAgreement, @NonNull LinearLayout userInfo,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.accountSafe = accountSafe;
    this.changeLanguage = changeLanguage;
    this.languageType = languageType;
    this.logOff = logOff;
    this.loginOut = loginOut;
    this.modifyPw = modifyPw;
    this.nowVersion = nowVersion;
    this.privacyPolicy = privacyPolicy;
    this.settingLL = settingLL;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
    this.userInfo = userInfo;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind receives that root. Passing parent still lets the inflater apply its
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a null result breaks out with id naming
    // the first missing view in this order. The code after the block reports it, and the return
    // inside is reached only when every view was found.
    missingId: {
      id = R.id.accountSafe;
      LinearLayout accountSafe = ViewBindings.findChildViewById(rootView, id);
      if (accountSafe == null) {
        break missingId;
      }

      id = R.id.changeLanguage;
      LinearLayout changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.languageType;
      TextView languageType = ViewBindings.findChildViewById(rootView, id);
      if (languageType == null) {
        break missingId;
      }

      id = R.id.logOff;
      LinearLayout logOff = ViewBindings.findChildViewById(rootView, id);
      if (logOff == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.modifyPw;
      LinearLayout modifyPw = ViewBindings.findChildViewById(rootView, id);
      if (modifyPw == null) {
        break missingId;
      }

      id = R.id.nowVersion;
      LinearLayout nowVersion = ViewBindings.findChildViewById(rootView, id);
      if (nowVersion == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.settingLL;
      LinearLayout settingLL = ViewBindings.findChildViewById(rootView, id);
      if (settingLL == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found title-bar view in its own binding object, which becomes the titleBar
      // field.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.userAgreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, accountSafe, changeLanguage,
          languageType, logOff, loginOut, modifyPw, nowVersion, privacyPolicy, settingLL,
          binding_titleBar, userAgreement, userInfo, versionTv);
    }
    // Converts the numeric ID into its resource name for the message, e.g. a missing versionTv
    // yields something like "com.draranix.myai:id/versionTv", and signals the absence as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
