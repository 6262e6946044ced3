/*
 * Gives typed access to the activity_log_off layout: an ImageView, a TextView and a nested
 * HeadTitleLayoutBinding for titleBar. The inflate overloads inflate the layout and call bind,
 * which resolves the three children in order and throws with the id of the first missing one.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView agreeCheck;

  @NonNull
  public final TextView logOffBtn;

  /**
   * A nested binding over the titleBar child rather than a view.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  public ActivityLogOffBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeCheck,
      @NonNull TextView logOffBtn, @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.logOffBtn = logOffBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // Set before each of the three lookups so that a break leaves the id of the first missing
    // view.
    int id;
    missingId: {
      id = R.id.agreeCheck;
      ImageView agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.logOffBtn;
      TextView logOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOffBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      return new ActivityLogOffBinding((LinearLayout) rootView, agreeCheck, logOffBtn,
          binding_titleBar);
    }
    // If agreeCheck and logOffBtn are both missing, the break happens at agreeCheck, so only
    // id/agreeCheck appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
