/*
 * Binds the dialog_check_big_image layout, a ConstraintLayout that holds three images, a guideline
 * and a plain overlay view. bind finds each one by id in a fixed order and builds the binding;
 * inflate creates the tree and sends it through bind.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;

public final class DialogCheckBigImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backTesting;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final ImageView deleteImage;

  /**
   * Looked up under R.id.guideline3, so a missing-view message names guideline3, not guideline.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Looked up under R.id.view and typed as plain View, so a view of any class with that id is
   * accepted.
   */
  @NonNull
  public final View overlayView;

  public DialogCheckBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backTesting, @NonNull ImageView bigImage, @NonNull ImageView deleteImage,
      @NonNull Guideline guideline, @NonNull View overlayView) {
    this.rootView = rootView;
    this.backTesting = backTesting;
    this.bigImage = bigImage;
    this.deleteImage = deleteImage;
    this.guideline = guideline;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives the root layout params from parent without adding
    // it; the add is done separately below.
    View root = inflater.inflate(R.layout.dialog_check_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBigImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backTesting;
      ImageView backTesting = ViewBindings.findChildViewById(rootView, id);
      if (backTesting == null) {
        break missingId;
      }

      id = R.id.bigImage;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // The field name and the id differ here and in the next lookup, so renaming either id in the
      // layout means changing the matching lookup as well.
      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new DialogCheckBigImageBinding((ConstraintLayout) rootView, backTesting, bigImage,
          deleteImage, guideline, overlayView);
    }
    // Lookups run in order, so when several views are missing only the first is named; for
    // example, without bigImage and view, the message names bigImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
