/*
 * Binds the about-us screen layout to typed references. inflate builds the view tree from
 * R.layout.activity_about_us and hands its root to bind, which looks up the two ImageViews by ID
 * and stores them with the root in final fields. A caller either inflates through this class or
 * passes an already-inflated root to bind. In both cases a missing child ends in a
 * NullPointerException that names the ID.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView aboutIv;

  @NonNull
  public final ImageView backIv;

  public ActivityAboutUsBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutIv,
      @NonNull ImageView backIv) {
    this.rootView = rootView;
    this.aboutIv = aboutIv;
    this.backIv = backIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it, and attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aboutIv;
      ImageView aboutIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutIv == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((FrameLayout) rootView, aboutIv, backIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
