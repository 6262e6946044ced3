/*
 * Holds typed references into a player layout with a RelativeLayout root: a loading ProgressBar, a
 * RoundedImageView poster, a start ImageView, a start LinearLayout and a FrameLayout surface
 * container. Inflate reads the layout and calls bind, which finds all five children in a fixed
 * order. It either returns the holder or throws naming the first one absent. The holder adds no
 * behavior beyond carrying the views.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutJzstdNoControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RoundedImageView poster;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  public LayoutJzstdNoControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull RoundedImageView poster, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.loading = loading;
    this.poster = poster;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJzstdNoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJzstdNoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params, and the inflater does not
    // attach it. AddView below attaches on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_jzstd_no_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJzstdNoControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      // The lookup result is cast to RoundedImageView, so a plain ImageView under this id throws
      // ClassCastException instead of the missing-view error.
      RoundedImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      return new LayoutJzstdNoControlBinding((RelativeLayout) rootView, loading, poster, start,
          startLayout, surfaceContainer);
    }
    // Example: if loading, poster and start resolve but start_layout does not, id holds
    // start_layout here and surface_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
