/*
 * Wraps the detection-guide screen layout in an object whose final fields point at its guideline,
 * image, text views, two plain View children and the nested title-bar binding. inflate builds
 * R.layout.activity_detection_guide and passes the root to bind. bind resolves ten child IDs in
 * order and constructs the instance only if none is missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class ActivityDetectionGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.guideline4. Several fields here drop the numeric suffix of their ID, so
   * search by ID rather than by field name when editing the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final NewMediumBoldTextView newMediumBoldTextView;

  @NonNull
  public final TextView startTakePhoto;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final HeadTitleLayoutBinding titleBar;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  public ActivityDetectionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull TextView jumpText,
      @NonNull NewMediumBoldTextView newMediumBoldTextView, @NonNull TextView startTakePhoto,
      @NonNull TextView textView10, @NonNull TextView textView9,
      @NonNull HeadTitleLayoutBinding titleBar, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.jumpText = jumpText;
    this.newMediumBoldTextView = newMediumBoldTextView;
    this.startTakePhoto = startTakePhoto;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionGuideBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the labeled block can report exactly
    // which required view was absent.
    int id;
    missingId: {
      id = R.id.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Looked up as R.id.imageView6 and stored as imageView, so renaming the ID in the layout
      // means changing this line, not the field.
      id = R.id.imageView6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jumpText;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      // Same pattern: the ID ends in 4 while the field name does not.
      id = R.id.newMediumBoldTextView4;
      NewMediumBoldTextView newMediumBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (newMediumBoldTextView == null) {
        break missingId;
      }

      id = R.id.startTakePhoto;
      TextView startTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (startTakePhoto == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is an included layout, so the raw View is located first and only then
      // wrapped by HeadTitleLayoutBinding.bind. The wrapper, not the View, becomes the titleBar
      // field.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_titleBar = HeadTitleLayoutBinding.bind(titleBar);

      id = R.id.view2;
      // view2 and view3 are typed as plain View, so any widget class under these IDs passes this
      // check.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A layout whose root is another type
      // fails here with ClassCastException even though every child was found.
      return new ActivityDetectionGuideBinding((LinearLayout) rootView, guideline, imageView,
          jumpText, newMediumBoldTextView, startTakePhoto, textView10, textView9, binding_titleBar,
          view2, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
