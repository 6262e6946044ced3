/*
 * Binds the item_tutorial layout: a ConstraintLayout root holding a NewMediumBoldTextView
 * guidanceTitle and a RoundedImageView. inflate produces the tree and calls bind. bind finds
 * guidanceTitle, then roundedImageView, by id, and throws a NullPointerException naming the first
 * one that is absent. The binding object keeps only final references to these views.
 */
package com.draranix.myai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.myai.R;
import com.draranix.myai.app.widget.NewMediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewMediumBoldTextView guidanceTitle;

  @NonNull
  public final RoundedImageView roundedImageView;

  public ItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMediumBoldTextView guidanceTitle, @NonNull RoundedImageView roundedImageView) {
    this.rootView = rootView;
    this.guidanceTitle = guidanceTitle;
    this.roundedImageView = roundedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false lets the parent shape layout params, while the method
    // still returns the item root. Attachment then happens through addView.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guidanceTitle;
      // The title is searched for first. If both children are absent, the exception names
      // guidanceTitle.
      NewMediumBoldTextView guidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      // The found view must be a RoundedImageView. Another class under this id throws
      // ClassCastException at the assignment.
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      // The root is cast only after both children resolve, and a root of another type throws
      // ClassCastException.
      return new ItemTutorialBinding((ConstraintLayout) rootView, guidanceTitle, roundedImageView);
    }
    // Here id identifies the child whose lookup returned null, and its resource name becomes the
    // tail of the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
