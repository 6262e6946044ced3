/*
 * Wraps the inflated banner layout, a FrameLayout root holding an ImageView, in a holder with
 * typed fields. Either inflate overload reads the layout and hands the root to bind. Bind looks up
 * the image child, reuses the root as parentGroupView and builds the holder, which callers then
 * read through the fields or getRoot.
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

public final class LayoutBannerImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImgView;

  @NonNull
  public final FrameLayout parentGroupView;

  public LayoutBannerImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImgView,
      @NonNull FrameLayout parentGroupView) {
    this.rootView = rootView;
    this.bannerImgView = bannerImgView;
    this.parentGroupView = parentGroupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. The attach is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_banner_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView bannerImgView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImgView == null) {
        break missingId;
      }

      // There is no lookup here: parentGroupView is the root itself cast to FrameLayout, so it and
      // rootView are the same object.
      FrameLayout parentGroupView = (FrameLayout) rootView;

      return new LayoutBannerImgBinding((FrameLayout) rootView, bannerImgView, parentGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
