/*
 * Binds the activity_use_info layout: a LinearLayout root that holds an included title header and
 * an ImageView. inflate builds the tree and passes it to bind, which finds both children by id,
 * wraps the header in HeadTitleLayoutBinding, and returns a binding whose final fields keep those
 * references.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityUseInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding of the included header found under id titleBar, not the header view itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final ImageView useInfo;

  public ActivityUseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull ImageView useInfo) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.useInfo = useInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, so the layout root, not
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_use_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.useInfo;
      ImageView useInfo = ViewBindings.findChildViewById(rootView, id);
      if (useInfo == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityUseInfoBinding((LinearLayout) rootView, binding_titleBar, useInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
