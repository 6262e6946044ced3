/*
 * Binds the dialog_update_version layout, rooted at a ConstraintLayout, to fourteen typed final
 * fields covering text views, image views, a ScrollView, two nested ConstraintLayouts and a
 * ProgressBar. inflate builds the tree and passes its root to bind. bind finds each child by ID,
 * stops at the first absent one to throw, and otherwise builds the binding. Several field names
 * differ from their layout IDs, so searching the layout for a field name does not always find it.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names and layout IDs differ for six views: updateVersionContentText, updateVersionNo and
   * updateVersionYes come from bt_update_version_content_text, bt_update_version_no and
   * bt_update_version_yes. scrollView comes from sv_view1, titleTv from tv_title, and
   * updateProgress from updatePro.
   */
  @NonNull
  public final TextView updateVersionContentText;

  @NonNull
  public final TextView updateVersionNo;

  @NonNull
  public final TextView updateVersionYes;

  @NonNull
  public final TextView jumpVersion;

  @NonNull
  public final NewMediumBoldTextView newMediumBoldTextView10;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView topIv1;

  @NonNull
  public final ImageView topIv2;

  @NonNull
  public final NewMediumBoldTextView titleTv;

  /**
   * updateCl1 and updateCl2 are separate ConstraintLayouts inside the root, each found by its own
   * ID.
   */
  @NonNull
  public final ConstraintLayout updateCl1;

  @NonNull
  public final ConstraintLayout updateCl2;

  @NonNull
  public final ProgressBar updateProgress;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView updateVersionContentText, @NonNull TextView updateVersionNo,
      @NonNull TextView updateVersionYes, @NonNull TextView jumpVersion,
      @NonNull NewMediumBoldTextView newMediumBoldTextView10, @NonNull TextView newVersion,
      @NonNull ScrollView scrollView, @NonNull TextView textView3, @NonNull ImageView topIv1,
      @NonNull ImageView topIv2, @NonNull NewMediumBoldTextView titleTv,
      @NonNull ConstraintLayout updateCl1, @NonNull ConstraintLayout updateCl2,
      @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.updateVersionContentText = updateVersionContentText;
    this.updateVersionNo = updateVersionNo;
    this.updateVersionYes = updateVersionYes;
    this.jumpVersion = jumpVersion;
    this.newMediumBoldTextView10 = newMediumBoldTextView10;
    this.newVersion = newVersion;
    this.scrollView = scrollView;
    this.textView3 = textView3;
    this.topIv1 = topIv1;
    this.topIv2 = topIv2;
    this.titleTv = titleTv;
    this.updateCl1 = updateCl1;
    this.updateCl2 = updateCl2;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast to ConstraintLayout; its children are reached
    // through the fields.
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the root is attached by addView below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Fourteen lookups run in field order; if topIv1 is the first absent view, id ends as
    // R.id.topIv1 and topIv2 through updatePro are skipped.
    missingId: {
      id = R.id.bt_update_version_content_text;
      TextView updateVersionContentText = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionContentText == null) {
        break missingId;
      }

      id = R.id.bt_update_version_no;
      TextView updateVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionNo == null) {
        break missingId;
      }

      id = R.id.bt_update_version_yes;
      TextView updateVersionYes = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionYes == null) {
        break missingId;
      }

      id = R.id.jumpVersion;
      TextView jumpVersion = ViewBindings.findChildViewById(rootView, id);
      if (jumpVersion == null) {
        break missingId;
      }

      id = R.id.newMediumBoldTextView10;
      NewMediumBoldTextView newMediumBoldTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (newMediumBoldTextView10 == null) {
        break missingId;
      }

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      // The lookup is typed ScrollView on assignment, so a view with ID sv_view1 of another type
      // throws ClassCastException here.
      id = R.id.sv_view1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.topIv1;
      ImageView topIv1 = ViewBindings.findChildViewById(rootView, id);
      if (topIv1 == null) {
        break missingId;
      }

      id = R.id.topIv2;
      ImageView topIv2 = ViewBindings.findChildViewById(rootView, id);
      if (topIv2 == null) {
        break missingId;
      }

      // tv_title is taken as NewMediumBoldTextView, so it must be that class or a subclass in the
      // layout, unlike the plain TextView fields.
      id = R.id.tv_title;
      NewMediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.updateCl1;
      ConstraintLayout updateCl1 = ViewBindings.findChildViewById(rootView, id);
      if (updateCl1 == null) {
        break missingId;
      }

      id = R.id.updateCl2;
      ConstraintLayout updateCl2 = ViewBindings.findChildViewById(rootView, id);
      if (updateCl2 == null) {
        break missingId;
      }

      id = R.id.updatePro;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many are TextView, so swapping
      // two would still compile but bind the wrong views.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, updateVersionContentText,
          updateVersionNo, updateVersionYes, jumpVersion, newMediumBoldTextView10, newVersion,
          scrollView, textView3, topIv1, topIv2, titleTv, updateCl1, updateCl2, updateProgress);
    }
    // The message uses the layout ID, not the field name: a missing progress bar is reported as
    // id/updatePro, not updateProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
