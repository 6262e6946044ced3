/*
 * Inflates the dialog_log_off layout, or wraps a copy of it that is already inflated, and keeps
 * direct references to its root LinearLayout and six descendant views so callers do not repeat id
 * lookups. Both inflate overloads end in bind, which checks every required id in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * that names the first id it could not find. Every field is final and set once in the constructor,
 * so one binding always points into one view tree.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogLogOffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView sendCodeTips;

  @NonNull
  public final EditText smsCodeEv;

  @NonNull
  public final LinearLayout smsLL;

  @NonNull
  public final TextView sureTv;

  public DialogLogOffBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView sendCode, @NonNull TextView sendCodeTips, @NonNull EditText smsCodeEv,
      @NonNull LinearLayout smsLL, @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.sendCode = sendCode;
    this.sendCodeTips = sendCodeTips;
    this.smsCodeEv = smsCodeEv;
    this.smsLL = smsLL;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout parameters from a container, and because
    // attachToParent is false, the parent.addView branch is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout parameters for the
    // root, and attaching is done separately below, so root stays the layout's own top view rather
    // than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_log_off, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because it is
    // dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOffBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the lookup that
    // failed. For example, if cancelTv is found but sendCode is not, the message names sendCode
    // and the later ids are never checked.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sendCodeTips;
      TextView sendCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeTips == null) {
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

      id = R.id.sureTv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a LinearLayout fails
      // here with a ClassCastException instead of the missing-id error.
      return new DialogLogOffBinding((LinearLayout) rootView, cancelTv, sendCode, sendCodeTips,
          smsCodeEv, smsLL, sureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
