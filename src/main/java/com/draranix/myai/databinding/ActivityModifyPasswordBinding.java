/*
 * Connects the activity_modify_password layout to typed fields: a LinearLayout root, three
 * EditTexts, six ImageViews, two TextViews, four nested LinearLayouts and a title bar. inflate
 * builds the tree from R.layout.activity_modify_password and passes its root to bind. bind checks
 * sixteen ids one after another and wraps the title bar view in a HeadTitleLayoutBinding. It then
 * hands all seventeen values to the constructor in the same positional order the fields are
 * declared in. If an id cannot be found, no binding is made and the thrown exception names that
 * first missing id.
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

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkContent;

  @NonNull
  public final ImageView checkLength;

  @NonNull
  public final ImageView checkSure;

  @NonNull
  public final ImageView hidePasswordIv1;

  @NonNull
  public final ImageView hidePasswordIv2;

  @NonNull
  public final ImageView hidePasswordIv3;

  @NonNull
  public final LinearLayout newPasswordLL;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final LinearLayout oneStep;

  @NonNull
  public final EditText passwordEv1;

  @NonNull
  public final EditText passwordEv2;

  @NonNull
  public final EditText passwordEv3;

  @NonNull
  public final LinearLayout passwordLL;

  @NonNull
  public final TextView registerSure;

  /**
   * Holds the nested binding built from the view found under R.id.titleBar, not that view itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final LinearLayout twoStep;

  public ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkContent, @NonNull ImageView checkLength,
      @NonNull ImageView checkSure, @NonNull ImageView hidePasswordIv1,
      @NonNull ImageView hidePasswordIv2, @NonNull ImageView hidePasswordIv3,
      @NonNull LinearLayout newPasswordLL, @NonNull TextView nextStep,
      @NonNull LinearLayout oneStep, @NonNull EditText passwordEv1,
      @NonNull EditText passwordEv2, @NonNull EditText passwordEv3,
      @NonNull LinearLayout passwordLL, @NonNull TextView registerSure,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull LinearLayout twoStep) {
    this.rootView = rootView;
    this.checkContent = checkContent;
    this.checkLength = checkLength;
    this.checkSure = checkSure;
    this.hidePasswordIv1 = hidePasswordIv1;
    this.hidePasswordIv2 = hidePasswordIv2;
    this.hidePasswordIv3 = hidePasswordIv3;
    this.newPasswordLL = newPasswordLL;
    this.nextStep = nextStep;
    this.oneStep = oneStep;
    this.passwordEv1 = passwordEv1;
    this.passwordEv2 = passwordEv2;
    this.passwordEv3 = passwordEv3;
    this.passwordLL = passwordLL;
    this.registerSure = registerSure;
    this.titleBar = titleBar;
    this.twoStep = twoStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload is for a tree that becomes the activity's content directly, with no
    // container to take LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own LinearLayout. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of the id names, from checkContent to twoStep, and
    // stop at the first gap. If both passwordEv2 and twoStep are missing, only passwordEv2 is
    // reported. Every id must resolve to a view; none is treated as optional.
    missingId: {
      id = R.id.checkContent;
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

      id = R.id.hidePasswordIv1;
      ImageView hidePasswordIv1 = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv1 == null) {
        break missingId;
      }

      id = R.id.hidePasswordIv2;
      ImageView hidePasswordIv2 = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv2 == null) {
        break missingId;
      }

      id = R.id.hidePasswordIv3;
      ImageView hidePasswordIv3 = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIv3 == null) {
        break missingId;
      }

      id = R.id.newPasswordLL;
      LinearLayout newPasswordLL = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLL == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.oneStep;
      LinearLayout oneStep = ViewBindings.findChildViewById(rootView, id);
      if (oneStep == null) {
        break missingId;
      }

      id = R.id.passwordEv1;
      EditText passwordEv1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordEv1 == null) {
        break missingId;
      }

      id = R.id.passwordEv2;
      EditText passwordEv2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordEv2 == null) {
        break missingId;
      }

      id = R.id.passwordEv3;
      EditText passwordEv3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordEv3 == null) {
        break missingId;
      }

      id = R.id.passwordLL;
      LinearLayout passwordLL = ViewBindings.findChildViewById(rootView, id);
      if (passwordLL == null) {
        break missingId;
      }

      id = R.id.registerSure;
      TextView registerSure = ViewBindings.findChildViewById(rootView, id);
      if (registerSure == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs right after the title bar view is found, before twoStep is searched
      // for.
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.twoStep;
      LinearLayout twoStep = ViewBindings.findChildViewById(rootView, id);
      if (twoStep == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast needs the layout root
      // to be a LinearLayout, or a ClassCastException replaces the missing-view error.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, checkContent, checkLength,
          checkSure, hidePasswordIv1, hidePasswordIv2, hidePasswordIv3, newPasswordLL, nextStep,
          oneStep, passwordEv1, passwordEv2, passwordEv3, passwordLL, registerSure,
          binding_titleBar, twoStep);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
