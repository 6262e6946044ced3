/*
 * Holds typed references to the views of testing_image_frame_layout: a RoundedImageView named
 * photo, four ImageViews and a TextView named light. inflate adds the layout's views directly to a
 * required parent and then binds that parent, so the parent serves as the root and the six views
 * are searched for beneath it. bind checks them in a fixed order and throws naming the first
 * absent id, so a binding exists only when all six are present.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TestingImageFrameLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, uncast, so its declared type is
   * plain View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView checkFail;

  @NonNull
  public final ImageView checkRight;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView light;

  @NonNull
  public final RoundedImageView photo;

  public TestingImageFrameLayoutBinding(@NonNull View rootView, @NonNull ImageView checkFail,
      @NonNull ImageView checkRight, @NonNull ImageView clearImage, @NonNull ImageView emptyImage,
      @NonNull TextView light, @NonNull RoundedImageView photo) {
    this.rootView = rootView;
    this.checkFail = checkFail;
    this.checkRight = checkRight;
    this.clearImage = clearImage;
    this.emptyImage = emptyImage;
    this.light = light;
    this.photo = photo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TestingImageFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before any inflation. This is the only inflate overload,
    // so this binding can only be built inside an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.testing_image_frame_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TestingImageFrameLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.checkFail;
      ImageView checkFail = ViewBindings.findChildViewById(rootView, id);
      if (checkFail == null) {
        break missingId;
      }

      id = R.id.checkRight;
      ImageView checkRight = ViewBindings.findChildViewById(rootView, id);
      if (checkRight == null) {
        break missingId;
      }

      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.light;
      TextView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.photo;
      // photo must be a RoundedImageView from the roundedimageview library; a view with this id of
      // another class fails the assignment with ClassCastException instead of being reported
      // missing.
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new TestingImageFrameLayoutBinding(rootView, checkFail, checkRight, clearImage,
          emptyImage, light, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
