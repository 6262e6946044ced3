/*
 * Binds the activity_web layout, a LinearLayout root with a title bar that holds back and share
 * controls and a title text. bind looks up four children by id, uses the root itself as
 * contentLayout, and then builds the binding. inflate creates the tree and routes it through bind.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Refers to the same object as rootView, because the layout root carries this id; a change made
   * through either field affects the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout shareLL;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout shareLL,
      @NonNull ConstraintLayout titleBar, @NonNull NewMediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.contentLayout = contentLayout;
    this.shareLL = shareLL;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // No lookup is made here because contentLayout is the root view; id keeps backIv's value,
      // which does no harm because this step cannot fail.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.shareLL;
      LinearLayout shareLL = ViewBindings.findChildViewById(rootView, id);
      if (shareLL == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, backIv, contentLayout, shareLL,
          titleBar, titleTv);
    }
    // For example, if titleTv is absent, id was last set to R.id.titleTv and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
