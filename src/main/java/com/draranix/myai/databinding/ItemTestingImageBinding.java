/*
 * Binds the item_testing_image layout: a LinearLayout root holding two TestingImageView children,
 * polarizedImage and whiteImage. inflate creates the tree and passes it to bind. bind looks up
 * polarizedImage first and whiteImage second, and reports the first one missing by resource name
 * in a NullPointerException.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.ui.view.TestingImageView;

public final class ItemTestingImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TestingImageView polarizedImage;

  @NonNull
  public final TestingImageView whiteImage;

  public ItemTestingImageBinding(@NonNull LinearLayout rootView,
      @NonNull TestingImageView polarizedImage, @NonNull TestingImageView whiteImage) {
    this.rootView = rootView;
    this.polarizedImage = polarizedImage;
    this.whiteImage = whiteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent params, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, then added explicitly when requested, so the result
    // is still the inflated item.
    View root = inflater.inflate(R.layout.item_testing_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestingImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // polarizedImage is checked first, so if both images are absent the error names
      // polarizedImage.
      id = R.id.polarizedImage;
      TestingImageView polarizedImage = ViewBindings.findChildViewById(rootView, id);
      if (polarizedImage == null) {
        break missingId;
      }

      id = R.id.whiteImage;
      TestingImageView whiteImage = ViewBindings.findChildViewById(rootView, id);
      if (whiteImage == null) {
        break missingId;
      }

      // Both children must exist before the root is cast. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTestingImageBinding((LinearLayout) rootView, polarizedImage, whiteImage);
    }
    // The id is whichever image lookup failed last before the break. For example, a missing
    // whiteImage yields R.id.whiteImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
