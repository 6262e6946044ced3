/*
 * Gives typed access to the nineteen views of the activity_login layout, among them three EditText
 * fields and two LinearLayout containers. The layout has no nested bindings. The inflate overloads
 * inflate the layout and call bind, which looks the views up in order of id name. bind then builds
 * the immutable binding or throws with the first id it could not find. getRoot returns the root
 * that bind was given.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root that was passed to bind, cast to LinearLayout; any other root type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView agreeCheck;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final ImageView editClearIv;

  @NonNull
  public final TextView forgetPw;

  @NonNull
  public final ImageView hidePasswordIv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loginTv;

  /**
   * One of three EditText fields (mobileEv, passwordEv, smsCodeEv); the binding holds references
   * only and does not read or keep the text.
   */
  @NonNull
  public final EditText mobileEv;

  @NonNull
  public final EditText passwordEv;

  /**
   * passwordLL and smsLL are separate LinearLayout containers, each with its own field, so callers
   * can work with each container as a whole.
   */
  @NonNull
  public final LinearLayout passwordLL;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final LinearLayout selMobileArea;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final EditText smsCodeEv;

  @NonNull
  public final LinearLayout smsLL;

  @NonNull
  public final TextView smsLoginTv;

  @NonNull
  public final ImageView wechatLogin;

  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeCheck,
      @NonNull ImageView backIv, @NonNull TextView checkText, @NonNull ImageView editClearIv,
      @NonNull TextView forgetPw, @NonNull ImageView hidePasswordIv, @NonNull ImageView imageView,
      @NonNull TextView loginTv, @NonNull EditText mobileEv, @NonNull EditText passwordEv,
      @NonNull LinearLayout passwordLL, @NonNull TextView phoneCode, @NonNull TextView registerTv,
      @NonNull LinearLayout selMobileArea, @NonNull TextView sendCode, @NonNull EditText smsCodeEv,
      @NonNull LinearLayout smsLL, @NonNull TextView smsLoginTv, @NonNull ImageView wechatLogin) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.backIv = backIv;
    this.checkText = checkText;
    this.editClearIv = editClearIv;
    this.forgetPw = forgetPw;
    this.hidePasswordIv = hidePasswordIv;
    this.imageView = imageView;
    this.loginTv = loginTv;
    this.mobileEv = mobileEv;
    this.passwordEv = passwordEv;
    this.passwordLL = passwordLL;
    this.phoneCode = phoneCode;
    this.registerTv = registerTv;
    this.selMobileArea = selMobileArea;
    this.sendCode = sendCode;
    this.smsCodeEv = smsCodeEv;
    this.smsLL = smsLL;
    this.smsLoginTv = smsLoginTv;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; the parent only supplies layout params, and
    // attaching with addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Reassigned before each of the nineteen lookups, so after a break it holds the earliest id,
    // in lookup order, that was not found.
    int id;
    missingId: {
      id = R.id.agreeCheck;
      ImageView agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkText;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.editClearIv;
      ImageView editClearIv = ViewBindings.findChildViewById(rootView, id);
      if (editClearIv == null) {
        break missingId;
      }

      id = R.id.forgetPw;
      TextView forgetPw = ViewBindings.findChildViewById(rootView, id);
      if (forgetPw == null) {
        break missingId;
      }

      id = R.id.hidePasswordIv;
      ImageView hidePasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.mobileEv;
      // The type comes from the declared local variable, so a view with id mobileEv that is not an
      // EditText throws ClassCastException here instead of breaking out.
      EditText mobileEv = ViewBindings.findChildViewById(rootView, id);
      if (mobileEv == null) {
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

      id = R.id.registerTv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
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

      id = R.id.smsLoginTv;
      TextView smsLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (smsLoginTv == null) {
        break missingId;
      }

      id = R.id.wechatLogin;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // Nineteen arguments in constructor order; several share a type, such as the five
      // ImageViews, so a misplaced argument would compile but bind the wrong view.
      return new ActivityLoginBinding((LinearLayout) rootView, agreeCheck, backIv, checkText,
          editClearIv, forgetPw, hidePasswordIv, imageView, loginTv, mobileEv, passwordEv,
          passwordLL, phoneCode, registerTv, selMobileArea, sendCode, smsCodeEv, smsLL, smsLoginTv,
          wechatLogin);
    }
    // Reached only after a break; if smsLL is missing while all earlier lookups succeeded, id is
    // R.id.smsLL, and the message ends in id/smsLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
