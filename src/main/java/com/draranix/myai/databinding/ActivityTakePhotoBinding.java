/*
 * Gathers the views of the activity_take_photo layout into final, non-null fields, including a
 * CameraView from the com.otaliastudios.cameraview library. Each inflate overload inflates the
 * layout and passes the tree to bind, which resolves every required child by id. bind wraps the
 * titleBar include in a HeadTitleLayoutBinding and calls the constructor once all views are
 * present. getRoot then returns the ConstraintLayout root.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityTakePhotoBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and bind casts to that type. constraintLayout, photoView and
   * takePhotoView are separate ConstraintLayout children, since bind only searches below the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView changeCamera;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView photoFrame;

  @NonNull
  public final ConstraintLayout photoView;

  @NonNull
  public final TextView reTake;

  @NonNull
  public final LinearLayout submitView;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final ConstraintLayout takePhotoView;

  /**
   * Nested binding for the included title layout, created in bind from the view with id titleBar.
   */
  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  /**
   * Keeps the given references with no checks; only bind guarantees that each one was found.
   */
  public ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull CameraView cameraView,
      @NonNull ImageView changeCamera, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView nextStep, @NonNull ImageView photo, @NonNull ImageView photoFrame,
      @NonNull ConstraintLayout photoView, @NonNull TextView reTake,
      @NonNull LinearLayout submitView, @NonNull ImageView takePhoto,
      @NonNull ConstraintLayout takePhotoView, @NonNull HeadTitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.cameraView = cameraView;
    this.changeCamera = changeCamera;
    this.constraintLayout = constraintLayout;
    this.nextStep = nextStep;
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.photoView = photoView;
    this.reTake = reTake;
    this.submitView = submitView;
    this.takePhoto = takePhoto;
    this.takePhotoView = takePhotoView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no container supplies LayoutParams and nothing is attached.
   */
  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself. When attachToParent is true the root is added
   * through parent.addView, so that case needs a non-null parent.
   */
  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bottomImage to titleBar and stop at the first id not found. Example: if
   * bottomImage is present but cameraView is not, id is R.id.cameraView when the block ends, so
   * the message names cameraView even if later views are missing too.
   */
  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // findChildViewById returns null when no descendant of rootView has the id. A view found
      // under the id but of another class makes the typed assignment throw ClassCastException.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.changeCamera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoFrame;
      ImageView photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.photoView;
      ConstraintLayout photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.reTake;
      TextView reTake = ViewBindings.findChildViewById(rootView, id);
      if (reTake == null) {
        break missingId;
      }

      id = R.id.submitView;
      LinearLayout submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.takePhotoView;
      ConstraintLayout takePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Only the include root's presence is checked here. HeadTitleLayoutBinding.bind handles its
      // children, and whatever that call throws escapes unchanged.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, bottomImage, cameraView,
          changeCamera, constraintLayout, nextStep, photo, photoFrame, photoView, reTake,
          submitView, takePhoto, takePhotoView, binding_titleBar);
    }
    // getResourceName maps the id to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
