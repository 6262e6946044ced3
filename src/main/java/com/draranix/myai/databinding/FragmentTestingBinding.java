/*
 * Binds the fragment_testing layout, whose FrameLayout root holds a TextView and an ImageView.
 * inflate reads the layout and hands its root to bind, which finds both children by id before
 * calling the constructor.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class FragmentTestingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView goTesting;

  @NonNull
  public final ImageView imageHome;

  public FragmentTestingBinding(@NonNull FrameLayout rootView, @NonNull TextView goTesting,
      @NonNull ImageView imageHome) {
    this.rootView = rootView;
    this.goTesting = goTesting;
    this.imageHome = imageHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding to parent by hand, keeps the inflated root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.fragment_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestingBinding bind(@NonNull View rootView) {
    int id;
    // goTesting is checked before imageHome, so when both are missing the exception names
    // goTesting. getResourceName gives the full resource name of the id left in id.
    missingId: {
      id = R.id.goTesting;
      TextView goTesting = ViewBindings.findChildViewById(rootView, id);
      if (goTesting == null) {
        break missingId;
      }

      id = R.id.imageHome;
      ImageView imageHome = ViewBindings.findChildViewById(rootView, id);
      if (imageHome == null) {
        break missingId;
      }

      return new FragmentTestingBinding((FrameLayout) rootView, goTesting, imageHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
