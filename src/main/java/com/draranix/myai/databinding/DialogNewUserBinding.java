/*
 * Holds typed references to the views of the dialog_new_user layout, whose root is a FrameLayout,
 * with ten descendant views: text views, image views, LinearLayouts and two
 * CustomizedLinearLayouts. inflate inflates without attaching, adds the root to the parent only on
 * request, and delegates to bind. bind resolves each id in a fixed order, builds the binding only
 * when every lookup succeeds, and otherwise throws a NullPointerException that names the first
 * missing id. Several fields carry names that differ from their resource ids, so the ids used in
 * bind, not the field names, must match the layout.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.ui.view.CustomizedLinearLayout;

public final class DialogNewUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bindCodeTv;

  @NonNull
  public final TextView bindCode2Tv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final LinearLayout closeDialogLayout;

  @NonNull
  public final CustomizedLinearLayout letterLayout;

  @NonNull
  public final CustomizedLinearLayout letterLayout2;

  @NonNull
  public final ImageView letterTopIv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topRotationLayout;

  @NonNull
  public final ImageView topRotationIv;

  public DialogNewUserBinding(@NonNull FrameLayout rootView, @NonNull TextView bindCodeTv,
      @NonNull TextView bindCode2Tv, @NonNull ImageView bottomIv,
      @NonNull LinearLayout closeDialogLayout, @NonNull CustomizedLinearLayout letterLayout,
      @NonNull CustomizedLinearLayout letterLayout2, @NonNull ImageView letterTopIv,
      @NonNull ImageView topIv, @NonNull LinearLayout topRotationLayout,
      @NonNull ImageView topRotationIv) {
    this.rootView = rootView;
    this.bindCodeTv = bindCodeTv;
    this.bindCode2Tv = bindCode2Tv;
    this.bottomIv = bottomIv;
    this.closeDialogLayout = closeDialogLayout;
    this.letterLayout = letterLayout;
    this.letterLayout2 = letterLayout2;
    this.letterTopIv = letterTopIv;
    this.topIv = topIv;
    this.topRotationLayout = topRotationLayout;
    this.topRotationIv = topRotationIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the FrameLayout itself, and bind needs that to cast it.
    // Attaching is done by the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails the break carries that id to the
    // error path and the remaining ids are skipped.
    missingId: {
      // The field bindCodeTv is filled from the id bindCode, and bindCode2Tv from bindCode2.
      // Renaming either id in the layout means changing these lookups, not the fields.
      id = R.id.bindCode;
      TextView bindCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (bindCodeTv == null) {
        break missingId;
      }

      id = R.id.bindCode2;
      TextView bindCode2Tv = ViewBindings.findChildViewById(rootView, id);
      if (bindCode2Tv == null) {
        break missingId;
      }

      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      // Here closeDialog must be a LinearLayout. The same id name is bound as an ImageView in
      // DialogPromptOpenBinding, which works because each lookup searches only the tree passed to
      // bind.
      id = R.id.closeDialog;
      LinearLayout closeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogLayout == null) {
        break missingId;
      }

      // letterRl and letterRl2 are assigned to CustomizedLinearLayout variables, so a view of
      // another type with either id throws a ClassCastException on assignment.
      id = R.id.letterRl;
      CustomizedLinearLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout == null) {
        break missingId;
      }

      id = R.id.letterRl2;
      CustomizedLinearLayout letterLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout2 == null) {
        break missingId;
      }

      // The field letterTopIv comes from the id letterTop2. No lookup for a letterTop id appears
      // here.
      id = R.id.letterTop2;
      ImageView letterTopIv = ViewBindings.findChildViewById(rootView, id);
      if (letterTopIv == null) {
        break missingId;
      }

      id = R.id.topIv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      // topRotation holds the LinearLayout and topRotationIv the ImageView. Two different ids
      // share the prefix, so swapping them in the layout breaks the casts.
      id = R.id.topRotation;
      LinearLayout topRotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRotationLayout == null) {
        break missingId;
      }

      id = R.id.topRotationIv;
      ImageView topRotationIv = ViewBindings.findChildViewById(rootView, id);
      if (topRotationIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The FrameLayout cast is the last check, and a
      // root of another type fails with a ClassCastException.
      return new DialogNewUserBinding((FrameLayout) rootView, bindCodeTv, bindCode2Tv, bottomIv,
          closeDialogLayout, letterLayout, letterLayout2, letterTopIv, topIv, topRotationLayout,
          topRotationIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
